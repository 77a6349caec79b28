/*
 * Wraps a repeated list of Entry objects, each carried under number 1, and is used as a nested
 * field by Config and Stats. mergeFrom adds one Entry to the list for every number 1 that input
 * yields, until it gets 0. writeTo emits one number-1 element per non-null list member. The shared
 * DEFAULT_INSTANCE acts as the schema.
 */
package game.client.wire2;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public final class EntryList implements v, Externalizable {

    public static v<EntryList> schema() {
    	return DEFAULT_INSTANCE;
    }

    public List<Entry> getEntries() {
        return entries;
    }

	@Override
	public void readExternal(ObjectInput in) throws IOException {
		io.b.h.a(in, this, this);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		io.b.h.a(out, this, this);
	}

    private List<Entry> entries;

    @Override
    public void a(m input, Object message) throws IOException
    {
        mergeFrom(input, (EntryList) message);
    }

    @Override
    public void a(p output, Object message) throws IOException
    {
        writeTo(output, (EntryList) message);
    }

    @Override
    public boolean a(Object message)
    {
        return isInitialized((EntryList) message);
    }

    @Override
    public Object e()
    {
        return newInstance();
    }

    // schema methods

    public EntryList newInstance()
    {
        return new EntryList();
    }

    public boolean isInitialized(EntryList message)
    {
        return true;
    }

    public void mergeFrom(m input, EntryList message) throws IOException
    {
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The list is created on the first number 1, so a message with no entries
                    // leaves entries null rather than empty.
                    if(message.entries == null)
                        message.entries = new ArrayList<Entry>();
                    // Each element is appended, so merging twice into the same EntryList adds to
                    // the existing entries instead of replacing them.
                    message.entries.add(input.a(null, Entry.schema()));
                    break;
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(io.b.p output, EntryList message) throws IOException
    {
        if(message.entries != null)
        {
            for(Entry entries : message.entries)
            {
                // Null members are skipped: [e1, null, e2] writes two elements and reads back as a
                // two-element list, in the same order.
                if(entries != null)
                    output.a(1, entries, Entry.schema(), true);
            }
        }

    }

    static final EntryList DEFAULT_INSTANCE = new EntryList();


}
