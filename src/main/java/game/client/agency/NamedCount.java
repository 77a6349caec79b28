/*
 * Pairs an optional name string on tag 1 with an optional integer count on tag 2. mergeFrom stores
 * each value as its tag arrives until tag 0, and writeTo emits whichever fields are non-null, name
 * first. There is no equals or hashCode, and the static getSerializer hands out the shared
 * DEFAULT.
 */
package game.client.agency;

import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class NamedCount implements v,Externalizable
{
    static final NamedCount DEFAULT = new NamedCount();
    
    @Override
    public void a(io.b.m input, Object message) throws IOException {
        mergeFrom(input, (NamedCount) message);
    }
    
    @Override
    public void a(io.b.p output, Object message) throws IOException {
        writeTo(output, (NamedCount) message);
    }
    
    @Override
    public boolean a(Object message) {
        return isInitialized((NamedCount) message);
    }
    
    @Override
    public Object e() {
        return newInstance();
    }
    
    public static v<NamedCount> getSerializer() {
        return DEFAULT;
    }
    
    private String name;
    public String getName() {
        return this.name;
    }
    
    /**
     * Boxed so that a count of 0 is still written, while a null count writes nothing.
     */
    private Integer count;
    public Integer getCount() {
        return this.count;
    }
    
    @Override
    public void readExternal(ObjectInput aInput) throws IOException {
        io.b.h.a(aInput, this,this);
    }
    
    @Override
    public void writeExternal(ObjectOutput aOutput) throws IOException {
        io.b.h.a(aOutput, this,this);
    }
    
    public NamedCount newInstance() {
        return new NamedCount();
    }
    
    public boolean isInitialized(NamedCount message) {
        return true;
    }
    
    public void mergeFrom(io.b.m input, NamedCount message) throws IOException {
        int tag = input.a(this);
        for(;;)
        {
            switch(tag)
            {
                case 0:
                    //done
                    return;
                case 1:
                    message.name = input.k();
                    break;
                case 2:
                    // A repeated tag 2 overwrites, so counts 3 then 8 leave 8; the values are not
                    // added together.
                    message.count = input.f();
                    break;
                default:
                    // Any tag other than 0, 1 or 2 is passed to input.a with this and leaves both
                    // fields as they were.
                    input.a(tag, this);
                    break;
            }
            tag = input.a(this);
        }//end for
    }
    
    public void writeTo(io.b.p output, NamedCount message) throws IOException {
        if( message.name!=null ) {
            output.a(1, message.name, false);
        }
        if( message.count!=null ) {
            output.a(2, message.count.intValue(),false);
        }
    }
}
