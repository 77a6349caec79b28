/*
 * Item keeps index under field 1, label under field 2 and weight under field 4. Number 3 has no
 * case, so a field 3 tag falls to the default branch like any unknown number. mergeFrom and
 * writeTo use the same three numbers, so a set member survives a round trip and an unset one stays
 * null. The static schema() hands out DEFAULT_INSTANCE, which also serves as this in the calls to
 * input.a.
 */
package game.client.net.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class Item implements v,Externalizable
{
    static final Item DEFAULT_INSTANCE = new Item();
    private Integer index;
    private String label;
    private Integer weight;

    @Override
    public void a(m input, Object message) throws IOException
    {
        mergeFrom(input, (Item) message);
    }

    @Override
    public void a(p output, Object message) throws IOException
    {
        writeTo(output, (Item) message);
    }

    @Override
    public boolean a(Object message)
    {
        return isInitialized((Item) message);
    }

    @Override
    public Object e()
    {
        return newInstance();
    }

    /**
     * Being static, this lets callers reach DEFAULT_INSTANCE without holding an Item.
     */
    public static v<Item> schema()
    {
        return DEFAULT_INSTANCE;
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
    public void readExternal(ObjectInput in) throws IOException
    { 
        io.b.h.a(in,this,this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    { 
        io.b.h.a(out,this,this);
    }


    public Item newInstance()
    {
        return new Item();
    }
    public boolean isInitialized(Item message)
    {
        return true;
    }
    public void mergeFrom(m input, Item message) throws IOException
    {
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                // field number 0 marks the end of the message
                case 0:
                    return;
                case 1:
                    message.index = input.f();
                    break;
                case 2:
                    // Only label is read through input.k, and its result is stored as a String,
                    // while the two Integer members come from input.f.
                    message.label = input.k();
                    break;
                // Case 4 follows case 2 directly, so data tagged 3 is never stored in any member.
                case 4:
                    message.weight = input.f();
                    break;
                default:
                    // Unknown numbers, including 3, are handed to input.a and leave index, label
                    // and weight unchanged.
                    input.a(number, this);
                    break;
            }
        }
    }


    public void writeTo(p output, Item message) throws IOException
    {
        if(message.index != null)
            output.a(1, message.index, false);
        if(message.label != null)
            output.a(2, message.label, false);
        // Weight goes out as field 4 to match its case in mergeFrom; any other number would send
        // it to the default branch on read.
        if(message.weight != null)
            output.a(4, message.weight, false);
    }


}
