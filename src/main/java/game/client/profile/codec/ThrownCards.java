/*
 * Holds a message of six optional fields (name, level, visible, score, a list of Records and an
 * EntryList) and reads or writes them by field numbers 1 to 6. The interface methods cast the
 * message to ThrownCards and forward to readFields, writeFields and isInitialized, while e hands
 * out a new empty instance. Every field is a boxed or reference type that stays null when absent,
 * and writeFields skips nulls, so an absent field stays absent across a round trip.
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

/**
 * Combines scalars, a repeated Record list under field 5, and a nested EntryList under field 6.
 */
public final class ThrownCards implements v, Externalizable
{

    /**
     * Shared instance returned by getSchemaType as this message's schema.
     */
    static final ThrownCards INSTANCE = new ThrownCards();

    /**
     * Externalizable requires a public no-argument constructor to rebuild the object when reading.
     */
    public ThrownCards()
    {

    }

    /**
     * Boxed so that null can mean the field was not sent, and such a field is not written back.
     */
    private Integer level;
    private Integer score;
    /**
     * Field 5 repeats Record directly, while detail at field 6 holds Records indirectly through
     * EntryList.
     */
    private List<Record> items;
    private String name;
    private EntryList detail;
    private Boolean visible;

    @Override
    public void a(final m input, final Object message) throws IOException
    {
        // The cast throws ClassCastException if message is not a ThrownCards.
        readFields(input, (ThrownCards) message);
    }

    @Override
    public void a(final p output, final Object message) throws IOException
    {
        writeFields(output, (ThrownCards) message);
    }

    @Override
    public boolean a(Object message)
    {
        return isInitialized((ThrownCards) message);
    }

    /**
     * Creates a new empty message.
     */
    @Override
    public Object e()
    {
        // Each call returns a distinct instance, unlike getSchemaType, which always returns
        // INSTANCE.
        return newInstance();
    }

    public String getName()
    {
        return name;
    }

    public Integer getLevel()
    {
        return level;
    }

    public Boolean getVisible()
    {
        return visible;
    }

    public Integer getScore()
    {
        return score;
    }

    /**
     * Returns the message's own list, null when no field 5 was read, so changes made through it
     * change the message.
     */
    public List<Record> getItems()
    {
        return items;
    }

    public EntryList getDetail()
    {
        return detail;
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

    public v<ThrownCards> getSchemaType()
    {
        return INSTANCE;
    }

    public ThrownCards newInstance()
    {
        return new ThrownCards();
    }

    /**
     * Check if the message is initialised.
     *
     * @param message The message
     * @return true if initialized, false otherwise.
     */
    public boolean isInitialized(ThrownCards message)
    {
        // No field is required, so even a message with every field null counts as initialized.
        return true;
    }

    /**
     * Read message fields.
     *
     * @param input   The stream from which to read.
     * @param message The message.
     */
    public void readFields(final m input, final ThrownCards message) throws IOException
    {
        // Reads until field number 0; singular fields keep the last value seen.
        for (int number = input.a(this);; number = input.a(this))
        {
            switch (number)
            {
            case 0:
                return;
            case 1:
                message.name = input.k();
                break;
            case 2:
                message.level = input.f();
                break;
            case 3:
                // Field 3 is a boolean; fields 2 and 4 are integers and field 1 is text.
                message.visible = input.g();
                break;
            case 4:
                message.score = input.f();
                break;
            case 5:
                // The list is created only on the first element, so a message with no field 5
                // leaves items null.
                if (message.items == null)
                    message.items = new ArrayList<Record>();

                // null is passed as the target, unlike field 6, so each field 5 element becomes
                // its own new Record.
                message.items.add(input.a(null, Record.getSchema()));
                break;
            case 6:
                // The current detail is passed in, so a repeated field 6 is read into the existing
                // EntryList.
                message.detail = input.a(message.detail, EntryList.getSchema());
                break;
            default:
                // Unknown field numbers are passed back to the input to be skipped.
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
    public void writeFields(final p output, final ThrownCards message) throws IOException
    {
        // Fields 1 to 4 are written in ascending number order, each only when set.
        if (message.name != null)
            output.a(1, message.name, false);

        if (message.level != null)
            output.a(2, message.level.intValue(), false);

        if (message.visible != null)
            output.a(3, message.visible.booleanValue(), false);

        if (message.score != null)
            output.a(4, message.score.intValue(), false);

        // Null Records are skipped, so a list containing nulls comes back shorter after a round
        // trip.
        if (message.items != null)
        {
            for (Record items : message.items)
            {
                if (items != null)
                    output.a(5, items, Record.getSchema(), true);
            }
        }

        // detail is written last as field 6, after all field 5 elements, matching ascending field
        // order.
        if (message.detail != null)
            output.a(6, message.detail, EntryList.getSchema(), false);
    }

}
