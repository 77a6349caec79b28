/*
 * Heartbeat carries one optional Integer under field 1. mergeFrom stores each field 1 value it
 * meets, so a later one overwrites an earlier one. writeTo emits the value only when it is set,
 * and DEFAULT_INSTANCE is the v object that schema() returns and that passes itself as this to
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

public final class Heartbeat implements v,Externalizable
{
    static final Heartbeat DEFAULT_INSTANCE = new Heartbeat();
    private Integer value;

    @Override
    public void a(m input, Object message) throws IOException
    {
        mergeFrom(input, (Heartbeat) message);
    }

    @Override
    public void a(p output, Object message) throws IOException
    {
        writeTo(output, (Heartbeat) message);
    }

    @Override
    public boolean a(Object message)
    {
        return isInitialized((Heartbeat) message);
    }

    @Override
    public Object e()
    {
        return newInstance();
    }

    public Integer getValue()
    {
        return value;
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


    /**
     * Unlike Config.schema(), this schema() is an instance method, so it needs a Heartbeat to call
     * it on.
     */
    public v<Heartbeat> schema()
    {
        return DEFAULT_INSTANCE;
    }
    public Heartbeat newInstance()
    {
        return new Heartbeat();
    }
    public boolean isInitialized(Heartbeat message)
    {
        // No check is made, so a Heartbeat whose value is null is still reported as initialized.
        return true;
    }
    public void mergeFrom(m input, Heartbeat message) throws IOException
    {
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                // field number 0 marks the end of the message
                case 0:
                    return;
                case 1:
                    message.value = input.f();
                    break;
                default:
                    // Any number other than 0 or 1 goes to input.a, and value keeps whatever it
                    // held.
                    input.a(number, this);
                    break;
            }
        }
    }


    public void writeTo(p output, Heartbeat message) throws IOException
    {
        // When value is null writeTo makes no call on output, and reading that result back leaves
        // value null.
        if(message.value != null)
            output.a(1, message.value, false);
    }


}
