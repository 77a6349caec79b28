/*
 * Status reads its four optional members in mergeFrom and writes the non-null ones in writeTo,
 * keyed by the same number both ways. Scalars take the last value seen for their number. detail is
 * read into its current ItemList, and unknown numbers go to input.a without touching any member.
 * DEFAULT_INSTANCE, returned by schema(), is the v object passed as this during reads.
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
 * Fields 1 to 4: code, active, level and a nested ItemList named detail.
 */
public final class Status implements v,Externalizable
{
    /**
     * The one instance shared by every Status read and write made through v.
     */
    static final Status DEFAULT_INSTANCE = new Status();
    private Integer code;
    private Boolean active;
    private Integer level;
    private ItemList detail;

    @Override
    public void a(m input, Object message) throws IOException
    {
        mergeFrom(input, (Status) message);
    }

    @Override
    public void a(p output, Object message) throws IOException
    {
        // A message of another class makes this cast throw ClassCastException before anything is
        // written.
        writeTo(output, (Status) message);
    }

    @Override
    public boolean a(Object message)
    {
        return isInitialized((Status) message);
    }

    @Override
    public Object e()
    {
        return newInstance();
    }

    public Integer getCode()
    {
        return code;
    }
    public Boolean getActive()
    {
        return active;
    }
    public Integer getLevel()
    {
        return level;
    }
    public ItemList getDetail()
    {
        return detail;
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
     * This schema() is an instance method, unlike the static ones on Config and Item.
     */
    public v<Status> schema()
    {
        return DEFAULT_INSTANCE;
    }
    public Status newInstance()
    {
        return new Status();
    }
    public boolean isInitialized(Status message)
    {
        // No member is required, so a Status with code, active, level and detail all null counts
        // as initialized.
        return true;
    }
    public void mergeFrom(m input, Status message) throws IOException
    {
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                // field number 0 marks the end of the message
                case 0:
                    return;
                case 1:
                    // A second field 1 overwrites code, and fields 2 and 3 behave the same way.
                    message.code = input.f();
                    break;
                case 2:
                    message.active = input.g();
                    break;
                case 3:
                    message.level = input.f();
                    break;
                case 4:
                    // Passing the current detail means a second field 4 adds entries to the same
                    // ItemList, so its entries list grows rather than resetting.
                    message.detail = input.a(message.detail, ItemList.schema());
                    break;
                default:
                    // Tags other than 1 to 4 leave every member unchanged.
                    input.a(number, this);
                    break;
            }
        }
    }


    public void writeTo(p output, Status message) throws IOException
    {
        // Fields are written in ascending number order, and only the non-null ones are written.
        if(message.code != null)
            output.a(1, message.code, false);
        if(message.active != null)
            output.a(2, message.active, false);
        if(message.level != null)
            output.a(3, message.level, false);
        // detail goes out with ItemList.schema(), the same schema case 4 reads it with.
        if(message.detail != null)
            output.a(4, message.detail, ItemList.schema(), false);
    }


}
