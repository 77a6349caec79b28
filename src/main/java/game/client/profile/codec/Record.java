/*
 * Three optional fields, index (1), label (2) and weight (3), are read from and written to the
 * io.b streams through the same callback pattern as the other classes here. getSchema exposes the
 * shared INSTANCE that EntryList passes when it reads or writes each element. readFields assigns
 * fields as their numbers arrive until input yields 0. writeFields emits only the non-null fields,
 * in number order.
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

/**
 * Element type held by EntryList and ThrownCards; three optional fields, each null when absent.
 */
public final class Record implements v, Externalizable
{

    /**
     * Shared handler returned by getSchema; EntryList reads and writes every element through it.
     */
    static final Record INSTANCE = new Record();

    public Record()
    {

    }

    /**
     * Boxed so that null means absent; a value of 0 is still present and gets written.
     */
    private Integer index;
    private String label;
    private Integer weight;

    @Override
    public void a(final m input, final Object message) throws IOException
    {
        readFields(input, (Record) message);
    }

    @Override
    public void a(final p output, final Object message) throws IOException
    {
        writeFields(output, (Record) message);
    }

    @Override
    public boolean a(Object message)
    {
        // isInitialized returns true for every message, so this check never rejects a Record, even
        // one whose fields are all null.
        return isInitialized((Record) message);
    }

    @Override
    public Object e()
    {
        return newInstance();
    }

    public static v<Record> getSchema()
    {
        return INSTANCE;
    }

    public Integer getIndex()
    {
        return index;
    }

    public String getLabel()
    {
        return label;
    }

    public Integer getWeight()
    {
        return weight;
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException
    {
        h.a(input, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException
    {
        h.a(output, this, this);
    }

    public Record newInstance()
    {
        return new Record();
    }

    /**
     * Check if the message is initialised.
     *
     * @param message The message
     * @return true if initialized, false otherwise.
     */
    public boolean isInitialized(Record message)
    {
        return true;
    }

    /**
     * Read message fields.
     *
     * @param input   The stream from which to read.
     * @param message The message.
     */
    public void readFields(final m input, final Record message) throws IOException
    {
        // Loops until input returns 0; a later occurrence of the same number overwrites the
        // earlier value.
        for (int number = input.a(this);; number = input.a(this))
        {
            switch (number)
            {
            case 0:
                return;
            case 1:
                // index and weight are both read with input.f(), so only the case numbers 1 and 3
                // keep them apart; swapping those numbers would exchange the values on read.
                message.index = input.f();
                break;
            case 2:
                message.label = input.k();
                break;
            case 3:
                message.weight = input.f();
                break;
            default:
                // Unrecognised numbers are passed back to input rather than raising an error here.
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
    public void writeFields(final p output, final Record message) throws IOException
    {
        // For example, index 5, label null and weight 2 emit numbers 1 and 3 only, and reading
        // that back leaves label null.
        if (message.index != null)
            output.a(1, message.index.intValue(), false);

        if (message.label != null)
            output.a(2, message.label, false);

        if (message.weight != null)
            output.a(3, message.weight.intValue(), false);
    }

}
