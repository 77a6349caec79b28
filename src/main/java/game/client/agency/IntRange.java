/*
 * Holds an optional min on tag 1 and max on tag 2, read by mergeFrom until tag 0 and written by
 * writeTo only when non-null. It defines no equals or hashCode, so two ranges with equal bounds
 * compare by identity. Summary reads and writes its ranges through the static getSerializer.
 */
package game.client.agency;

import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class IntRange implements v,Externalizable
{
    static final IntRange DEFAULT = new IntRange();
    
    @Override
    public void a(io.b.m input, Object message) throws IOException {
        mergeFrom(input, (IntRange) message);
    }
    
    @Override
    public void a(io.b.p output, Object message) throws IOException {
        writeTo(output, (IntRange) message);
    }
    
    @Override
    public boolean a(Object message) {
        return isInitialized((IntRange) message);
    }
    
    @Override
    public Object e() {
        return newInstance();
    }
    
    public static v<IntRange> getSerializer() {
        return DEFAULT;
    }
    
    /**
     * Nothing here checks that min is at most max, so a range read with min 5 and max 2 is kept as
     * it is.
     */
    private Integer min;
    public Integer getMin() {
        return this.min;
    }
    
    private Integer max;
    public Integer getMax() {
        return this.max;
    }
    
    @Override
    public void readExternal(ObjectInput aInput) throws IOException {
        io.b.h.a(aInput, this,this);
    }
    
    @Override
    public void writeExternal(ObjectOutput aOutput) throws IOException {
        io.b.h.a(aOutput, this,this);
    }
    
    public IntRange newInstance() {
        return new IntRange();
    }
    
    /**
     * Returns true even when both bounds are null.
     */
    public boolean isInitialized(IntRange message) {
        return true;
    }
    
    public void mergeFrom(io.b.m input, IntRange message) throws IOException {
        int tag = input.a(this);
        for(;;)
        {
            switch(tag)
            {
                case 0:
                    //done
                    return;
                // Each bound is overwritten by a repeated tag, so min 1 followed by min 4 leaves
                // 4.
                case 1:
                    message.min = input.f();
                    break;
                case 2:
                    message.max = input.f();
                    break;
                default:
                    input.a(tag, this);
                    break;
            }
            tag = input.a(this);
        }//end for
    }
    
    public void writeTo(io.b.p output, IntRange message) throws IOException {
        if( message.min!=null ) {
            output.a(1, message.min.intValue(),false);
        }
        if( message.max!=null ) {
            output.a(2, message.max.intValue(),false);
        }
    }
}
