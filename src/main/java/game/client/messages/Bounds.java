/*
 * Holds two optional Integer fields and encodes them itself. mergeFrom fills a target instance
 * from the numbers that input.a(this) yields, until it yields 0. writeTo emits only the fields
 * that are set, under numbers 2 and 3. The overrides taking Object cast and forward to these typed
 * methods, and Java serialization goes through io.b.h.a with this object passed twice.
 */
package game.client.messages;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class Bounds implements v, Externalizable {
    /**
     * Shared instance that schema() hands out. mergeFrom and writeTo act on their message
     * argument, so this instance's own fields stay null unless it is itself passed in.
     */
    static final Bounds DEFAULT_INSTANCE = new Bounds();
    private Integer start;
    private Integer end;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (Bounds) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (Bounds) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((Bounds) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public Integer getBetAmount() { return start; }
    public Integer getPlayerId() { return end; }

    /**
     * Externalizable needs a public no-argument constructor, which Java supplies here because none
     * is declared.
     */
    @Override public void readExternal(ObjectInput in) throws java.io.IOException { io.b.h.a(in, this, this); }
    @Override public void writeExternal(ObjectOutput out) throws java.io.IOException { io.b.h.a(out, this, this); }
    public v<Bounds> schema() { return DEFAULT_INSTANCE; }
    public Bounds newInstance() { return new Bounds(); }
    public boolean isInitialized(Bounds message) { return true; }

    public void mergeFrom(m input, Bounds message) throws java.io.IOException {
        for (int number = input.a(this);; number = input.a(this)) {
            switch (number) {
                case 0: return;
                case 2: {
                    message.start = input.f();
                    break;
                }
                case 3: {
                    message.end = input.f();
                    break;
                }
                default: {
                    input.a(number, this);
                    break;
                }
            }
        }
    }

    public void writeTo(p output, Bounds message) throws java.io.IOException {
        if (message.start != null) {
            output.a(2, message.start, false);
        }
        if (message.end != null) {
            output.a(3, message.end, false);
        }
    }
}
