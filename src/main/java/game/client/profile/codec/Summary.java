/*
 * Nine optional fields, each tied to a number from 1 to 9. Two are nested world types (Region and
 * IntRange), three are strings or integers, and four are lists: Items (3), Integer codes (4),
 * Rewards (8) and Items (9). As in the other classes here, the io.b callbacks cast and forward to
 * readFields and writeFields. Reading loops until input yields 0, assigning singular fields and
 * appending one element per occurrence of a list number. Writing emits the fields in number order,
 * skips nulls, and writes each non-null list element under its list's number.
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

public final class Summary implements v, Externalizable
{

    /**
     * Returned by getSchemaType; the codec methods act on their message argument.
     */
    static final Summary INSTANCE = new Summary();

    public Summary()
    {

    }

    private Integer count;
    private String description;
    private String title;
    /**
     * Stays null until the first number-4 value is read; the other three lists behave the same
     * way.
     */
    private List<Integer> codes;
    private game.client.protocol.world.Region header;
    private List<Reward> entries;
    private List<game.client.protocol.world.Item> items;
    /**
     * Holds the same element type as items, so only numbers 3 and 9 tell the two lists apart on
     * input and output.
     */
    private List<game.client.protocol.world.Item> rewards;
    private game.client.protocol.world.IntRange badge;

    @Override
    public void a(final m input, final Object message) throws IOException
    {
        readFields(input, (Summary) message);
    }

    @Override
    public void a(final p output, final Object message) throws IOException
    {
        writeFields(output, (Summary) message);
    }

    @Override
    public boolean a(Object message)
    {
        return isInitialized((Summary) message);
    }

    @Override
    public Object e()
    {
        return newInstance();
    }

    public game.client.protocol.world.Region getHeader()
    {
        return header;
    }

    public Integer getCount()
    {
        return count;
    }

    public List<game.client.protocol.world.Item> getItems()
    {
        return items;
    }

    public List<Integer> getCodes()
    {
        return codes;
    }

    public String getTitle()
    {
        return title;
    }

    public String getDescription()
    {
        return description;
    }

    public game.client.protocol.world.IntRange getBadge()
    {
        return badge;
    }

    public List<Reward> getEntries()
    {
        return entries;
    }

    public List<game.client.protocol.world.Item> getRewards()
    {
        return rewards;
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

    public v<Summary> getSchemaType()
    {
        return INSTANCE;
    }

    public Summary newInstance()
    {
        return new Summary();
    }

    /**
     * Check if the message is initialised.
     *
     * @param message The message
     * @return true if initialized, false otherwise.
     */
    public boolean isInitialized(Summary message)
    {
        return true;
    }

    /**
     * Read message fields.
     *
     * @param input   The stream from which to read.
     * @param message The message.
     */
    public void readFields(final m input, final Summary message) throws IOException
    {
        for (int number = input.a(this);; number = input.a(this))
        {
            switch (number)
            {
            case 0:
                return;
            case 1:
                // The current header is passed in with Region.schema(), and the field is replaced
                // by the returned value; badge under number 7 works the same way with IntRange.
                message.header = input.a(message.header, game.client.protocol.world.Region.schema());
                break;
            case 2:
                // A repeated number 2 overwrites, so the last count read wins.
                message.count = input.f();
                break;
            case 3:
                // Created on first use; each number-3 occurrence appends one Item, read with null
                // passed in, so stream order is kept.
                if (message.items == null)
                    message.items = new ArrayList<game.client.protocol.world.Item>();

                message.items.add(input.a(null, game.client.protocol.world.Item.schema()));
                break;
            case 4:
                if (message.codes == null)
                    message.codes = new ArrayList<Integer>();

                // Each number-4 occurrence adds one boxed value; for example, three occurrences
                // read as 7, 7, 2 give [7, 7, 2], keeping duplicates.
                message.codes.add(Integer.valueOf(input.f()));
                break;
            case 5:
                // title (5) and description (6) are both read with input.k(), so only their case
                // numbers keep them apart.
                message.title = input.k();
                break;
            case 6:
                message.description = input.k();
                break;
            case 7:
                message.badge = input.a(message.badge, game.client.protocol.world.IntRange.schema());
                break;
            case 8:
                if (message.entries == null)
                    message.entries = new ArrayList<Reward>();

                // Each number-8 occurrence appends one Reward read through Reward's shared
                // INSTANCE.
                message.entries.add(input.a(null, Reward.getSchema()));
                break;
            case 9:
                if (message.rewards == null)
                    message.rewards = new ArrayList<game.client.protocol.world.Item>();

                message.rewards.add(input.a(null, game.client.protocol.world.Item.schema()));
                break;
            default:
                // Numbers above 9, and any other unmatched number, go back to input with this
                // handler.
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
    public void writeFields(final p output, final Summary message) throws IOException
    {
        // Output follows number order 1 to 9, regardless of the order in which the fields are
        // declared.
        if (message.header != null)
            output.a(1, message.header, game.client.protocol.world.Region.schema(), false);

        if (message.count != null)
            output.a(2, message.count.intValue(), false);

        if (message.items != null)
        {
            for (game.client.protocol.world.Item items : message.items)
            {
                // A null element is skipped, so a list [a, null, b] writes two entries and reads
                // back as a list of two.
                if (items != null)
                    output.a(3, items, game.client.protocol.world.Item.schema(), true);
            }
        }

        if (message.codes != null)
        {
            for (Integer codes : message.codes)
            {
                // Null codes are dropped here, so a list holding nulls does not survive a write
                // and read unchanged.
                if (codes != null)
                    output.a(4, codes.intValue(), true);
            }
        }

        if (message.title != null)
            output.a(5, message.title, false);

        if (message.description != null)
            output.a(6, message.description, false);

        if (message.badge != null)
            output.a(7, message.badge, game.client.protocol.world.IntRange.schema(), false);

        // Each non-null Reward is written under number 8 with the final argument true, which
        // matches the other list loops, while singular fields pass false.
        if (message.entries != null)
        {
            for (Reward entries : message.entries)
            {
                if (entries != null)
                    output.a(8, entries, Reward.getSchema(), true);
            }
        }

        if (message.rewards != null)
        {
            for (game.client.protocol.world.Item rewards : message.rewards)
            {
                // Uses number 9 so that these Items read back into rewards and not into items.
                if (rewards != null)
                    output.a(9, rewards, game.client.protocol.world.Item.schema(), true);
            }
        }
    }

}
