/*
 * Holds an optional Integer level, Long timestamp, Integer rank, Boolean active and a nested
 * EntryList detail, under numbers 1 to 5. mergeFrom fills these from an m until input yields 0.
 * writeTo sends the non-null ones to a p. Its layout matches Config field for field. The class is
 * its own v, reached through the shared DEFAULT_INSTANCE.
 */
package game.client.wire2;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class Stats implements v, Externalizable {

    public Integer getLevel() {
        return level;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Integer getRank() {
        return rank;
    }

    public Boolean getActive() {
        return active;
    }

    public EntryList getDetail() {
        return detail;
    }

	@Override
	public void readExternal(ObjectInput in) throws IOException {
		// Java serialization calls this to restore the object, which relies on the public
		// no-argument constructor that Externalizable requires.
		io.b.h.a(in, this, this);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		io.b.h.a(out, this, this);
	}

    private Integer level;
    private Long timestamp;
    private Integer rank;
    private Boolean active;
    private EntryList detail;

    @Override
    public void a(m input, Object message) throws IOException
    {
        mergeFrom(input, (Stats) message);
    }

    @Override
    public void a(p output, Object message) throws IOException
    {
        writeTo(output, (Stats) message);
    }

    @Override
    public boolean a(Object message)
    {
        // Passing anything other than a Stats makes this cast throw ClassCastException.
        return isInitialized((Stats) message);
    }

    @Override
    public Object e()
    {
        return newInstance();
    }

    public v<Stats> schema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public Stats newInstance()
    {
        return new Stats();
    }

    public boolean isInitialized(Stats message)
    {
        return true;
    }

    public void mergeFrom(m input, Stats message) throws IOException
    {
        // The loop ends only when input yields 0. Any number above 5 goes to input.a with this
        // schema, and reading continues.
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.level = input.f();
                    break;
                case 2:
                    message.timestamp = input.g_();
                    break;
                case 3:
                    message.rank = input.f();
                    break;
                case 4:
                    message.active = input.g();
                    break;
                case 5:
                    // The current detail goes in as the first argument, and the returned EntryList
                    // replaces it.
                    message.detail = input.a(message.detail, EntryList.schema());
                    break;
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(io.b.p output, Stats message) throws IOException
    {
        // Null fields are skipped, so a Stats with only active set writes just number 4, and the
        // other four fields read back as null.
        if(message.level != null)
             output.a(1, message.level.intValue(), false);

        if(message.timestamp != null)
             output.a(2, message.timestamp.longValue(), false);

        if(message.rank != null)
             output.a(3, message.rank.intValue(), false);

        if(message.active != null)
             output.a(4, message.active.booleanValue(), false);

        if(message.detail != null)
             output.a(5, message.detail, EntryList.schema(), false);

    }

    static final Stats DEFAULT_INSTANCE = new Stats();


}
