/*
 * Holds a list of Agency messages and moves it to and from a tagged form. mergeFrom loops over the
 * int values that input.a(this) returns and appends one Agency per tag 1 until a tag of 0. writeTo
 * emits one tag 1 entry per non-null Agency. The one-letter a and e overrides cast their Object
 * argument and forward to mergeFrom, writeTo, isInitialized and newInstance, while the
 * Externalizable hooks hand this to io.b.h.a; the shared DEFAULT is what getSerializer returns.
 */
package game.client.agency;

import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class Agencies implements v,Externalizable
{
    /**
     * One shared instance is what getSerializer returns; mergeFrom and writeTo act on their
     * message argument rather than on this, so its own list stays unchanged unless it is itself
     * passed as message.
     */
    static final Agencies DEFAULT = new Agencies();
    private final static HashMap<String,Integer> FIELD_NUMBERS = new HashMap<String,Integer>();
    static {
        // Maps the field name to 1, the same number mergeFrom's case 1 and writeTo use for the
        // list.
        FIELD_NUMBERS.put("agencies",1);
    }
    
    /**
     * Null until mergeFrom meets a tag 1, and the getter returns the list itself, so callers can
     * change it in place; an empty list writes no entries and reads back as null, which equals
     * treats as different from empty.
     */
    private List<game.client.agency.Agency> agencies;
    public List<game.client.agency.Agency> getAgencies() {
        return this.agencies;
    }
    
    @Override
    public void a(io.b.m input, Object message) throws IOException {
        mergeFrom(input, (Agencies) message);
    }
    
    @Override
    public void a(io.b.p output, Object message) throws IOException {
        writeTo(output, (Agencies) message);
    }
    
    @Override
    public boolean a(Object message) {
        return isInitialized((Agencies) message);
    }
    
    @Override
    public Object e() {
        return newInstance();
    }
    
    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public boolean equals(Object aThat) {
        if (this == aThat) return true;

        if ( aThat == null || ( this.getClass() != aThat.getClass() ) ) return false;

        Agencies that = (Agencies) aThat;
        return 
            Objects.equals(this.agencies, that.agencies); 
    }
    
    @Override
    public int hashCode() {
        // Objects.hash wraps the one field in an array, so a null list hashes to 31 * 1 + 0 = 31.
        return Objects.hash(this.agencies);  
    }
    
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("PB_Agencies{");
        result.append("agencies=").append(this.agencies);
        result.append("}");
        return result.toString();
    }
    
    @Override
    public void readExternal(ObjectInput aInput) throws IOException {
        // Externalizable rebuilds an object through the public no-arg constructor, here the
        // implicit one, before calling readExternal, so adding only constructors with parameters
        // would break this path.
        io.b.h.a(aInput, this,this);
    }
    
    @Override
    public void writeExternal(ObjectOutput aOutput) throws IOException {
        io.b.h.a(aOutput, this,this);
    }
    
    public v<Agencies> getSerializer() {
        return DEFAULT;
    }
    
    public Agencies newInstance() {
        return new Agencies();
    }
    
    /**
     * Returns true whatever the fields hold, so even an instance with a null list passes.
     */
    public boolean isInitialized(Agencies message) {
        return true;
    }
    
    public void mergeFrom(io.b.m input, Agencies message) throws IOException {
        // The first tag is read before the loop and the next at the end of every pass; a first tag
        // of 0 returns at once and leaves message unchanged.
        int tag = input.a(this);
        for(;;)
        {
            switch(tag)
            {
                case 0:
                    //done
                    return;
                // Merges rather than replaces: a message already holding 2 agencies that meets 3
                // tag 1 entries ends with 5, and null is passed where Summary's tag 2 case passes
                // its current field, so each tag 1 adds a separate element.
                case 1:
                    if(message.agencies == null) {
                        message.agencies = new ArrayList<game.client.agency.Agency>();
                    }
                    message.agencies.add(input.a(null,game.client.agency.Agency.getSerializer()));
                    break;
                // Tags other than 0 and 1 go to input.a(tag, this) and are not stored in any field
                // here.
                default:
                    input.a(tag, this);
                    break;
            }
            tag = input.a(this);
        }//end for
    }
    
    public void writeTo(io.b.p output, Agencies message) throws IOException {
        if(message.agencies != null) {
            for(game.client.agency.Agency agencies : message.agencies) {
                // Null elements are skipped, so a list [a, null, b] writes two entries and reads
                // back as [a, b].
                if( agencies!=null ) {
                    output.a(1, agencies, game.client.agency.Agency.getSerializer(),true);
                }
            }
        }
    }
}
