/*
 * Describes a reward as an optional Item (number 1), a String title (2), a Long amount (3) and an
 * Integer quantity (4). mergeFrom copies each known number's value into its field until input
 * yields 0. writeTo emits the non-null fields in number order. Item's schema comes from
 * Item.schema(), and Snapshot reaches this class through the static Reward.schema().
 */
package game.client.wire2;

import game.client.protocol.world.Item;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class Reward implements v, Externalizable {

    /**
     * Static, so Snapshot can pass Reward's schema for its list of rewards.
     */
    public static v<Reward> schema() {
    	return DEFAULT_INSTANCE;
    }

    public Item getItem() {
        return item;
    }

    public String getTitle() {
        return title;
    }

    public Long getQuantity() {
        return amount;
    }

    public Integer getAmount() {
        return quantity;
    }

	@Override
	public void readExternal(ObjectInput in) throws IOException {
		io.b.h.a(in, this, this);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		io.b.h.a(out, this, this);
	}

    private Item item;
    private String title;
    private Long amount;
    private Integer quantity;

    @Override
    public void a(m input, Object message) throws IOException
    {
        mergeFrom(input, (Reward) message);
    }

    @Override
    public void a(p output, Object message) throws IOException
    {
        writeTo(output, (Reward) message);
    }

    @Override
    public boolean a(Object message)
    {
        return isInitialized((Reward) message);
    }

    @Override
    public Object e()
    {
        return newInstance();
    }

    // schema methods

    public Reward newInstance()
    {
        return new Reward();
    }

    /**
     * No field is required, so a Reward with all four fields null is accepted.
     */
    public boolean isInitialized(Reward message)
    {
        return true;
    }

    public void mergeFrom(m input, Reward message) throws IOException
    {
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The existing item goes in as the first argument, and the result replaces the
                    // field.
                    message.item = input.a(message.item, Item.schema());
                    break;
                case 2:
                    message.title = input.k();
                    break;
                case 3:
                    message.amount = input.g_();
                    break;
                case 4:
                    message.quantity = input.f();
                    break;
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(io.b.p output, Reward message) throws IOException
    {
        // Each null field is skipped, so a Reward holding only title writes just number 2.
        if(message.item != null)
             output.a(1, message.item, Item.schema(), false);

        if(message.title != null)
             output.a(2, message.title, false);

        if(message.amount != null)
             output.a(3, message.amount.longValue(), false);

        if(message.quantity != null)
             output.a(4, message.quantity.intValue(), false);

    }

    /**
     * This is the shared instance that Reward.schema() hands out.
     */
    static final Reward DEFAULT_INSTANCE = new Reward();


}
