/*
 * Maps a message of one integer and one string to and from the io.b reader and writer, with the
 * class as its own schema through the static schema() that Match passes when handling its Tag
 * list.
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
 * Two-field message, also used as the element type of repeated fields in PlayerStatus, Seat and
 * Match.
 */
public final class Tag implements v, Externalizable {

    static final Tag INSTANCE = new Tag();

    public static v<Tag> schema() {
        return INSTANCE;
    }

    public void a(m reader, Object message) throws IOException {
        readFields(reader, ((Tag) message));
    }

    public void a(p writer, Object message) throws IOException {
        writeFields(writer, ((Tag) message));
    }

    public boolean a(Object message) {
        return accepts((Tag) message);
    }

    public Object e() {
        return create();
    }

    /**
     * Field number 1; getScore() returns it.
     */
    private Integer tagId;
    public Integer getScore() {
        return tagId;
    }

    private String label;
    public String getCards() {
        return label;
    }

    public void readExternal(ObjectInput input) throws IOException {
        // Uses this as both message and schema for h.a. Externalizable needs the implicit public
        // no-arg constructor, which create() also uses.
        h.a(input, this, this);
    }

    public void writeExternal(ObjectOutput output) throws IOException {
        h.a(output, this, this);
    }

    public Tag create() {
        return new Tag();
    }

    public boolean accepts(Tag message) {
        return true;
    }

    public void readFields(m input, Tag message) throws IOException {
        // field number 0 marks the end of the message
        for (int number = input.a(this); ; number = input.a(this))
            switch (number) {
                case 0:
                    return;
                case  1:
                    message.tagId = input.f();
                    break;
                case  2:
                    message.label = input.k();
                    break;
                default:
                    // Any number other than 1 or 2 goes to input.a(number, this), and the loop
                    // reads the next number.
                    input.a(number, this);
            }
    }

    public void writeFields(p output, Tag message) throws IOException {
        // Each field is written only when non-null, so a Tag with both fields unset writes nothing
        // and reads back with both null.
        if (message.tagId != null)
            output.a(1, message.tagId, false);

        if (message.label != null)
            output.a(2, message.label, false);
    }

}
