/*
 * Message of four numbered fields, wired into the io.b schema interface through forwarding
 * overrides to readFields, writeFields, accepts and create. Getters map by field number: getSeatId
 * to 1, getCards to 2, getScore to 3 and getPhomSets to 4. readFields replaces each scalar and
 * appends tags, and writeFields writes non-null values in number order.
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
 * Four-field message listed inside Roster. Field 4 repeats Tag.
 */
public final class Seat implements v, Externalizable {

    /**
     * The shared object that schema() returns for this type.
     */
    static final Seat INSTANCE = new Seat();

    /**
     * Static accessor used by Roster when reading and writing members.
     */
    public static v<Seat> schema() {
        return INSTANCE;
    }

    public void a(m reader, Object message) throws IOException {
        readFields(reader, ((Seat) message));
    }

    public void a(p writer, Object message) throws IOException {
        writeFields(writer, ((Seat) message));
    }

    /**
     * Forwards to accepts, which returns true for every message.
     */
    public boolean a(Object message) {
        return accepts((Seat) message);
    }

    public Object e() {
        return create();
    }

    /**
     * Field 1, exposed through getSeatId.
     */
    private Integer groupId;
    public Integer getSeatId() {
        return groupId;
    }

    private String title;
    public String getCards() {
        return title;
    }

    /**
     * Field 3, exposed through getScore; if field 3 arrives as 4 and then as 6, it holds 6.
     */
    private Integer capacity;
    public Integer getScore() {
        return capacity;
    }

    /**
     * Field 4; the list reference itself is returned, or null if the field never appeared.
     */
    private List<Tag> tags;
    public List<Tag> getPhomSets() {
        return tags;
    }

    public void readExternal(ObjectInput input) throws IOException {
        h.a(input, this, this);
    }

    public void writeExternal(ObjectOutput output) throws IOException {
        h.a(output, this, this);
    }

    public Seat create() {
        return new Seat();
    }

    public boolean accepts(Seat message) {
        return true;
    }

    /**
     * Reads until number 0. A scalar seen twice keeps the last value, and other numbers go to
     * input.a.
     */
    public void readFields(m input, Seat message) throws IOException {
        // field number 0 marks the end of the message
        for (int number = input.a(this); ; number = input.a(this))
            switch (number) {
                case 0:
                    return;
                case  1:
                    message.groupId = input.f();
                    break;
                case  2:
                    message.title = input.k();
                    break;
                case  3:
                    message.capacity = input.f();
                    break;
                // Appends one Tag per occurrence, creating the list on first use. Without field 4,
                // tags stays null.
                case  4:
                    if (message.tags == null)
                        message.tags = new ArrayList<Tag>();
                    // Each tag is read into a new object from a null base, so occurrences never
                    // merge.
                    message.tags.add(input.a(null, Tag.schema()));
                    break;
                default:
                    // Unknown numbers are handed to input.a with this schema and leave the message
                    // unchanged.
                    input.a(number, this);
            }
    }

    /**
     * Null scalars are omitted, and the tag loop drops null elements.
     */
    public void writeFields(p output, Seat message) throws IOException {
        // Scalars are written before the tags, in field-number order.
        if (message.groupId != null)
            output.a(1, message.groupId, false);

        if (message.title != null)
            output.a(2, message.title, false);

        if (message.capacity != null)
            output.a(3, message.capacity, false);

        if (message.tags != null) {
            for (Tag tags : message.tags) {
                // Each non-null tag becomes its own field-4 entry, with the repeated flag set to
                // true.
                if (tags != null)
                    output.a(4, tags, Tag.schema(), true);
            }
        }
    }

}
