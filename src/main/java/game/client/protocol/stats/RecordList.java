/*
 * Wraps a list of RecordEntry messages as repeated field 1, building the list element by element
 * in readFields and emitting each non-null element in writeFields. The a and e overrides cast the
 * Object argument and forward to the typed methods. Java serialization reuses the same path
 * through h.a.
 */
package game.client.protocol.stats;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RecordList implements v, java.io.Externalizable {
    
    static final RecordList PROTOTYPE = new RecordList();
    
    /**
     * Created lazily on the first field 1, so a message with no records reads back with getRecords
     * returning null, not an empty list.
     */
    private List<RecordEntry> records;

    @Override
    public void a(m input, Object message) throws java.io.IOException {
        readFields(input, (RecordList) message);
    }

    @Override
    public void a(p output, Object message) throws java.io.IOException {
        writeFields(output, (RecordList) message);
    }

    @Override
    public boolean a(Object message) {
        return accepts((RecordList) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public List<RecordEntry> getRecords() {
        return records;
    }

    // java serialization

    public void readExternal(java.io.ObjectInput in) throws java.io.IOException {
        h.a(in, this, this);
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        h.a(out, this, this);
    }

    // message method

    public v<RecordList> serializer() {
        return PROTOTYPE;
    }

    public RecordList newInstance() {
        return new RecordList();
    }

    public boolean accepts(RecordList pResult) {
        return true;
    }

    public void readFields(m pInput, RecordList pResult) throws java.io.IOException {
        // reads fields until the input reports field number 0
        for (int number = pInput.a(this);; number = pInput.a(this)) {
            switch (number) {
                case 0:
                    return;
                case 1: {
                    if (pResult.records == null) {
                        pResult.records = new ArrayList<RecordEntry>();
                    }
                    // Appends in input order; two occurrences of field 1 give a list of size 2.
                    pResult.records.add(pInput.a(null, RecordEntry.serializer()));
                    break;
                }
                
                default:
                    pInput.a(number, this);
            }
        }
    }

    public void writeFields(p pOutput, RecordList pResult) throws java.io.IOException {
        if (pResult.records != null) {
            for (final Iterator<RecordEntry> iterator = pResult.records.iterator(); iterator.hasNext();) {
                final RecordEntry pChild = iterator.next();
                // Null records are dropped from the output, so a list with a null in it reads back
                // shorter by one.
                if (pChild != null) {
                    pOutput.a(1, pChild, RecordEntry.serializer(), true);
                }
            }
        }
    }

}
