/*
 * Gathers a Region hero, an Integer version, three repeated lists (Item, Integer, Reward) and an
 * IntRange actor, all optional. mergeFrom runs until input yields 0. For numbers 1, 2 and 6 it
 * sets a single field, and for numbers 3, 4 and 5 it appends to a list that is created on first
 * use. writeTo emits the single fields and one element per non-null list member, in the order 1 to
 * 6. The nested types come from Region.schema(), Item.schema(), Reward.schema() and
 * IntRange.schema().
 */
package game.client.wire2;

import game.client.protocol.world.IntRange;
import game.client.protocol.world.Item;
import game.client.protocol.world.Region;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public final class Snapshot implements v, Externalizable {

    public Region getHero() {
        return hero;
    }

    public Integer getVersion() {
        return version;
    }

    public List<Item> getItems() {
        return items;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public List<Reward> getRewards() {
        return rewards;
    }

    public IntRange getActor() {
        return actor;
    }

	@Override
	public void readExternal(ObjectInput in) throws IOException {
		io.b.h.a(in, this, this);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		io.b.h.a(out, this, this);
	}

    private Region hero;
    private Integer version;
    private List<Item> items;
    private List<Integer> ids;
    private List<Reward> rewards;
    private IntRange actor;

    @Override
    public void a(m input, Object message) throws IOException
    {
        mergeFrom(input, (Snapshot) message);
    }

    @Override
    public void a(p output, Object message) throws IOException
    {
        writeTo(output, (Snapshot) message);
    }

    @Override
    public boolean a(Object message)
    {
        return isInitialized((Snapshot) message);
    }

    @Override
    public Object e()
    {
        return newInstance();
    }

    public v<Snapshot> schema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public Snapshot newInstance()
    {
        return new Snapshot();
    }

    public boolean isInitialized(Snapshot message)
    {
        // No field is required, so this returns true whatever the contents.
        return true;
    }

    public void mergeFrom(m input, Snapshot message) throws IOException
    {
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The current hero goes in as the first argument, and the returned value
                    // replaces it.
                    message.hero = input.a(message.hero, Region.schema());
                    break;
                case 2:
                    message.version = input.f();
                    break;
                case 3:
                    // Each list starts null and is created only when its first element arrives, so
                    // a Snapshot with no items keeps items null.
                    if(message.items == null)
                        message.items = new ArrayList<Item>();
                    message.items.add(input.a(null, Item.schema()));
                    break;
                case 4:
                    if(message.ids == null)
                        message.ids = new ArrayList<Integer>();
                    // Every number 4 adds one value, so ids read as 7, 9, 7 keep all three,
                    // duplicates included, in arrival order.
                    message.ids.add(input.f());
                    break;
                case 5:
                    if(message.rewards == null)
                        message.rewards = new ArrayList<Reward>();
                    // Rewards append in arrival order, so merging into a Snapshot that already has
                    // rewards extends its list.
                    message.rewards.add(input.a(null, Reward.schema()));
                    break;
                case 6:
                    message.actor = input.a(message.actor, IntRange.schema());
                    break;
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(io.b.p output, Snapshot message) throws IOException
    {
        if(message.hero != null)
             output.a(1, message.hero, Region.schema(), false);

        if(message.version != null)
             output.a(2, message.version.intValue(), false);

        // Null list members are skipped, so items [a, null, b] are written as two number-3
        // elements and read back as [a, b].
        if(message.items != null)
        {
            for(Item items : message.items)
            {
                if(items != null)
                    output.a(3, items, Item.schema(), true);
            }
        }

        if(message.ids != null)
        {
            for(Integer ids : message.ids)
            {
                // A null Integer in ids is dropped rather than unboxed, which avoids a
                // NullPointerException from intValue().
                if(ids != null)
                    output.a(4, ids.intValue(), true);
            }
        }

        if(message.rewards != null)
        {
            for(Reward rewards : message.rewards)
            {
                if(rewards != null)
                    output.a(5, rewards, Reward.schema(), true);
            }
        }

        // The actor is written last, under number 6, and only when it is not null.
        if(message.actor != null)
             output.a(6, message.actor, IntRange.schema(), false);

    }

    static final Snapshot DEFAULT_INSTANCE = new Snapshot();


}
