/*
 * Holds an optional rank on tag 1 and a list of string tags on tag 2. mergeFrom overwrites rank
 * and appends each tag 2 string, while writeTo emits rank first and then one tag 2 entry per
 * non-null string. There is no equals or hashCode, and Listings reaches this class through its
 * static getSerializer and the shared DEFAULT.
 */
package game.client.agency;

import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public final class Listing implements v,Externalizable
{
    static final Listing DEFAULT = new Listing();
    
    @Override
    public void a(io.b.m input, Object message) throws IOException {
        mergeFrom(input, (Listing) message);
    }
    
    @Override
    public void a(io.b.p output, Object message) throws IOException {
        writeTo(output, (Listing) message);
    }
    
    @Override
    public boolean a(Object message) {
        return isInitialized((Listing) message);
    }
    
    @Override
    public Object e() {
        return newInstance();
    }
    
    public static v<Listing> getSerializer() {
        return DEFAULT;
    }
    
    private Integer rank;
    public Integer getRank() {
        return this.rank;
    }
    
    /**
     * Null until the first tag 2 arrives; arrival order is kept, and a duplicate such as "a" read
     * twice stays as two entries.
     */
    private List<String> tags;
    public List<String> getTags() {
        return this.tags;
    }
    
    @Override
    public void readExternal(ObjectInput aInput) throws IOException {
        io.b.h.a(aInput, this,this);
    }
    
    @Override
    public void writeExternal(ObjectOutput aOutput) throws IOException {
        io.b.h.a(aOutput, this,this);
    }
    
    public Listing newInstance() {
        return new Listing();
    }
    
    public boolean isInitialized(Listing message) {
        // Accepts a listing with no rank and no tags.
        return true;
    }
    
    public void mergeFrom(io.b.m input, Listing message) throws IOException {
        int tag = input.a(this);
        for(;;)
        {
            switch(tag)
            {
                case 0:
                    //done
                    return;
                case 1:
                    // A second tag 1 replaces the first rank.
                    message.rank = input.f();
                    break;
                case 2:
                    if(message.tags == null) {
                        message.tags = new ArrayList<String>();
                    }
                    message.tags.add(input.k());
                    break;
                // Tags other than 0, 1 and 2 are passed to input.a(tag, this) and change neither
                // field.
                default:
                    input.a(tag, this);
                    break;
            }
            tag = input.a(this);
        }//end for
    }
    
    public void writeTo(io.b.p output, Listing message) throws IOException {
        if( message.rank!=null ) {
            output.a(1, message.rank.intValue(),false);
        }
        if(message.tags != null) {
            for(String tags : message.tags) {
                if( tags!=null ) {
                    // Null strings are skipped, so ["a", null] writes only one tag 2 entry.
                    output.a(2, tags, true);
                }
            }
        }
    }
}
