/*
 * Holds five optional strings, each under its own tag from 1 to 5, which FIELD_NUMBERS also lists
 * by name. mergeFrom loops over the tags from its input and stores the value of input.k() into the
 * matching field until tag 0, and writeTo emits only the fields that are non-null. equals,
 * hashCode and toString cover all five fields. The static getSerializer hands out the shared
 * DEFAULT, which Agencies passes when it reads or writes each list element.
 */
package game.client.agency;

import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Objects;

public final class Agency implements v,Externalizable
{
    /**
     * Returned by the static getSerializer, so Agencies reaches it without needing an Agency
     * instance.
     */
    static final Agency DEFAULT = new Agency();
    private final static HashMap<String,Integer> FIELD_NUMBERS = new HashMap<String,Integer>();
    static {
        FIELD_NUMBERS.put("username",1);
        FIELD_NUMBERS.put("fullname",2);
        FIELD_NUMBERS.put("mobile",3);
        FIELD_NUMBERS.put("facebook",4);
        FIELD_NUMBERS.put("address",5);
    }
    
    @Override
    public void a(io.b.m input, Object message) throws IOException {
        mergeFrom(input, (Agency) message);
    }
    
    @Override
    public void a(io.b.p output, Object message) throws IOException {
        writeTo(output, (Agency) message);
    }
    
    @Override
    public boolean a(Object message) {
        return isInitialized((Agency) message);
    }
    
    @Override
    public Object e() {
        return newInstance();
    }
    
    public static v<Agency> getSerializer() {
        return DEFAULT;
    }
    
    /**
     * As with the other four strings, null means absent: writeTo skips it, and after a read it
     * stays null unless tag 1 appeared.
     */
    private String username;
    public String getUsername() {
        return this.username;
    }
    
    private String fullname;
    public String getFullname() {
        return this.fullname;
    }
    
    private String mobile;
    public String getMobile() {
        return this.mobile;
    }
    
    private String facebook;
    public String getFacebook() {
        return this.facebook;
    }
    
    private String address;
    public String getAddress() {
        return this.address;
    }
    
    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public boolean equals(Object aThat) {
        if (this == aThat) return true;

        // getClass is compared rather than using instanceof; because the class is final, the two
        // agree for every non-null argument.
        if ( aThat == null || ( this.getClass() != aThat.getClass() ) ) return false;

        Agency that = (Agency) aThat;
        return 
            Objects.equals(this.username, that.username) &&
            Objects.equals(this.fullname, that.fullname) &&
            Objects.equals(this.mobile, that.mobile) &&
            Objects.equals(this.facebook, that.facebook) &&
            Objects.equals(this.address, that.address); 
    }
    
    @Override
    public int hashCode() {
        // With all five fields null the result is 31^5 = 28629151, since Objects.hash starts at 1
        // and multiplies by 31 for each null.
        return Objects.hash(this.username,this.fullname,this.mobile,this.facebook,this.address);  
    }
    
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // A message with only username "x" prints as PB_Agency{username=x, fullname=null,
        // mobile=null, facebook=null, address=null}.
        result.append("PB_Agency{");
        result.append("username=").append(this.username);
        result.append(", fullname=").append(this.fullname);
        result.append(", mobile=").append(this.mobile);
        result.append(", facebook=").append(this.facebook);
        result.append(", address=").append(this.address);
        result.append("}");
        return result.toString();
    }
    
    @Override
    public void readExternal(ObjectInput aInput) throws IOException {
        io.b.h.a(aInput, this,this);
    }
    
    @Override
    public void writeExternal(ObjectOutput aOutput) throws IOException {
        io.b.h.a(aOutput, this,this);
    }
    
    public Agency newInstance() {
        return new Agency();
    }
    
    /**
     * No field is required; a message with all five fields null is accepted.
     */
    public boolean isInitialized(Agency message) {
        return true;
    }
    
    public void mergeFrom(io.b.m input, Agency message) throws IOException {
        int tag = input.a(this);
        for(;;)
        {
            switch(tag)
            {
                case 0:
                    //done
                    return;
                // A repeated tag overwrites, so if tag 1 appears twice the later value is kept.
                case 1:
                    message.username = input.k();
                    break;
                case 2:
                    message.fullname = input.k();
                    break;
                case 3:
                    message.mobile = input.k();
                    break;
                case 4:
                    message.facebook = input.k();
                    break;
                case 5:
                    message.address = input.k();
                    break;
                // Unknown tags, such as 6, go to input.a(tag, this) and are not stored here.
                default:
                    input.a(tag, this);
                    break;
            }
            tag = input.a(this);
        }//end for
    }
    
    public void writeTo(io.b.p output, Agency message) throws IOException {
        // Fields are written in tag order 1 to 5, and an empty string is still written because
        // only null is tested.
        if( message.username!=null ) {
            output.a(1, message.username, false);
        }
        if( message.fullname!=null ) {
            output.a(2, message.fullname, false);
        }
        if( message.mobile!=null ) {
            output.a(3, message.mobile, false);
        }
        if( message.facebook!=null ) {
            output.a(4, message.facebook, false);
        }
        if( message.address!=null ) {
            output.a(5, message.address, false);
        }
    }
}
