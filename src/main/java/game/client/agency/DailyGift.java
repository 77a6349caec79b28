/*
 * Holds a list of integer rewards on tag 1, a day number on tag 2, a Boolean show on tag 3 and a
 * message string on tag 4. mergeFrom appends to rewards on each tag 1 and overwrites the single
 * fields on tags 2 to 4, looping until tag 0. writeTo keeps the same order and skips null values.
 * Unlike Agency it has no FIELD_NUMBERS map, and its getSerializer is an instance method returning
 * DEFAULT.
 */
package game.client.agency;

import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DailyGift implements v,Externalizable
{
    static final DailyGift DEFAULT = new DailyGift();
    
    /**
     * Created on the first tag 1 and appended to on each later one, so three tag 1 entries of 10,
     * 20 and 30 give [10, 20, 30] in arrival order.
     */
    private List<Integer> rewards;
    public List<Integer> getRewards() {
        return this.rewards;
    }
    
    private Integer dayNumber;
    public Integer getDayNumber() {
        return this.dayNumber;
    }
    
    /**
     * Boxed so that absent differs from false: false is written under tag 3, while null writes
     * nothing and reads back as null.
     */
    private Boolean show;
    public Boolean getShow() {
        return this.show;
    }
    
    /**
     * Shares its name with the message parameter of mergeFrom and writeTo, where message.message
     * means this field of the argument.
     */
    private String message;
    public String getMessage() {
        return this.message;
    }
    
    @Override
    public void a(io.b.m input, Object message) throws IOException {
        mergeFrom(input, (DailyGift) message);
    }
    
    @Override
    public void a(io.b.p output, Object message) throws IOException {
        writeTo(output, (DailyGift) message);
    }
    
    @Override
    public boolean a(Object message) {
        return isInitialized((DailyGift) message);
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

        DailyGift that = (DailyGift) aThat;
        // List.equals depends on order, so rewards [1, 2] and [2, 1] make two gifts unequal.
        return 
            Objects.equals(this.rewards, that.rewards) &&
            Objects.equals(this.dayNumber, that.dayNumber) &&
            Objects.equals(this.show, that.show) &&
            Objects.equals(this.message, that.message); 
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(this.rewards,this.dayNumber,this.show,this.message);  
    }
    
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("PB_DailyGift{");
        result.append("rewards=").append(this.rewards);
        result.append(", dayNumber=").append(this.dayNumber);
        result.append(", show=").append(this.show);
        result.append(", message=").append(this.message);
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
    
    public v<DailyGift> getSerializer() {
        return DEFAULT;
    }
    
    public DailyGift newInstance() {
        return new DailyGift();
    }
    
    /**
     * Accepts any mix of null fields, including a gift with every field null.
     */
    public boolean isInitialized(DailyGift message) {
        return true;
    }
    
    public void mergeFrom(io.b.m input, DailyGift message) throws IOException {
        int tag = input.a(this);
        for(;;)
        {
            switch(tag)
            {
                case 0:
                    //done
                    return;
                case 1:
                    if(message.rewards == null) {
                        message.rewards = new ArrayList<Integer>();
                    }
                    message.rewards.add(input.f());
                    break;
                case 2:
                    // A later tag 2 replaces an earlier one; unlike rewards, the single fields
                    // keep only the last value read.
                    message.dayNumber = input.f();
                    break;
                case 3:
                    message.show = input.g();
                    break;
                case 4:
                    message.message = input.k();
                    break;
                default:
                    input.a(tag, this);
                    break;
            }
            tag = input.a(this);
        }//end for
    }
    
    public void writeTo(io.b.p output, DailyGift message) throws IOException {
        if(message.rewards != null) {
            for(Integer rewards : message.rewards) {
                if( rewards!=null ) {
                    // Null rewards are skipped and intValue unboxes the rest, so a list [5, null,
                    // 7] writes two tag 1 entries.
                    output.a(1, rewards.intValue(), true);
                }
            }
        }
        if( message.dayNumber!=null ) {
            output.a(2, message.dayNumber.intValue(),false);
        }
        if( message.show!=null ) {
            output.a(3, message.show.booleanValue(),false);
        }
        if( message.message!=null ) {
            output.a(4, message.message, false);
        }
    }
}
