/*
 * Bundles six nested messages and moves them to and from a tagged stream, each under its own tag.
 * The a and e overrides cast their argument and forward to the typed mergeFrom, writeTo,
 * isInitialized and newInstance, which work only on the message argument, so DEFAULT holds no
 * data. mergeFrom and writeTo must pair each field with the same tag and serializer. equals and
 * hashCode both cover all six fields, so a field added later belongs in both.
 */
package game.client.agency;

import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

/**
 * Groups six nested messages; tag 6 is not handled, so on reading it takes the default skip path.
 */
public final class TopupConfig implements v,Externalizable
{
    /**
     * getSerializer hands out this one instance. Because the typed methods act only on their
     * message argument, its own fields stay null.
     */
    static final TopupConfig DEFAULT = new TopupConfig();
    
    /**
     * equals and hashCode compare these nested objects with Objects.equals, but Summary defines
     * neither, so two accounts with equal-looking billing still differ unless they share the same
     * Summary instance.
     */
    private Group details;
    public Group getDetails() {
        return this.details;
    }
    
    private PointList preferences;
    public PointList getPreferences() {
        return this.preferences;
    }
    
    private TagList wallet;
    public TagList getWallet() {
        return this.wallet;
    }
    
    private NodeList contact;
    public NodeList getContact() {
        return this.contact;
    }
    
    private Summary billing;
    public Summary getBilling() {
        return this.billing;
    }
    
    private Section history;
    public Section getHistory() {
        return this.history;
    }
    
    @Override
    public void a(io.b.m input, Object message) throws IOException {
        mergeFrom(input, (TopupConfig) message);
    }
    
    @Override
    public void a(io.b.p output, Object message) throws IOException {
        writeTo(output, (TopupConfig) message);
    }
    
    @Override
    public boolean a(Object message) {
        return isInitialized((TopupConfig) message);
    }
    
    @Override
    public Object e() {
        return newInstance();
    }
    
    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public boolean equals(Object aThat) {
        // The same instance short-cuts to true. Otherwise the exact class is compared, so null or
        // any other type gives false.
        if (this == aThat) return true;

        if ( aThat == null || ( this.getClass() != aThat.getClass() ) ) return false;

        TopupConfig that = (TopupConfig) aThat;
        // Objects.equals treats two nulls as a match, so two freshly made configs with all six
        // fields null are equal.
        return 
            Objects.equals(this.details, that.details) &&
            Objects.equals(this.preferences, that.preferences) &&
            Objects.equals(this.wallet, that.wallet) &&
            Objects.equals(this.contact, that.contact) &&
            Objects.equals(this.billing, that.billing) &&
            Objects.equals(this.history, that.history); 
    }
    
    @Override
    public int hashCode() {
        // Uses the same six fields as equals, so equal configs get equal hashes. Every config with
        // all fields null hashes to the same fixed value.
        return Objects.hash(this.details,this.preferences,this.wallet,this.contact,this.billing,this.history);  
    }
    
    @Override
    public void readExternal(ObjectInput aInput) throws IOException {
        io.b.h.a(aInput, this,this);
    }
    
    @Override
    public void writeExternal(ObjectOutput aOutput) throws IOException {
        io.b.h.a(aOutput, this,this);
    }
    
    /**
     * Must be called on an instance, yet it always returns the shared DEFAULT, whichever instance
     * it is called on.
     */
    public v<TopupConfig> getSerializer() {
        return DEFAULT;
    }
    
    public TopupConfig newInstance() {
        return new TopupConfig();
    }
    
    /**
     * No field is required, so a config with all six fields null counts as complete.
     */
    public boolean isInitialized(TopupConfig message) {
        return true;
    }
    
    public void mergeFrom(io.b.m input, TopupConfig message) throws IOException {
        // The loop ends only on tag 0. Each pass switches on the current tag and fetches the next
        // one at the bottom.
        int tag = input.a(this);
        for(;;)
        {
            switch(tag)
            {
                case 0:
                    //done
                    return;
                case 1:
                    // Each nested field is merged into its current value, so repeated tags or
                    // reading into an existing account combine data rather than replace it.
                    message.details = input.a(message.details,Group.schema());
                    break;
                case 2:
                    message.preferences = input.a(message.preferences,PointList.schema());
                    break;
                case 3:
                    message.wallet = input.a(message.wallet,TagList.schema());
                    break;
                case 4:
                    message.contact = input.a(message.contact,NodeList.schema());
                    break;
                case 5:
                    // billing is the one field read with Summary.getSerializer rather than a
                    // schema() call. writeTo uses the same pairing, and the two must stay matched
                    // for billing to read back.
                    message.billing = input.a(message.billing,Summary.getSerializer());
                    break;
                // Tag 7 follows tag 5 with no case for 6, so writeTo and mergeFrom must keep the
                // same numbers for history to round-trip.
                case 7:
                    message.history = input.a(message.history,Section.schema());
                    break;
                default:
                    // Any unmatched tag goes back to the input together with this serializer, and
                    // reading carries on.
                    input.a(tag, this);
                    break;
            }
            tag = input.a(this);
        }//end for
    }
    
    public void writeTo(io.b.p output, TopupConfig message) throws IOException {
        // Only non-null nested messages are written, so a null field reads back as null.
        if( message.details!=null ) {
            // Fields go out in ascending tag order, 1 to 5 and then 7. A config with only history
            // set writes a single tag-7 field.
            output.a(1, message.details, Group.schema(),false);
        }
        if( message.preferences!=null ) {
            output.a(2, message.preferences, PointList.schema(),false);
        }
        if( message.wallet!=null ) {
            output.a(3, message.wallet, TagList.schema(),false);
        }
        if( message.contact!=null ) {
            output.a(4, message.contact, NodeList.schema(),false);
        }
        if( message.billing!=null ) {
            output.a(5, message.billing, Summary.getSerializer(),false);
        }
        if( message.history!=null ) {
            output.a(7, message.history, Section.schema(),false);
        }
    }
}
