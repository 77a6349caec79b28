/*
 * Holds a list of Record values and also serves as its own codec. The io.b callbacks a(m, Object),
 * a(p, Object), a(Object) and e() cast their argument and forward to readFields, writeFields,
 * isInitialized and newInstance. Reading adds one Record for each occurrence of number 1 and stops
 * when input yields 0. Writing emits each non-null Record under number 1. getSchema returns the
 * shared INSTANCE, which Profile passes when it reads or writes its nested entries.
 */
package game.client.profile.codec;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public final class EntryList implements v, Externalizable
{

    /**
     * Shared handler returned by getSchema and getSchemaType; the codec methods act on their
     * message argument, not on this object's fields.
     */
    static final EntryList INSTANCE = new EntryList();

    public EntryList()
    {

    }

    /**
     * Stays null until the first number-1 element is read, so a read with no such element leaves
     * getEntries returning null rather than an empty list.
     */
    private List<Record> entries;

    @Override
    public void a(final m input, final Object message) throws IOException
    {
        readFields(input, (EntryList) message);
    }

    @Override
    public void a(final p output, final Object message) throws IOException
    {
        writeFields(output, (EntryList) message);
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

    public static v<EntryList> getSchema()
    {
        return INSTANCE;
    }

    public List<Record> getEntries()
    {
        return entries;
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException
    {
        // This object is passed as both arguments, so one instance supplies the handler methods
        // and receives the fields.
        h.a(input, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException
    {
        h.a(output, this, this);
    }

    public v<EntryList> getSchemaType()
    {
        return INSTANCE;
    }

    public EntryList newInstance()
    {
        return new EntryList();
    }

    /**
     * Check if the message is initialised.
     *
     * @param message The message
     * @return true if initialized, false otherwise.
     */
    public boolean isInitialized(EntryList message)
    {
        return true;
    }

    /**
     * Read message fields.
     *
     * @param input   The stream from which to read.
     * @param message The message.
     */
    public void readFields(final m input, final EntryList message) throws IOException
    {
        // Each pass asks input for the next number, with this as the handler; 0 is the only normal
        // exit, otherwise the loop ends by exception.
        for (int number = input.a(this);; number = input.a(this))
        {
            switch (number)
            {
            case 0:
                return;
            case 1:
                // The list is created lazily, and each occurrence adds exactly one element, so
                // three number-1 entries give a list of size 3 in stream order.
                if (message.entries == null)
                    message.entries = new ArrayList<Record>();

                // null is passed rather than any existing element, so earlier elements are never
                // reused.
                message.entries.add(input.a(null, Record.getSchema()));
                break;
            default:
                // Unrecognised numbers are handed back to input with this handler instead of
                // throwing here.
                input.a(number, this);
                break;
            }
        }
    }

    /**
     * Write message fields.
     *
     * @param output  The output.
     * @param message The message.
     */
    public void writeFields(final p output, final EntryList message) throws IOException
    {
        if (message.entries != null)
        {
            for (Record entries : message.entries)
            {
                // Null elements are skipped, so a list [r1, null, r2] writes two entries and reads
                // back as a list of two.
                if (entries != null)
                    output.a(1, entries, Record.getSchema(), true);
            }
        }
    }

}
