/*
 * Holds three optional Integers and an optional Boolean under numbers 1 to 4, and serializes them
 * through mergeFrom and writeTo, which the Object-typed overrides reach by casting. Profile uses
 * its static schema() to read and write each element of its item list.
 */
package game.client.messages;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class Options implements v, Externalizable {
    static final Options DEFAULT_INSTANCE = new Options();

    /**
     * Static access to the shared instance; getSchema returns the same object from an instance.
     */
    public static v<Options> schema() { return DEFAULT_INSTANCE; }

    private Integer left;
    private Integer top;
    private Integer right;
    /**
     * Boxed so that an unread flag stays null and can be told apart from false; writeTo skips it
     * when null.
     */
    private Boolean visible;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (Options) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (Options) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((Options) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * getFromId, getToId, getAmount and getAccepted return left, top, right and visible, in that
     * order.
     */
    public Integer getFromId() { return left; }
    public Integer getToId() { return top; }
    public Integer getAmount() { return right; }
    public Boolean getAccepted() { return visible; }

    @Override public void readExternal(ObjectInput in) throws java.io.IOException { io.b.h.a(in, this, this); }
    @Override public void writeExternal(ObjectOutput out) throws java.io.IOException { io.b.h.a(out, this, this); }
    public v<Options> getSchema() { return DEFAULT_INSTANCE; }
    public Options newInstance() { return new Options(); }
    public boolean isInitialized(Options message) { return true; }

    public void mergeFrom(m input, Options message) throws java.io.IOException {
        // Numbers 1 to 3 fill the Integers through input.f(), and 4 fills the Boolean through
        // input.g(). 0 ends the loop and other numbers go to input.a(number, this).
        for (int number = input.a(this);; number = input.a(this)) {
            switch (number) {
                case 0: return;
                case 1: {
                    message.left = input.f();
                    break;
                }
                case 2: {
                    message.top = input.f();
                    break;
                }
                case 3: {
                    message.right = input.f();
                    break;
                }
                case 4: {
                    message.visible = input.g();
                    break;
                }
                default: {
                    input.a(number, this);
                    break;
                }
            }
        }
    }

    public void writeTo(p output, Options message) throws java.io.IOException {
        // Fields are written in number order and only when non-null, so an Options with only
        // visible set writes just field 4.
        if (message.left != null) {
            output.a(1, message.left, false);
        }
        if (message.top != null) {
            output.a(2, message.top, false);
        }
        if (message.right != null) {
            output.a(3, message.right, false);
        }
        if (message.visible != null) {
            output.a(4, message.visible, false);
        }
    }
}
