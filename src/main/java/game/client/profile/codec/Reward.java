/*
 * Four optional fields: a nested world Item (1), quantity (2), a Boolean active flag (3) and
 * priority (4). The io.b callbacks cast and forward to readFields, writeFields, isInitialized and
 * newInstance. getSchema exposes the shared INSTANCE, which Summary uses for each element of its
 * entries list. Reading stops when input yields 0, and writing skips null fields and follows
 * number order.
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

public final class Reward implements v, Externalizable
{

    /**
     * Returned by getSchema and used by Summary for every Reward it reads or writes.
     */
    static final Reward INSTANCE = new Reward();

    public Reward()
    {

    }

    /**
     * Declaration order differs from numbering: item is 1, quantity 2, active 3 and priority 4.
     */
    private Integer quantity;
    private Integer priority;
    private game.client.protocol.world.Item item;
    /**
     * Boxed, so getActive can return null; unboxing that result into a boolean throws
     * NullPointerException.
     */
    private Boolean active;

    @Override
    public void a(final m input, final Object message) throws IOException
    {
        readFields(input, (Reward) message);
    }

    @Override
    public void a(final p output, final Object message) throws IOException
    {
        writeFields(output, (Reward) message);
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

    public static v<Reward> getSchema()
    {
        return INSTANCE;
    }

    public game.client.protocol.world.Item getItem()
    {
        return item;
    }

    public Integer getQuantity()
    {
        return quantity;
    }

    public Boolean getActive()
    {
        return active;
    }

    public Integer getPriority()
    {
        return priority;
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

    public Reward newInstance()
    {
        return new Reward();
    }

    /**
     * Check if the message is initialised.
     *
     * @param message The message
     * @return true if initialized, false otherwise.
     */
    public boolean isInitialized(Reward message)
    {
        return true;
    }

    /**
     * Read message fields.
     *
     * @param input   The stream from which to read.
     * @param message The message.
     */
    public void readFields(final m input, final Reward message) throws IOException
    {
        // Reads numbers until input returns 0; a repeated number overwrites the value read before
        // it.
        for (int number = input.a(this);; number = input.a(this))
        {
            switch (number)
            {
            case 0:
                return;
            case 1:
                // The current item is passed in with Item.schema(), and the field is replaced by
                // the returned value.
                message.item = input.a(message.item, game.client.protocol.world.Item.schema());
                break;
            case 2:
                message.quantity = input.f();
                break;
            case 3:
                // Boolean values come from input.g(), while the two integer fields use input.f().
                message.active = input.g();
                break;
            case 4:
                message.priority = input.f();
                break;
            default:
                // Numbers outside 1 to 4 are handed back to input with this handler.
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
    public void writeFields(final p output, final Reward message) throws IOException
    {
        // For example, an item with quantity 3 and active and priority both null emits numbers 1
        // and 2 only.
        if (message.item != null)
            output.a(1, message.item, game.client.protocol.world.Item.schema(), false);

        if (message.quantity != null)
            output.a(2, message.quantity.intValue(), false);

        // Only null is skipped, so a false value is still written under number 3.
        if (message.active != null)
            output.a(3, message.active.booleanValue(), false);

        if (message.priority != null)
            output.a(4, message.priority.intValue(), false);
    }

}
