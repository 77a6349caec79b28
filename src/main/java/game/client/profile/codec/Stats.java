/*
 * Three optional fields, count (1), enabled (2) and level (3), are read from and written to the
 * io.b streams by the same class that carries them. The callbacks cast and forward to readFields
 * and writeFields, which assign or emit fields by number. Reading stops when input yields 0.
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

public final class Stats implements v, Externalizable
{

    /**
     * Stats has no static getSchema; the instance method getSchemaType is the only accessor for
     * this shared object.
     */
    static final Stats INSTANCE = new Stats();

    public Stats()
    {

    }

    /**
     * Boxed so that null means absent; 0 and false count as present values and are written.
     */
    private Integer count;
    private Boolean enabled;
    private Integer level;

    @Override
    public void a(final m input, final Object message) throws IOException
    {
        readFields(input, (Stats) message);
    }

    @Override
    public void a(final p output, final Object message) throws IOException
    {
        writeFields(output, (Stats) message);
    }

    @Override
    public boolean a(Object message)
    {
        return isInitialized((Stats) message);
    }

    @Override
    public Object e()
    {
        return newInstance();
    }

    public Integer getCount()
    {
        return count;
    }

    public Boolean getEnabled()
    {
        return enabled;
    }

    public Integer getLevel()
    {
        return level;
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException
    {
        // This object is passed as both arguments, so it acts as handler and target at once.
        h.a(input, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException
    {
        h.a(output, this, this);
    }

    public v<Stats> getSchemaType()
    {
        return INSTANCE;
    }

    public Stats newInstance()
    {
        return new Stats();
    }

    /**
     * Check if the message is initialised.
     *
     * @param message The message
     * @return true if initialized, false otherwise.
     */
    public boolean isInitialized(Stats message)
    {
        return true;
    }

    /**
     * Read message fields.
     *
     * @param input   The stream from which to read.
     * @param message The message.
     */
    public void readFields(final m input, final Stats message) throws IOException
    {
        // Loops until input returns 0; repeated numbers overwrite, and numbers other than 1 to 3
        // go to input.a(number, this).
        for (int number = input.a(this);; number = input.a(this))
        {
            switch (number)
            {
            case 0:
                return;
            case 1:
                message.count = input.f();
                break;
            case 2:
                // enabled is read with input.g(), and the integer fields with input.f().
                message.enabled = input.g();
                break;
            case 3:
                message.level = input.f();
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
    public void writeFields(final p output, final Stats message) throws IOException
    {
        // For example, count 0, enabled null and level 4 emit numbers 1 and 3, because only null
        // is skipped.
        if (message.count != null)
            output.a(1, message.count.intValue(), false);

        if (message.enabled != null)
            output.a(2, message.enabled.booleanValue(), false);

        if (message.level != null)
            output.a(3, message.level.intValue(), false);
    }

}
