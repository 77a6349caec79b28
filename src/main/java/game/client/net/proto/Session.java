package game.client.net.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Message with a name under field 1 and a nested ItemList under field 2.
 */
public final class Session implements v,Externalizable
{
    static final Session DEFAULT_INSTANCE = new Session();
    private String name;
    /**
     * ItemList exposes schema() as a static method, which is why it can be called on the class
     * below.
     */
    private ItemList ticket;

    @Override
    public void a(m input, Object message) throws IOException
    {
        mergeFrom(input, (Session) message);
    }

    @Override
    public void a(p output, Object message) throws IOException
    {
        writeTo(output, (Session) message);
    }

    @Override
    public boolean a(Object message)
    {
        return isInitialized((Session) message);
    }

    @Override
    public Object e()
    {
        return newInstance();
    }

    public String getName()
    {
        return name;
    }
    public ItemList getTicket()
    {
        return ticket;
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


    public v<Session> schema()
    {
        return DEFAULT_INSTANCE;
    }
    public Session newInstance()
    {
        return new Session();
    }
    public boolean isInitialized(Session message)
    {
        return true;
    }
    /**
     * Fields may arrive in any order; the loop stops only on number 0, never on a count of fields.
     */
    public void mergeFrom(m input, Session message) throws IOException
    {
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                // field number 0 marks the end of the message
                case 0:
                    return;
                case 1:
                    message.name = input.k();
                    break;
                case 2:
                    // The current ticket is passed in rather than null, so a second field 2 merges
                    // into the existing ItemList instead of replacing it.
                    message.ticket = input.a(message.ticket, ItemList.schema());
                    break;
                default:
                    // Unrecognised numbers are handed back to the input with this schema instead
                    // of raising an error.
                    input.a(number, this);
                    break;
            }
        }
    }


    /**
     * Null fields are left out entirely, so an unset name and an unset ticket both read back as
     * null.
     */
    public void writeTo(p output, Session message) throws IOException
    {
        if(message.name != null)
            output.a(1, message.name, false);
        if(message.ticket != null)
            output.a(2, message.ticket, ItemList.schema(), false);
    }


}
