/*
 * Revision holds one optional Integer under field 1. mergeFrom keeps the last field 1 value it
 * reads, writeTo sends it only when it is non-null, and DEFAULT_INSTANCE is the v object that
 * schema() returns.
 */
package game.client.net.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class Revision implements v,Externalizable
{
    static final Revision DEFAULT_INSTANCE = new Revision();
    /**
     * This member shares its name with the loop variable in mergeFrom, where message.number is
     * this member and bare number is the field tag just read.
     */
    private Integer number;

    @Override
    public void a(m input, Object message) throws IOException
    {
        mergeFrom(input, (Revision) message);
    }

    @Override
    public void a(p output, Object message) throws IOException
    {
        writeTo(output, (Revision) message);
    }

    @Override
    public boolean a(Object message)
    {
        return isInitialized((Revision) message);
    }

    @Override
    public Object e()
    {
        return newInstance();
    }

    public Integer getNumber()
    {
        return number;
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


    public v<Revision> schema()
    {
        // An instance method, so a Revision must already exist to obtain DEFAULT_INSTANCE this
        // way.
        return DEFAULT_INSTANCE;
    }
    public Revision newInstance()
    {
        return new Revision();
    }
    public boolean isInitialized(Revision message)
    {
        // Always true, so a Revision whose number is null passes the v check.
        return true;
    }
    public void mergeFrom(m input, Revision message) throws IOException
    {
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                // field number 0 marks the end of the message
                case 0:
                    return;
                case 1:
                    // message.number receives the value, while the loop variable number, which
                    // equals 1 here, is left as the tag.
                    message.number = input.f();
                    break;
                default:
                    // Any tag besides 0 and 1 goes to input.a, and number is unchanged.
                    input.a(number, this);
                    break;
            }
        }
    }


    public void writeTo(p output, Revision message) throws IOException
    {
        // A null number means nothing is written, and reading that back leaves number null.
        if(message.number != null)
            output.a(1, message.number, false);
    }


}
