/*
 * Message with a string in field 1 and integers in fields 2 and 3, wired into the io.b schema
 * interface through forwarding overrides. getCards, getUserId and getScore return the values of
 * fields 1, 2 and 3. Externalizable passes the stream to io.b.h with this object as both message
 * and schema.
 */
package game.client.net.profile;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Message type for a label with optional size; unlike its siblings, its parser is exposed
 * statically so other messages can nest it.
 */
public final class Hand implements v, Externalizable {
    /**
     * The shared object that getParser returns.
     */
    static final Hand defaultInstance = new Hand();

    private String label;
    private Integer width;
    private Integer height;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (Hand) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeFields(output, (Hand) message);
    }

    @Override
    public boolean a(Object message) {
        // a(Object) maps to isEqualTo, which returns true for any message.
        return isEqualTo((Hand) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public static v<Hand> getParser() {
        return defaultInstance;
    }

    public String getCards() {
        return label;
    }

    public Integer getUserId() {
        return width;
    }

    public Integer getScore() {
        return height;
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException {
        h.a(input, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        h.a(output, this, this);
    }

    public Hand newInstance() {
        return new Hand();
    }

    public boolean isEqualTo(Hand message) {
        return true;
    }

    /**
     * Reads until field number 0; a repeated field 1, 2 or 3 replaces the earlier value.
     */
    public void mergeFrom(m input, Hand message) throws IOException {
        // field number 0 ends the message
        for (int number = input.a(this);; number = input.a(this)) {
            switch (number) {
                case 0:
                    return;
                // label
                case 1:
                    message.label = input.k();
                    break;
                // width
                case 2:
                    message.width = input.f();
                    break;
                // height
                case 3:
                    message.height = input.f();
                    break;
                // Unknown numbers are skipped so extra fields from a sender do not fail the read.
                default:
                    // No break follows because default is the last label, so control goes straight
                    // back to the loop.
                    input.a(number, this);
            }
        }
    }

    /**
     * Only non-null fields are written, so an all-null label serializes to no fields at all.
     */
    public void writeFields(p output, Hand message) throws IOException {
        if (message.label != null)
            output.a(1, message.label, false);

        if (message.width != null)
            output.a(2, message.width.intValue(), false);

        if (message.height != null)
            output.a(3, message.height.intValue(), false);
    }
}
