/*
 * Maps a three-field message (a nested Roster, a string and an integer) to and from the io.b
 * reader and writer, with the class acting as its own schema through INSTANCE. readFields loops
 * over field numbers until 0, and writeFields emits the non-null fields in order 1 to 3.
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

public final class Badge implements v, Externalizable {

    static final Badge INSTANCE = new Badge();

    public void a(m reader, Object message) throws IOException {
        readFields(reader, ((Badge) message));
    }

    public void a(p writer, Object message) throws IOException {
        writeFields(writer, ((Badge) message));
    }

    public boolean a(Object message) {
        return accepts((Badge) message);
    }

    public Object e() {
        return create();
    }

    private Roster icon;
    public Roster getResult() {
        return icon;
    }

    private String caption;
    public String getCard() {
        return caption;
    }

    private Integer tier;
    public Integer getUserId() {
        return tier;
    }

    public void readExternal(ObjectInput input) throws IOException {
        h.a(input, this, this);
    }

    public void writeExternal(ObjectOutput output) throws IOException {
        h.a(output, this, this);
    }

    public v<Badge> schema() {
        return INSTANCE;
    }

    public Badge create() {
        return new Badge();
    }

    public boolean accepts(Badge message) {
        return true;
    }

    public void readFields(m input, Badge message) throws IOException {
        // field number 0 marks the end of the message
        for (int number = input.a(this); ; number = input.a(this))
            switch (number) {
                case 0:
                    return;
                case  1:
                    // Passes the current icon, null the first time, to the reader with Roster's
                    // schema, and stores whatever the reader returns.
                    message.icon = input.a(message.icon, Roster.schema());
                    break;
                case  2:
                    message.caption = input.k();
                    break;
                case  3:
                    message.tier = input.f();
                    break;
                default:
                    // Numbers other than 1 to 3 are handed to input.a(number, this), and reading
                    // continues.
                    input.a(number, this);
            }
    }

    public void writeFields(p output, Badge message) throws IOException {
        // Only non-null fields are written, so an unset icon is omitted, not sent as an empty
        // Roster.
        if (message.icon != null)
            output.a(1, message.icon, Roster.schema(), false);

        if (message.caption != null)
            output.a(2, message.caption, false);

        if (message.tier != null)
            output.a(3, message.tier, false);
    }

}
