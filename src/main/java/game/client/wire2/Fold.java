/*
 * Reads and writes a message of four scalar fields and one nested EntryList: the interface methods
 * a and e forward to mergeFrom, writeTo, isInitialized and newInstance, and EntryList.schema()
 * handles field 5 in both directions. Tag numbers and read/write types must match between
 * mergeFrom and writeTo.
 */
package game.client.wire2;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Message with five optional fields numbered 1 to 5; null means unset, and tags must stay in step
 * between mergeFrom and writeTo.
 */
public final class Fold implements v, Externalizable {

    public Integer getVolume() {
        return volume;
    }

    public Long getDuration() {
        return duration;
    }

    public Integer getPriority() {
        return priority;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public EntryList getExtra() {
        return extra;
    }

	@Override
	public void readExternal(ObjectInput in) throws IOException {
		io.b.h.a(in, this, this);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		io.b.h.a(out, this, this);
	}

    /**
     * Tags 1 to 3: volume and priority are ints read with input.f(), and duration is a long read
     * with input.g_().
     */
    private Integer volume;
    private Long duration;
    private Integer priority;
    /**
     * Tag 4, read with input.g() and written as a boolean.
     */
    private Boolean enabled;
    /**
     * Tag 5, written and read through EntryList.schema().
     */
    private EntryList extra;

    @Override
    public void a(m input, Object message) throws IOException
    {
        mergeFrom(input, (Fold) message);
    }

    @Override
    public void a(p output, Object message) throws IOException
    {
        writeTo(output, (Fold) message);
    }

    @Override
    public boolean a(Object message)
    {
        return isInitialized((Fold) message);
    }

    @Override
    public Object e()
    {
        return newInstance();
    }

    /**
     * This is an instance method, unlike TopupHistory's static one; it returns the shared
     * DEFAULT_INSTANCE whichever Fold it is called on.
     */
    public v<Fold> schema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public Fold newInstance()
    {
        return new Fold();
    }

    /**
     * Always true, so a(Object) reports every Fold as complete, even an empty one.
     */
    public boolean isInitialized(Fold message)
    {
        return true;
    }

    public void mergeFrom(m input, Fold message) throws IOException
    {
        // Reads tags until the reader returns 0; unknown tags are handed back to the reader
        // instead of failing.
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.volume = input.f();
                    break;
                case 2:
                    message.duration = input.g_();
                    break;
                case 3:
                    message.priority = input.f();
                    break;
                case 4:
                    // A later tag 4 overwrites an earlier one, as tags 1 to 3 do.
                    message.enabled = input.g();
                    break;
                case 5:
                    // Passes the current extra so repeated tag 5 occurrences merge into one
                    // EntryList rather than replacing it.
                    message.extra = input.a(message.extra, EntryList.schema());
                    break;
                default:
                    // Unknown tags are handed to the reader so streams carrying newer fields still
                    // decode.
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(io.b.p output, Fold message) throws IOException
    {
        // Only non-null fields are written, in tag order, so an unset volume reads back as null
        // rather than 0.
        if(message.volume != null)
             output.a(1, message.volume.intValue(), false);

        if(message.duration != null)
             output.a(2, message.duration.longValue(), false);

        if(message.priority != null)
             output.a(3, message.priority.intValue(), false);

        if(message.enabled != null)
             output.a(4, message.enabled.booleanValue(), false);

        // extra goes last; a null extra writes nothing and reads back as null.
        if(message.extra != null)
             output.a(5, message.extra, EntryList.schema(), false);

    }

    /**
     * Shared by schema(); it is declared after the methods but is set when the class loads.
     */
    static final Fold DEFAULT_INSTANCE = new Fold();


}
