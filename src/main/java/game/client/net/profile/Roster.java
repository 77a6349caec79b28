/*
 * Maps a message holding only a Seat list to and from the io.b reader and writer. The class serves
 * as its own schema through the static schema(), which Badge, Match and Session pass when reading
 * and writing their nested Roster. readFields appends Seats until field number 0, and writeFields
 * emits one field per non-null Seat.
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
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one repeated Seat field, numbered 2. Number 1 is not used here.
 */
public final class Roster implements v, Externalizable {

    static final Roster INSTANCE = new Roster();

    public static v<Roster> schema() {
        return INSTANCE;
    }

    public void a(m reader, Object message) throws IOException {
        readFields(reader, ((Roster) message));
    }

    public void a(p writer, Object message) throws IOException {
        writeFields(writer, ((Roster) message));
    }

    public boolean a(Object message) {
        return accepts((Roster) message);
    }

    public Object e() {
        return create();
    }

    private List<Seat> members;
    public List<Seat> getSeats() {
        return members;
    }

    public void readExternal(ObjectInput input) throws IOException {
        h.a(input, this, this);
    }

    public void writeExternal(ObjectOutput output) throws IOException {
        h.a(output, this, this);
    }

    /**
     * Returns the same INSTANCE as the static schema().
     */
    public v<Roster> serializer() {
        return INSTANCE;
    }

    public Roster create() {
        return new Roster();
    }

    public boolean accepts(Roster message) {
        return true;
    }

    public void readFields(m input, Roster message) throws IOException {
        // field number 0 marks the end of the message
        for (int number = input.a(this); ; number = input.a(this))
            switch (number) {
                case 0:
                    return;
                // Each occurrence appends one Seat. An absent field leaves members null.
                case  2:
                    if (message.members == null)
                        message.members = new ArrayList<Seat>();
                    message.members.add(input.a(null, Seat.schema()));
                    break;
                default:
                    // Every number except 0 and 2, including 1, goes to input.a(number, this).
                    input.a(number, this);
            }
    }

    public void writeFields(p output, Roster message) throws IOException {
        if (message.members != null) {
            for (Seat members : message.members) {
                // A null Seat is skipped, so [s, null, t] writes field 2 twice and reads back as
                // [s, t]. An empty list writes nothing and reads back as null.
                if (members != null)
                    output.a(2, members, Seat.schema(), true);
            }
        }
    }

}
