/*
 * Wraps a list of StatPair messages as repeated field 1, reading each element through
 * StatPair.serializer and writing each non-null element with the same schema. The a and e
 * overrides cast and forward to readFields, writeFields, accepts and newInstance. Java
 * serialization goes through h.a with this object as both arguments.
 */
package game.client.protocol.stats;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StatPairList implements v, java.io.Externalizable { 

    static final StatPairList PROTOTYPE = new StatPairList();
    
    /**
     * Remains null until the first element is read, so getItems can return null when the input
     * held no field 1.
     */
    private List<StatPair> items;

    @Override
    public void a(m input, Object message) throws java.io.IOException {
        readFields(input, (StatPairList) message);
    }

    @Override
    public void a(p output, Object message) throws java.io.IOException {
        writeFields(output, (StatPairList) message);
    }

    @Override
    public boolean a(Object message) {
        return accepts((StatPairList) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public List<StatPair> getItems() {
        return items;
    }

    // java serialization

    public void readExternal(java.io.ObjectInput in) throws java.io.IOException {
        h.a(in, this, this);
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        h.a(out, this, this);
    }

    // message method

    public v<StatPairList> serializer() {
        return PROTOTYPE;
    }

    public StatPairList newInstance() {
        return new StatPairList();
    }

    public boolean accepts(StatPairList pResult) {
        return true;
    }

    public void readFields(m pInput, StatPairList pResult) throws java.io.IOException {
        // reads fields until the input reports field number 0
        for (int number = pInput.a(this);; number = pInput.a(this)) {
            switch (number) {
                case 0:
                    return;
                case 1: {
                    if (pResult.items == null) {
                        pResult.items = new ArrayList<StatPair>();
                    }
                    // Every field 1 adds one pair at the end, keeping input order; four
                    // occurrences yield size 4.
                    pResult.items.add(pInput.a(null, StatPair.serializer()));
                    break;
                }
                
                default:
                    pInput.a(number, this);
            }
        }
    }

    public void writeFields(p pOutput, StatPairList pResult) throws java.io.IOException {
        if (pResult.items != null) {
            for (final Iterator<StatPair> iterator = pResult.items.iterator(); iterator.hasNext();) {
                final StatPair pChild = iterator.next();
                // Null pairs are skipped, so a list with a null element writes, and then reads
                // back, one element fewer.
                if (pChild != null) {
                    pOutput.a(1, pChild, StatPair.serializer(), true);
                }
            }
        }
    }

}
