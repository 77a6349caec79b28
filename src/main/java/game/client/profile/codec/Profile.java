/*
 * Maps three optional fields to numbers: title to 1, count to 2 and a nested EntryList to 3. The
 * same class implements the io.b callbacks by casting and forwarding to readFields, writeFields,
 * isInitialized and newInstance. readFields loops until input yields 0, and writeFields emits only
 * non-null fields in number order.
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

public final class Profile implements v, Externalizable
{

    /**
     * Returned by getSchemaType; the codec methods work on their message argument, not on this
     * instance's fields.
     */
    static final Profile INSTANCE = new Profile();

    public Profile()
    {

    }

    /**
     * Boxed so that null means absent: writeFields omits null fields, and readFields leaves a
     * field null when its number never appears.
     */
    private Integer count;
    private String title;
    private EntryList entries;

    @Override
    public void a(final m input, final Object message) throws IOException
    {
        readFields(input, (Profile) message);
    }

    @Override
    public void a(final p output, final Object message) throws IOException
    {
        writeFields(output, (Profile) message);
    }

    @Override
    public boolean a(Object message)
    {
        return isInitialized((Profile) message);
    }

    @Override
    public Object e()
    {
        return newInstance();
    }

    public String getTitle()
    {
        return title;
    }

    public Integer getCount()
    {
        return count;
    }

    public EntryList getEntries()
    {
        return entries;
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException
    {
        // This object is passed as both arguments, so the same instance is the handler and the
        // target.
        h.a(input, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException
    {
        h.a(output, this, this);
    }

    public v<Profile> getSchemaType()
    {
        return INSTANCE;
    }

    public Profile newInstance()
    {
        return new Profile();
    }

    /**
     * Check if the message is initialised.
     *
     * @param message The message
     * @return true if initialized, false otherwise.
     */
    public boolean isInitialized(Profile message)
    {
        return true;
    }

    /**
     * Read message fields.
     *
     * @param input   The stream from which to read.
     * @param message The message.
     */
    public void readFields(final m input, final Profile message) throws IOException
    {
        // Reads numbers until input returns 0; numbers other than 1 to 3 go back to
        // input.a(number, this).
        for (int number = input.a(this);; number = input.a(this))
        {
            switch (number)
            {
            case 0:
                return;
            case 1:
                message.title = input.k();
                break;
            case 2:
                // A repeated number 2 overwrites the earlier value, so only the last one read is
                // kept.
                message.count = input.f();
                break;
            case 3:
                // Unlike EntryList's elements, the current entries value is passed in, and the
                // field is replaced by whatever comes back.
                message.entries = input.a(message.entries, EntryList.getSchema());
                break;
            default:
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
    public void writeFields(final p output, final Profile message) throws IOException
    {
        // Writes follow number order, not declaration order; for example, title "a" with count
        // null and entries set emits numbers 1 and 3 only.
        if (message.title != null)
            output.a(1, message.title, false);

        if (message.count != null)
            output.a(2, message.count.intValue(), false);

        if (message.entries != null)
            output.a(3, message.entries, EntryList.getSchema(), false);
    }

}
