/*
 * Wraps a list of Item messages and acts as its own schema: the a and e interface methods cast the
 * untyped message and forward to mergeFrom, writeTo, isInitialized and newInstance. Reading
 * appends one Item per field 1, and writing emits each non-null element under field 1 again.
 */
package game.client.net.proto;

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
 * Holds a repeated list of Item under field 1. Unlike most classes here, schema() is static;
 * typeSchema() returns the same shared instance.
 */
public final class ItemList implements v,Externalizable
{
    static final ItemList DEFAULT_INSTANCE = new ItemList();
    /**
     * Null until the first field 1 arrives, so callers of getEntries must handle null as well as a
     * list.
     */
    private List<Item> entries;

    @Override
    public void a(m input, Object message) throws IOException
    {
        mergeFrom(input, (ItemList) message);
    }

    @Override
    public void a(p output, Object message) throws IOException
    {
        writeTo(output, (ItemList) message);
    }

    @Override
    public boolean a(Object message)
    {
        return isInitialized((ItemList) message);
    }

    @Override
    public Object e()
    {
        return newInstance();
    }

    public static v<ItemList> schema()
    {
        return DEFAULT_INSTANCE;
    }
    public List<Item> getEntries()
    {
        // Returns the held list itself, not a copy, so changes made through it show up in the next
        // writeTo.
        return entries;
    }


    @Override
    public void readExternal(ObjectInput in) throws IOException
    { 
        // This object is passed both as the message and as its schema.
        io.b.h.a(in,this,this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    { 
        io.b.h.a(out,this,this);
    }


    public v<ItemList> typeSchema()
    {
        return DEFAULT_INSTANCE;
    }
    public ItemList newInstance()
    {
        return new ItemList();
    }
    /**
     * Always true: a null or empty list still counts as complete.
     */
    public boolean isInitialized(ItemList message)
    {
        return true;
    }
    /**
     * Each field 1 adds one element, so three occurrences give a list of three Items in arrival
     * order.
     */
    public void mergeFrom(m input, ItemList message) throws IOException
    {
        // Each pass takes the next field number; numbers other than 0 and 1 go to input.a(number,
        // this), and the loop carries on.
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                // field number 0 marks the end of the message
                case 0:
                    return;
                case 1:
                {
                    // The list is created only when the first entry arrives; a message with no
                    // entries keeps entries null, not empty.
                    if(message.entries == null)
                        message.entries = new ArrayList<>();

                    // null is passed in, so every occurrence becomes a new Item rather than
                    // merging into an earlier one.
                    message.entries.add(input.a(null, Item.schema()));
                    break;
                }
                default:
                    input.a(number, this);
                    break;
            }
        }
    }


    /**
     * An empty list writes nothing and reads back as null, so empty and null are not told apart
     * after a round trip.
     */
    public void writeTo(p output, ItemList message) throws IOException
    {
        // A null list and an empty one both write no bytes.
        if(message.entries != null)
        {
            for(Item entries : message.entries)
            {
                // Null elements are dropped on write, so a list of [a, null, b] reads back as [a,
                // b].
                if(entries != null)
                    output.a(1, entries, Item.schema(), true);
            }
        }
    }


}
