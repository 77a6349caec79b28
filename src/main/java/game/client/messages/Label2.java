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
public final class Label2 implements v, Externalizable {
    static final Label2 DEFAULT_INSTANCE = new Label2();

    private String text;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (Label2) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (Label2) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((Label2) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public String getCards() { return text; }

    @Override public void readExternal(ObjectInput in) throws java.io.IOException { io.b.h.a(in, this, this); }
    @Override public void writeExternal(ObjectOutput out) throws java.io.IOException { io.b.h.a(out, this, this); }
    public v<Label2> schema() { return DEFAULT_INSTANCE; }
    public Label2 newInstance() { return new Label2(); }
    public boolean isInitialized(Label2 message) { return true; }

    /**
     * Stops at field number 0. Any other number is skipped, so text stays null unless field 2 is
     * present.
     */
    public void mergeFrom(m input, Label2 message) throws java.io.IOException {
        for (int number = input.a(this);; number = input.a(this)) {
            switch (number) {
                case 0: return;
                case 2: {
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
    public void writeTo(p output, Label2 message) throws java.io.IOException {
        if (message.text != null) {
            output.a(2, message.text, false);
        }
    }
}
