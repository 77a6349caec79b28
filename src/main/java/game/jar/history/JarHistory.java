/*
 * Holds one record of seven optional boxed fields (id, name, stakes, win, jar, game, timestamp),
 * read and written under numbers 1 through 7. mergeFrom loops over numbers from the input and
 * stores each value in the matching field until a 0 arrives. writeTo emits only the non-null
 * fields, so a field never set stays absent on both sides. The a(...) and e() overrides cast and
 * forward to mergeFrom, writeTo, isInitialized and newInstance, and the static SCHEMA is what
 * JarHistories passes for each nested record.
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
import java.util.HashMap;
import java.util.Objects;

public final class JarHistory implements v, Externalizable {
    
    /**
     * Returned by the static getSchema and passed by JarHistories for each nested entry.
     */
    static final JarHistory SCHEMA = new JarHistory();

    /**
     * All fields are wrapper types so null can mean not received; a getter returns null for any
     * field absent from the input.
     */
    private Integer id;
    private String name;
    private Integer stakes;
    private Integer win;
    private Integer jar;
    private Integer game;
    private Long timestamp;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (JarHistory) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (JarHistory) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((JarHistory) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public static v<JarHistory> getSchema() {
        return SCHEMA;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getStakes() {
        return stakes;
    }

    public Integer getWin() {
        return win;
    }

    public Integer getJar() {
        return jar;
    }

    public Integer getGame() {
        return game;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    private static final HashMap<String,Integer> FIELD_NUMBERS = 
            new HashMap<>();
    static
    {
        FIELD_NUMBERS.put("id", 1);
        FIELD_NUMBERS.put("name", 2);
        FIELD_NUMBERS.put("stakes", 3);
        FIELD_NUMBERS.put("win", 4);
        FIELD_NUMBERS.put("jar", 5);
        FIELD_NUMBERS.put("game", 6);
        FIELD_NUMBERS.put("timestamp", 7);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        final JarHistory other = (JarHistory) o;
        // Records are equal only when all seven fields match, with null matching null; a record
        // with id 5 and a null name differs from one with id 5 and an empty name.
        return Objects.equals(
                this.id, other.id) && 
                Objects.equals(
                this.name, other.name) && 
                Objects.equals(
                this.stakes, other.stakes) && 
                Objects.equals(
                this.win, other.win) && 
                Objects.equals(
                this.jar, other.jar) && 
                Objects.equals(
                this.game, other.game) && 
                Objects.equals(
                this.timestamp, other.timestamp);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, stakes, win, jar, game,
                timestamp);
    }

    @Override
    public String toString() {
        return "PB_Jar_History{" + "id=" + id
                + ", name=" + name
                + ", stakes=" + stakes
                + ", win=" + win
                + ", jar=" + jar
                + ", game=" + game
                + ", timestamp=" + timestamp + '}';
    }
    
    @Override
    public void readExternal(ObjectInput in) throws IOException {
        h.a(in, this, this);
    }
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        h.a(out, this, this);
    }
    public JarHistory newInstance() {
        return new JarHistory();
    }
    /**
     * Always true: no field is required, so a record with every field null is accepted.
     */
    public boolean isInitialized(JarHistory message) {
        return true;
    }
    public void mergeFrom(m input, JarHistory message)
            throws IOException {
        // input.a(this) yields the next number; 0 ends the loop, and no other number leaves it.
        for(int number = input.a(this);; number = input.a(this))
            {
                switch(number)
                {
                    case 0:
                        return;          
                    case 1:
                    {
                        // A number seen twice overwrites the earlier value, so id 3 followed by id
                        // 9 leaves id 9.
                        message.id = input.f();
                        break;
                    }
                    case 2:
                    {
                        message.name = input.k();
                        break;
                    }
                    case 3:
                    {
                        message.stakes = input.f();
                        break;
                    }
                    case 4:
                    {
                        message.win = input.f();
                        break;
                    }
                    case 5:
                    {
                        message.jar = input.f();
                        break;
                    }
                    case 6:
                    {
                        message.game = input.f();
                        break;
                    }
                    case 7:
                    {
                        // Only number 7 is read with g_() into the Long timestamp; numbers 1 and 3
                        // to 6 use f(), and number 2 uses k().
                        message.timestamp = input.g_();
                        break;
                    }
                    default:
                        // Any other number, such as 8, is passed to input.a with this instead of
                        // being stored.
                        input.a(number, this);
                        break;
                }
            }  
    }
    public void writeTo(p output, JarHistory message)
            throws IOException {
        // Fields go out in number order 1 to 7, each with false as the last argument; null fields
        // are skipped, so a record with only name set writes just number 2.
        if(message.id != null)
            output.a(1, message.id, false);

        if(message.name != null)
            output.a(2, message.name, false);

        if(message.stakes != null)
            output.a(3, message.stakes, false);

        if(message.win != null)
            output.a(4, message.win, false);

        if(message.jar != null)
            output.a(5, message.jar, false);

        if(message.game != null)
            output.a(6, message.game, false);

        if(message.timestamp != null)
            output.a(7, message.timestamp, false);
    }
       
}
