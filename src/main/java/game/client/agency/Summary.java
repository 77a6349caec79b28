/*
 * Combines a list of IntRange messages with two nested single messages, reading them in one tag
 * loop that stops at 0 and writing them in tag order 1, 2, 3. Ranges are appended one per tag 1,
 * each starting from null. The group and details fields are handed to input.a together with their
 * current value, and the result is stored back. writeTo skips null ranges and null nested fields.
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
 * Holds ranges on tag 1, a NamedCountGroup on tag 2 and a Section on tag 3; unlike Agencies and Agency, it
 * has no equals or hashCode, so comparisons use identity.
 */
public final class Summary implements v,Externalizable
{
    static final Summary DEFAULT = new Summary();
    
    @Override
    public void a(io.b.m input, Object message) throws IOException {
        mergeFrom(input, (Summary) message);
    }
    
    @Override
    public void a(io.b.p output, Object message) throws IOException {
        writeTo(output, (Summary) message);
    }
    
    @Override
    public boolean a(Object message) {
        return isInitialized((Summary) message);
    }
    
    @Override
    public Object e() {
        return newInstance();
    }
    
    public static v<Summary> getSerializer() {
        return DEFAULT;
    }
    
    /**
     * Null until the first tag 1; each tag 1 appends, so two ranges read give a list of two in
     * arrival order.
     */
    private List<game.client.agency.IntRange> ranges;
    public List<game.client.agency.IntRange> getRanges() {
        return this.ranges;
    }
    
    private game.client.agency.NamedCountGroup group;
    public game.client.agency.NamedCountGroup getGroup() {
        return this.group;
    }
    
    /**
     * Null unless tag 3 was read, and writeTo then writes nothing under tag 3.
     */
    private Section details;
    public Section getDetails() {
        return this.details;
    }
    
    @Override
    public void readExternal(ObjectInput aInput) throws IOException {
        io.b.h.a(aInput, this,this);
    }
    
    @Override
    public void writeExternal(ObjectOutput aOutput) throws IOException {
        io.b.h.a(aOutput, this,this);
    }
    
    public Summary newInstance() {
        return new Summary();
    }
    
    /**
     * No field is required, so a Summary with every field null passes.
     */
    public boolean isInitialized(Summary message) {
        return true;
    }
    
    public void mergeFrom(io.b.m input, Summary message) throws IOException {
        int tag = input.a(this);
        for(;;)
        {
            switch(tag)
            {
                case 0:
                    //done
                    return;
                case 1:
                    if(message.ranges == null) {
                        message.ranges = new ArrayList<game.client.agency.IntRange>();
                    }
                    message.ranges.add(input.a(null,game.client.agency.IntRange.getSerializer()));
                    break;
                case 2:
                    // The current group is passed in, so a second tag 2 is merged into the
                    // existing NamedCountGroup rather than replacing it.
                    message.group = input.a(message.group,game.client.agency.NamedCountGroup.getSerializer());
                    break;
                case 3:
                    // Follows the tag 2 pattern, with the current details passed in and the result
                    // stored back, but Section.schema() takes the place of getSerializer().
                    message.details = input.a(message.details,Section.schema());
                    break;
                default:
                    input.a(tag, this);
                    break;
            }
            tag = input.a(this);
        }//end for
    }
    
    public void writeTo(io.b.p output, Summary message) throws IOException {
        if(message.ranges != null) {
            for(game.client.agency.IntRange ranges : message.ranges) {
                // Null ranges are skipped, and the whole list is written before group and details.
                if( ranges!=null ) {
                    output.a(1, ranges, game.client.agency.IntRange.getSerializer(),true);
                }
            }
        }
        // Written once with the flag false, as every single nested field here is, after all tag 1
        // entries.
        if( message.group!=null ) {
            output.a(2, message.group, game.client.agency.NamedCountGroup.getSerializer(),false);
        }
        if( message.details!=null ) {
            output.a(3, message.details, Section.schema(),false);
        }
    }
}
