/*
 * Holds an optional Integer code and String message under numbers 2 and 3, reading them in
 * mergeFrom and writing them in writeTo. The Object-typed overrides cast to Notice and forward
 * there.
 */
package game.client.messages;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class Notice implements v, Externalizable {
    static final Notice DEFAULT_INSTANCE = new Notice();

    private Integer code;
    /**
     * Shares its name with the message parameter of mergeFrom and writeTo, so message.message
     * there is this field of the argument.
     */
    private String message;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (Notice) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (Notice) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((Notice) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * getPlayerId returns code and getCards returns message, each null until set by mergeFrom.
     */
    public Integer getPlayerId() { return code; }
    public String getCards() { return message; }

    @Override public void readExternal(ObjectInput in) throws java.io.IOException { io.b.h.a(in, this, this); }
    @Override public void writeExternal(ObjectOutput out) throws java.io.IOException { io.b.h.a(out, this, this); }
    public v<Notice> schema() { return DEFAULT_INSTANCE; }
    public Notice newInstance() { return new Notice(); }
    public boolean isInitialized(Notice message) { return true; }

    public void mergeFrom(m input, Notice message) throws java.io.IOException {
        // Loops until input.a(this) returns 0. A repeated number overwrites the earlier value, and
        // any number other than 2 or 3 goes to input.a(number, this).
        for (int number = input.a(this);; number = input.a(this)) {
            switch (number) {
                case 0: return;
                case 2: {
                    message.code = input.f();
                    break;
                }
                case 3: {
                    message.message = input.k();
                    break;
                }
                default: {
                    input.a(number, this);
                    break;
                }
            }
        }
    }

    public void writeTo(p output, Notice message) throws java.io.IOException {
        // Only non-null fields are written, so an empty Notice writes nothing.
        if (message.code != null) {
            output.a(2, message.code, false);
        }
        if (message.message != null) {
            output.a(3, message.message, false);
        }
    }
}
