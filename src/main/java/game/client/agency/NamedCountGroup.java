/*
 * Holds a name and a list of NamedCount entries and moves them to and from a tagged stream. Each
 * instance also serves as its own serializer: the a and e overrides cast their argument and
 * forward to mergeFrom, writeTo, isInitialized and newInstance. Those methods only ever touch the
 * message argument, so the shared DEFAULT carries no data of its own. mergeFrom fills fields as
 * tags arrive, and writeTo emits only the fields that are set.
 */
package game.client.agency;

import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

/**
 * A name on tag 1 and a repeated NamedCount list on tag 2.
 */
public final class NamedCountGroup implements v,Externalizable
{
    /**
     * getSerializer returns this instance as the serializer for every caller. Its own name and
     * entries stay null, because the typed methods write only into their message argument.
     */
    static final NamedCountGroup DEFAULT = new NamedCountGroup();
    
    @Override
    public void a(io.b.m input, Object message) throws IOException {
        mergeFrom(input, (NamedCountGroup) message);
    }
    
    @Override
    public void a(io.b.p output, Object message) throws IOException {
        writeTo(output, (NamedCountGroup) message);
    }
    
    @Override
    public boolean a(Object message) {
        return isInitialized((NamedCountGroup) message);
    }
    
    @Override
    public Object e() {
        return newInstance();
    }
    
    public static v<NamedCountGroup> getSerializer() {
        return DEFAULT;
    }
    
    private String name;
    public String getName() {
        return this.name;
    }
    
    private List<game.client.agency.NamedCount> entries;
    public List<game.client.agency.NamedCount> getEntries() {
        return this.entries;
    }
    
    @Override
    public void readExternal(ObjectInput aInput) throws IOException {
        io.b.h.a(aInput, this,this);
    }
    
    @Override
    public void writeExternal(ObjectOutput aOutput) throws IOException {
        io.b.h.a(aOutput, this,this);
    }
    
    public NamedCountGroup newInstance() {
        return new NamedCountGroup();
    }
    
    /**
     * No field is required, so every message counts as complete, even one with no name and no
     * entries.
     */
    public boolean isInitialized(NamedCountGroup message) {
        return true;
    }
    
    /**
     * Merges rather than resets. A second tag 1 replaces the name, and entries append to any list
     * already present, so reading the same bytes twice into one message doubles the list.
     */
    public void mergeFrom(io.b.m input, NamedCountGroup message) throws IOException {
        int tag = input.a(this);
        // The loop ends only on tag 0. Each pass switches on the current tag and fetches the next
        // one at the bottom.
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
                    // The list exists only after the first tag 2, so getEntries returns null for a
                    // group with no entries.
                    if(message.entries == null) {
                        message.entries = new ArrayList<game.client.agency.NamedCount>();
                    }
                    message.entries.add(input.a(null,game.client.agency.NamedCount.getSerializer()));
                    break;
                default:
                    // Any other tag goes back to the input together with this serializer, and
                    // reading carries on, so an unmatched field does not end the read.
                    input.a(tag, this);
                    break;
            }
            tag = input.a(this);
        }//end for
    }
    
    public void writeTo(io.b.p output, NamedCountGroup message) throws IOException {
        // A null name writes nothing, so a fresh message read back from these bytes keeps a null
        // name, not an empty one.
        if( message.name!=null ) {
            output.a(1, message.name, false);
        }
        if(message.entries != null) {
            for(game.client.agency.NamedCount entries : message.entries) {
                // Null entries are dropped when writing, so their positions in the list are not
                // kept.
                if( entries!=null ) {
                    // Tag 2 is written once per element, so a list of three entries becomes three
                    // tag-2 fields, and mergeFrom rebuilds them in the same order.
                    output.a(2, entries, game.client.agency.NamedCount.getSerializer(),true);
                }
            }
        }
    }
}
