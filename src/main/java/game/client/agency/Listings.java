/*
 * Wraps a list of Listing messages under tag 1. mergeFrom appends one element per tag 1 until tag
 * 0, passing null and Listing.getSerializer() to input.a for each, and writeTo emits one tag 1
 * entry per non-null element. Like Listing it has no equals or hashCode, and its getSerializer is
 * an instance method returning DEFAULT.
 */
package game.client.agency;

import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public final class Listings implements v,Externalizable
{
    static final Listings DEFAULT = new Listings();
    
    /**
     * Stays null when no tag 1 is read, so callers of getItems must handle null as well as an
     * empty list; an empty list writes nothing and reads back as null.
     */
    private List<game.client.agency.Listing> items;
    public List<game.client.agency.Listing> getItems() {
        return this.items;
    }
    
    @Override
    public void a(io.b.m input, Object message) throws IOException {
        mergeFrom(input, (Listings) message);
    }
    
    @Override
    public void a(io.b.p output, Object message) throws IOException {
        writeTo(output, (Listings) message);
    }
    
    @Override
    public boolean a(Object message) {
        return isInitialized((Listings) message);
    }
    
    @Override
    public Object e() {
        return newInstance();
    }
    
    @Override
    public void readExternal(ObjectInput aInput) throws IOException {
        io.b.h.a(aInput, this,this);
    }
    
    @Override
    public void writeExternal(ObjectOutput aOutput) throws IOException {
        io.b.h.a(aOutput, this,this);
    }
    
    public v<Listings> getSerializer() {
        return DEFAULT;
    }
    
    public Listings newInstance() {
        return new Listings();
    }
    
    public boolean isInitialized(Listings message) {
        return true;
    }
    
    public void mergeFrom(io.b.m input, Listings message) throws IOException {
        // Merging into a Listings that already holds items adds to them, so 2 existing items plus
        // 2 read give 4.
        int tag = input.a(this);
        for(;;)
        {
            switch(tag)
            {
                case 0:
                    //done
                    return;
                case 1:
                    if(message.items == null) {
                        message.items = new ArrayList<game.client.agency.Listing>();
                    }
                    message.items.add(input.a(null,game.client.agency.Listing.getSerializer()));
                    break;
                default:
                    input.a(tag, this);
                    break;
            }
            tag = input.a(this);
        }//end for
    }
    
    public void writeTo(io.b.p output, Listings message) throws IOException {
        if(message.items != null) {
            for(game.client.agency.Listing items : message.items) {
                // A null element is skipped, so the list read back can be shorter than the one
                // written.
                if( items!=null ) {
                    output.a(1, items, game.client.agency.Listing.getSerializer(),true);
                }
            }
        }
    }
}
