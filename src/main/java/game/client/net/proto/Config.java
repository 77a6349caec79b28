/*
 * Config holds five optional members: a nested world Item under field 1, Integers under fields 2
 * and 4, and Booleans under fields 3 and 5. mergeFrom takes field numbers from an m and stores
 * each value in the member with that number, and writeTo sends only the non-null members to a p
 * under the same numbers. So a round trip restores each set member and leaves the unset ones null.
 * DEFAULT_INSTANCE is what the static schema() returns, and Snapshot reaches this read and write
 * code through it.
 */
package game.client.net.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class Config implements v,Externalizable
{
    static final Config DEFAULT_INSTANCE = new Config();
    private game.client.protocol.world.Item origin;
    private Integer level;
    private Boolean enabled;
    private Integer timeout;
    private Boolean verbose;

    @Override
    public void a(m input, Object message) throws IOException
    {
        // The cast throws ClassCastException for a message of any other class before anything is
        // read.
        mergeFrom(input, (Config) message);
    }

    @Override
    public void a(p output, Object message) throws IOException
    {
        writeTo(output, (Config) message);
    }

    @Override
    public boolean a(Object message)
    {
        return isInitialized((Config) message);
    }

    @Override
    public Object e()
    {
        return newInstance();
    }

    public static v<Config> schema()
    {
        return DEFAULT_INSTANCE;
    }
    public game.client.protocol.world.Item getOrigin()
    {
        return origin;
    }
    public Boolean getEnabled()
    {
        return enabled;
    }
    public Integer getTimeout()
    {
        return timeout;
    }
    public Boolean getVerbose()
    {
        return verbose;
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


    public Config newInstance()
    {
        return new Config();
    }
    public boolean isInitialized(Config message)
    {
        // Returns true whatever the members hold, so even a Config with all five null passes.
        return true;
    }
    public void mergeFrom(m input, Config message) throws IOException
    {
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                // field number 0 marks the end of the message
                case 0:
                    return;
                case 1:
                    // The current origin is passed in, so a second field 1 merges into the same
                    // Item rather than replacing it.
                    message.origin = input.a(message.origin, game.client.protocol.world.Item.schema());
                    break;
                case 2:
                    // Scalar fields are plain assignments, so if field 2 appears twice the last
                    // value read wins.
                    message.level = input.f();
                    break;
                case 3:
                    message.enabled = input.g();
                    break;
                case 4:
                    message.timeout = input.f();
                    break;
                case 5:
                    message.verbose = input.g();
                    break;
                default:
                    // Numbers outside 1 to 5 go to input.a with this schema, and no Config member
                    // changes for them.
                    input.a(number, this);
                    break;
            }
        }
    }


    public void writeTo(p output, Config message) throws IOException
    {
        // Each member is guarded by its own null check, so a Config with only timeout set writes
        // just field 4 and reads back with the other four null.
        if(message.origin != null)
            output.a(1, message.origin, game.client.protocol.world.Item.schema(), false);
        if(message.level != null)
            output.a(2, message.level, false);
        if(message.enabled != null)
            output.a(3, message.enabled, false);
        if(message.timeout != null)
            output.a(4, message.timeout, false);
        if(message.verbose != null)
            output.a(5, message.verbose, false);
    }


}
