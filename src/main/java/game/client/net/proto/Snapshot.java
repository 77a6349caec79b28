/*
 * Snapshot holds eleven optional members. Single values are a Region under 1, an IntRange under 8,
 * Integers under 2, 7 and 9, and Strings under 5 and 6. Four lists grow by one element for each
 * time their field number appears: world Items under 3 and 11, Integers under 4 and Configs under
 * 10. mergeFrom dispatches on each field number until 0, and writeTo emits the members in
 * ascending order, writing one entry per non-null list element.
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

public final class Snapshot implements v,Externalizable
{
    /**
     * This instance is what schema() returns, and it is also the this passed to input.a during
     * reads.
     */
    static final Snapshot DEFAULT_INSTANCE = new Snapshot();
    private game.client.protocol.world.Region region;
    private Integer version;
    /**
     * The lists start null and are created only when their first element arrives. So an empty list
     * and an absent field both read back as null after a round trip.
     */
    private List<game.client.protocol.world.Item> points;
    private List<Integer> flags;
    private String title;
    private String description;
    private Integer priority;
    private game.client.protocol.world.IntRange token;
    private Integer count;
    private List<Config> configs;
    private List<game.client.protocol.world.Item> anchors;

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

    public game.client.protocol.world.Region getRegion()
    {
        return region;
    }
    public Integer getVersion()
    {
        return version;
    }
    public List<game.client.protocol.world.Item> getPoints()
    {
        return points;
    }
    public List<Integer> getFlags()
    {
        return flags;
    }
    public String getTitle()
    {
        return title;
    }
    public String getDescription()
    {
        return description;
    }
    public Integer getPriority()
    {
        return priority;
    }
    public game.client.protocol.world.IntRange getToken()
    {
        return token;
    }
    public Integer getCount()
    {
        return count;
    }
    public List<Config> getConfigs()
    {
        return configs;
    }
    public List<game.client.protocol.world.Item> getAnchors()
    {
        return anchors;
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


    public v<Snapshot> schema()
    {
        return DEFAULT_INSTANCE;
    }
    public Snapshot newInstance()
    {
        return new Snapshot();
    }
    public boolean isInitialized(Snapshot message)
    {
        return true;
    }
    public void mergeFrom(m input, Snapshot message) throws IOException
    {
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                // field number 0 marks the end of the message
                case 0:
                    return;
                case 1:
                    // The current region is passed in, so repeated field 1 data merges into one
                    // Region.
                    message.region = input.a(message.region, game.client.protocol.world.Region.schema());
                    break;
                case 2:
                    message.version = input.f();
                    break;
                case 3:
                {
                    // Merging into a Snapshot that already has points appends to that list instead
                    // of replacing it.
                    if(message.points == null)
                        message.points = new ArrayList<>();

                    // null is passed rather than an existing element, so each field 3 occurrence
                    // builds a fresh Item; two occurrences give a list of size 2.
                    message.points.add(input.a(null, game.client.protocol.world.Item.schema()));
                    break;
                }
                case 4:
                {
                    if(message.flags == null)
                        message.flags = new ArrayList<>();

                    // One Integer is appended per field 4 occurrence, in the order read.
                    message.flags.add(input.f());
                    break;
                }
                case 5:
                    message.title = input.k();
                    break;
                case 6:
                    message.description = input.k();
                    break;
                case 7:
                    message.priority = input.f();
                    break;
                case 8:
                    // The existing token is passed in, so a repeated field 8 merges into one
                    // IntRange.
                    message.token = input.a(message.token, game.client.protocol.world.IntRange.schema());
                    break;
                case 9:
                    message.count = input.f();
                    break;
                case 10:
                {
                    if(message.configs == null)
                        message.configs = new ArrayList<>();

                    // Config.schema() returns Config.DEFAULT_INSTANCE, so each element is read by
                    // Config's own mergeFrom.
                    message.configs.add(input.a(null, Config.schema()));
                    break;
                }
                case 11:
                {
                    if(message.anchors == null)
                        message.anchors = new ArrayList<>();

                    // Anchors use the same Item schema as points but are kept apart by field
                    // number 11.
                    message.anchors.add(input.a(null, game.client.protocol.world.Item.schema()));
                    break;
                }
                default:
                    // Unknown numbers go to input.a with this schema, and no Snapshot member
                    // changes.
                    input.a(number, this);
                    break;
            }
        }
    }


    public void writeTo(p output, Snapshot message) throws IOException
    {
        if(message.region != null)
            output.a(1, message.region, game.client.protocol.world.Region.schema(), false);
        if(message.version != null)
            output.a(2, message.version, false);
        // Null elements are skipped, so points [A, null, B] writes two field 3 entries and reads
        // back as [A, B].
        if(message.points != null)
        {
            for(game.client.protocol.world.Item points : message.points)
            {
                if(points != null)
                    output.a(3, points, game.client.protocol.world.Item.schema(), true);
            }
        }

        if(message.flags != null)
        {
            for(Integer flags : message.flags)
            {
                if(flags != null)
                    output.a(4, flags, true);
            }
        }

        if(message.title != null)
            output.a(5, message.title, false);
        if(message.description != null)
            output.a(6, message.description, false);
        if(message.priority != null)
            output.a(7, message.priority, false);
        if(message.token != null)
            output.a(8, message.token, game.client.protocol.world.IntRange.schema(), false);
        if(message.count != null)
            output.a(9, message.count, false);
        // Configs are written element by element under field 10, each through Config.schema(),
        // mirroring case 10 in mergeFrom.
        if(message.configs != null)
        {
            for(Config configs : message.configs)
            {
                if(configs != null)
                    output.a(10, configs, Config.schema(), true);
            }
        }

        if(message.anchors != null)
        {
            for(game.client.protocol.world.Item anchors : message.anchors)
            {
                if(anchors != null)
                    output.a(11, anchors, game.client.protocol.world.Item.schema(), true);
            }
        }
    }


}
