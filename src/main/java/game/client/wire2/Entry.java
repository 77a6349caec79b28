/*
 * Pairs an Integer position (number 1) with a String name (number 2), each optional, and carries
 * its own code to read and write them. mergeFrom stores the value for each known number until
 * input gives 0. writeTo emits only the non-null fields. EntryList reaches this code through the
 * static Entry.schema().
 */
package game.client.wire2;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class Entry implements v, Externalizable {

    /**
     * Static, so EntryList can get Entry's schema without holding an Entry.
     */
    public static v<Entry> schema() {
        return DEFAULT_INSTANCE;
    }

    public Integer getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

	@Override
	public void readExternal(ObjectInput in) throws IOException {
		io.b.h.a(in, this, this);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		io.b.h.a(out, this, this);
	}

    private Integer position;
    private String name;

    @Override
    public void a(m input, Object message) throws IOException
    {
        mergeFrom(input, (Entry) message);
    }

    @Override
    public void a(p output, Object message) throws IOException
    {
        writeTo(output, (Entry) message);
    }

    @Override
    public boolean a(Object message)
    {
        return isInitialized((Entry) message);
    }

    @Override
    public Object e()
    {
        return newInstance();
    }

    // schema methods

    public Entry newInstance()
    {
        return new Entry();
    }

    public boolean isInitialized(Entry message)
    {
        // Neither field is required, so an Entry with both fields null still passes.
        return true;
    }

    public void mergeFrom(m input, Entry message) throws IOException
    {
        // Any number other than 0, 1 or 2 is passed to input.a along with this schema, and the
        // loop carries on.
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.position = input.f();
                    break;
                case 2:
                    message.name = input.k();
                    break;
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(io.b.p output, Entry message) throws IOException
    {
        // A null position writes nothing for number 1, so it stays null when the Entry is read
        // back.
        if(message.position != null)
             output.a(1, message.position.intValue(), false);

        if(message.name != null)
             output.a(2, message.name, false);

    }

    static final Entry DEFAULT_INSTANCE = new Entry();


}
