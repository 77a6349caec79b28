/*
 * Message with a single string, plugged into the io.b schema interface. The a and e overrides
 * forward to mergeFrom, writeTo, isInitialized and newInstance, and Java serialization passes the
 * stream to io.b.h with this object as both message and schema. One shared default instance serves
 * as the schema.
 */
package game.client.messages;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Single-string message carried under field number 2, not 1; a sender must use that number or the
 * text is skipped as unknown.
 */
public final class DealCards implements v, Externalizable {
    /**
     * The shared object that schema() returns.
     */
    static final DealCards DEFAULT_INSTANCE = new DealCards();

    /**
     * Read through getCards; it stays null until field 2 is read.
     */
    private String text;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (DealCards) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (DealCards) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((DealCards) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public String getCards() { return text; }

    @Override public void readExternal(ObjectInput in) throws java.io.IOException { io.b.h.a(in, this, this); }
    @Override public void writeExternal(ObjectOutput out) throws java.io.IOException { io.b.h.a(out, this, this); }
    public v<DealCards> schema() { return DEFAULT_INSTANCE; }
    public DealCards newInstance() { return new DealCards(); }
    /**
     * Always true, so a message with no text still counts as initialized.
     */
    public boolean isInitialized(DealCards message) { return true; }

    /**
     * Stops at field number 0. Any other number is skipped, so text stays null unless field 2 is
     * present.
     */
    public void mergeFrom(m input, DealCards message) throws java.io.IOException {
        // input.a(this) yields the next field number, and the loop ends only at number 0 or when
        // the reader throws.
        for (int number = input.a(this);; number = input.a(this)) {
            switch (number) {
                case 0: return;
                case 2: {
                    // A second field 2 overwrites the earlier text.
                    message.text = input.k();
                    break;
                }
                default: {
                    input.a(number, this);
                    break;
                }
            }
        }
    }

    /**
     * An empty string is still written; only null is left out.
     */
    public void writeTo(p output, DealCards message) throws java.io.IOException {
        if (message.text != null) {
            // The false flag is passed for this single string field.
            output.a(2, message.text, false);
        }
    }
}
