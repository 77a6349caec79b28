/*
 * Profile reads its five optional members in mergeFrom and writes the non-null ones in writeTo,
 * keyed by the same numbers both ways. Scalars and the String name take the last value read for
 * their number. status is read into its existing ItemList rather than a fresh one. writeTo emits
 * the members in ascending field order, and DEFAULT_INSTANCE is the v object that schema() returns
 * and that mergeFrom passes as this.
 */
package game.client.net.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Fields 1 to 5: rank, name, level, a nested ItemList named status, and active.
 */
public final class Profile implements v,Externalizable
{
    /**
     * This one shared instance stands in for the schema whenever Profile data is read or written
     * through v.
     */
    static final Profile DEFAULT_INSTANCE = new Profile();
    private Integer rank;
    private String name;
    private Integer level;
    private ItemList status;
    private Boolean active;

    @Override
    public void a(m input, Object message) throws IOException
    {
        // The cast fails with ClassCastException if the message is not a Profile.
        mergeFrom(input, (Profile) message);
    }

    @Override
    public void a(p output, Object message) throws IOException
    {
        writeTo(output, (Profile) message);
    }

    @Override
    public boolean a(Object message)
    {
        return isInitialized((Profile) message);
    }

    @Override
    public Object e()
    {
        return newInstance();
    }

    public Integer getRank()
    {
        return rank;
    }
    public String getName()
    {
        return name;
    }
    public Integer getLevel()
    {
        return level;
    }
    public ItemList getStatus()
    {
        return status;
    }
    public Boolean getActive()
    {
        return active;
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
     * Unlike Config and Item, this schema() is not static, so it must be called on a Profile
     * instance.
     */
    public v<Profile> schema()
    {
        return DEFAULT_INSTANCE;
    }
    public Profile newInstance()
    {
        return new Profile();
    }
    public boolean isInitialized(Profile message)
    {
        // No member is required: a Profile with all five members null still counts as initialized.
        return true;
    }
    public void mergeFrom(m input, Profile message) throws IOException
    {
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                // field number 0 marks the end of the message
                case 0:
                    return;
                case 1:
                    // A second field 1 replaces rank rather than adding to it, and the same holds
                    // for fields 2, 3 and 5.
                    message.rank = input.f();
                    break;
                case 2:
                    message.name = input.k();
                    break;
                case 3:
                    message.level = input.f();
                    break;
                case 4:
                    // Passing the current status means repeated field 4 data adds Items to one
                    // ItemList instead of replacing it.
                    message.status = input.a(message.status, ItemList.schema());
                    break;
                case 5:
                    message.active = input.g();
                    break;
                default:
                    // Numbers other than 1 to 5 go to input.a, and no Profile member is touched.
                    input.a(number, this);
                    break;
            }
        }
    }


    public void writeTo(p output, Profile message) throws IOException
    {
        if(message.rank != null)
            output.a(1, message.rank, false);
        if(message.name != null)
            output.a(2, message.name, false);
        if(message.level != null)
            output.a(3, message.level, false);
        // status is written with ItemList.schema(), the same schema mergeFrom reads it with, so a
        // written ItemList reads back as that type.
        if(message.status != null)
            output.a(4, message.status, ItemList.schema(), false);
        if(message.active != null)
            output.a(5, message.active, false);
    }


}
