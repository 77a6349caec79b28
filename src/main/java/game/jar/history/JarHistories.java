/*
 * Holds a list of JarHistory records and moves it to and from a stream by number. mergeFrom
 * appends one JarHistory per number 1 until the input returns 0, and writeTo emits each non-null
 * entry under number 1 using JarHistory's shared SCHEMA. The a(...) and e() overrides only cast
 * and forward to mergeFrom, writeTo, isInitialized and newInstance. Equality, hash and text form
 * depend on the list alone.
 */
package game.jar.history;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class JarHistories implements v, Externalizable {
    
    /**
     * Shared instance returned by getSchema; mergeFrom and writeTo act on their message argument,
     * not on this.
     */
    static final JarHistories SCHEMA = new JarHistories();

    /**
     * Stays null until the first entry is merged in; writeTo treats null like an empty list.
     */
    private List<JarHistory> histories;

    private static final HashMap<String,Integer> FIELD_NUMBERS = 
            new HashMap<>();
    static
    {
        FIELD_NUMBERS.put("histories", 1);
    }

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (JarHistories) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (JarHistories) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((JarHistories) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public List<JarHistory> getHistories() {
        return histories;
    }

    
    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        final JarHistories other = (JarHistories) o;
        // Lists compare element by element, so order matters and two null lists are equal, but a
        // null list and an empty list are not.
        return Objects.equals(
                this.histories, other.histories);
    }

    @Override
    public int hashCode() {
        return Objects.hash(histories);
    }

    @Override
    public String toString() {
        return "PB_Jar_Histories{"
                + "histories=" + histories + '}';
    }
    
    @Override
    public void readExternal(ObjectInput in) throws IOException {
        h.a(in, this, this);
    }
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        h.a(out, this, this);
    }
    public v<JarHistories> getSchema() {
        return SCHEMA;
    }
    public JarHistories newInstance() {
        return new JarHistories();
    }
    public boolean isInitialized(JarHistories message) {
        return true;
    }
    public void mergeFrom(m input, JarHistories message)
            throws IOException {
        // Each pass fetches the next number from input.a(this); the loop has no bound and returns
        // only when that number is 0.
        for(int number = input.a(this);; number = input.a(this))
            {
                switch(number)
                {
                    case 0:
                        return;          
                    case 1:
                    {
                        // Entries are appended, so merging three histories into a message that
                        // already holds two yields five.
                        if(message.histories == null)
                            message.histories = new ArrayList<>();
                        message.histories.add(input.a(null, 
                                JarHistory.getSchema()));
                        break;
                    }
                    default:
                        input.a(number, this);
                        break;
                }
            }   
    }
    public void writeTo(p output, JarHistories message)
            throws IOException {
        if(message.histories != null)
        {
            for(JarHistory history : message.histories)
            {
                // Null entries are skipped, so a list [a, null, b] is written as two entries and
                // reads back as [a, b].
                if(history != null)
                    output.a(1, history, JarHistory.getSchema(), true);
            }
        }
    }
       
}
