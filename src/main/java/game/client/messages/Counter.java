/*
 * Wraps one optional Integer, count, which getPlayerId returns, and serializes it under number 2
 * through mergeFrom and writeTo. The overrides typed on Object cast to Counter and forward to
 * them, so passing any other type throws ClassCastException.
 */
package game.client.messages;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class Counter implements v, Externalizable {
    static final Counter DEFAULT_INSTANCE = new Counter();
    private Integer count;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (Counter) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (Counter) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((Counter) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public Integer getPlayerId() { return count; }

    @Override public void readExternal(ObjectInput in) throws java.io.IOException { io.b.h.a(in, this, this); }
    @Override public void writeExternal(ObjectOutput out) throws java.io.IOException { io.b.h.a(out, this, this); }
    public v<Counter> schema() { return DEFAULT_INSTANCE; }
    public Counter newInstance() { return new Counter(); }
    public boolean isInitialized(Counter message) { return true; }

    public void mergeFrom(m input, Counter message) throws java.io.IOException {
        // Reads numbers from input.a(this) until it returns 0. Any number other than 2 is handed
        // to input.a(number, this) instead of being stored.
        for (int number = input.a(this);; number = input.a(this)) {
            switch (number) {
                case 0: return;
                case 2: {
                    message.count = input.f();
                    break;
                }
                default: {
                    input.a(number, this);
                    break;
                }
            }
        }
    }

    public void writeTo(p output, Counter message) throws java.io.IOException {
        // A null count writes nothing, so after mergeFrom an unset count is null again.
        if (message.count != null) {
            output.a(2, message.count, false);
        }
    }
}
