/*
 * Wraps a list of RosterEntry messages as repeated field 1, reading each element through
 * RosterEntry.serializer and writing each non-null element with the same schema. The a and e
 * overrides cast and forward to readFields, writeFields, accepts and newInstance. Java
 * serialization goes through h.a with this object passed as both arguments.
 */
package game.client.protocol.roster;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RosterEntryList implements v, java.io.Externalizable { 

    static final RosterEntryList PROTOTYPE = new RosterEntryList();
    
    /**
     * Stays null until the first field 1 is read, so input with no elements leaves getItems
     * returning null rather than an empty list.
     */
    private List<RosterEntry> items;

    @Override
    public void a(m input, Object message) throws java.io.IOException {
        readFields(input, (RosterEntryList) message);
    }

    @Override
    public void a(p output, Object message) throws java.io.IOException {
        writeFields(output, (RosterEntryList) message);
    }

    @Override
    public boolean a(Object message) {
        return accepts((RosterEntryList) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public List<RosterEntry> getItems() {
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
    public v<RosterEntryList> serializer() {
        return PROTOTYPE;
    }

    public RosterEntryList newInstance() {
        return new RosterEntryList();
    }

    public boolean accepts(RosterEntryList pResult) {
        return true;
    }

    public void readFields(m pInput, RosterEntryList pResult) throws java.io.IOException {
        // reads fields until the input reports field number 0
        for (int number = pInput.a(this);; number = pInput.a(this)) {
            switch (number) {
                case 0:
                    return;
                case 1: {
                    if (pResult.items == null) {
                        pResult.items = new ArrayList<RosterEntry>();
                    }
                    // Each occurrence of field 1 appends one element, so three occurrences give a
                    // list of size 3 in input order.
                    pResult.items.add(pInput.a(null, RosterEntry.serializer()));
                    break;
                }
                
                default:
                    pInput.a(number, this);
            }
        }
    }

    public void writeFields(p pOutput, RosterEntryList pResult) throws java.io.IOException {
        if (pResult.items != null) {
            for (final Iterator<RosterEntry> iterator = pResult.items.iterator(); iterator.hasNext();) {
                final RosterEntry pChild = iterator.next();
                // Null elements are skipped, so a list holding a, null and b writes two elements
                // and reads back with size 2.
                if (pChild != null) {
                    pOutput.a(1, pChild, RosterEntry.serializer(), true);
                }
            }
        }
    }

}
