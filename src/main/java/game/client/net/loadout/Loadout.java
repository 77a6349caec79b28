/*
 * Maps a seven-field message to and from the io.b reader and writer types, with the class serving
 * both as the message and as its own schema. Reading takes field numbers from the reader and
 * stores each recognized value into the target message. Writing emits every non-null field in
 * number order 1 to 7. The a(...) and e() methods cast and forward to the typed readFields,
 * writeFields, accepts and create, and Java serialization goes through h.a with this instance in
 * both roles.
 */
package game.client.net.loadout;

import game.client.protocol.world.Item;

import io.b.b;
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
import java.util.Objects;

public final class Loadout implements v, Externalizable {

    /**
     * Shared object returned by schema(); the read and write methods change only the message
     * passed to them.
     */
    static final Loadout INSTANCE = new Loadout();

    public void a(m reader, Object message) throws IOException {
        readFields(reader, ((Loadout) message));
    }

    public void a(p writer, Object message) throws IOException {
        writeFields(writer, ((Loadout) message));
    }

    /**
     * The cast runs before accepts, so a non-Loadout throws ClassCastException instead of
     * returning false; any Loadout is accepted.
     */
    public boolean a(Object message) {
        return accepts((Loadout) message);
    }

    public Object e() {
        return create();
    }

    private Integer slot;
    public Integer getState() {
        return slot;
    }

    private Integer rank;
    public Integer getStatus() {
        return rank;
    }

    private Integer score;
    public Integer getMasterPosition() {
        return score;
    }

    private List<Item> entries;
    public List<Item> getPlayers() {
        return entries;
    }

    private b meta;
    public b getPositionBets() {
        return meta;
    }

    private Long timestamp;
    public Long getResultTypes() {
        return timestamp;
    }

    private Integer version;
    public Integer getCountDown() {
        return version;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        final Loadout that = (Loadout) o;
        // Compares all seven fields with Objects.equals, so two nulls count as equal and the order
        // of items in entries matters.
        return Objects.equals(this.slot, that.slot) && Objects.equals(this.rank, that.rank) && Objects.equals(this.score, that.score) && Objects.equals(this.entries, that.entries) && Objects.equals(this.meta, that.meta) && Objects.equals(this.timestamp, that.timestamp) && Objects.equals(this.version, that.version);
    }

    public int hashCode() {
        return Objects.hash(slot, rank, score, entries, meta, timestamp, version);
    }

    public void readExternal(ObjectInput input) throws IOException {
        // Passes this as both message and schema to h.a; Externalizable rebuilds the object
        // through the implicit public no-arg constructor, which create() also uses.
        h.a(input, this, this);
    }

    public void writeExternal(ObjectOutput output) throws IOException {
        h.a(output, this, this);
    }

    public v<Loadout> schema() {
        return INSTANCE;
    }

    public Loadout create() {
        return new Loadout();
    }

    public boolean accepts(Loadout message) {
        return true;
    }

    public void readFields(m input, Loadout message) throws IOException {
        // field number 0 marks the end of the message
        for (int number = input.a(this); ; number = input.a(this))
            switch (number) {
                case 0:
                    return;
                case  1:
                    message.slot = input.f();
                    break;
                case  2:
                    message.rank = input.f();
                    break;
                case  3:
                    message.score = input.f();
                    break;
                case  4:
                    // Each field-4 occurrence appends one Item read from a null start. The list is
                    // created on the first one, so a message with no field 4 keeps entries null
                    // rather than empty.
                    if (message.entries == null)
                        message.entries = new ArrayList<Item>();
                    message.entries.add(input.a(null, Item.schema()));
                    break;
                case  5:
                    message.meta = input.l();
                    break;
                case  6:
                    message.timestamp = input.g_();
                    break;
                case  7:
                    message.version = input.f();
                    break;
                default:
                    // Any number not listed, such as 8, goes back to the reader through
                    // input.a(number, this), and the loop reads the next number.
                    input.a(number, this);
            }
    }

    public void writeFields(p output, Loadout message) throws IOException {
        if (message.slot != null)
            output.a(1, message.slot, false);

        if (message.rank != null)
            output.a(2, message.rank, false);

        if (message.score != null)
            output.a(3, message.score, false);

        if (message.entries != null) {
            for (Item entries : message.entries) {
                // Null elements are dropped: entries [x, null, y] writes field 4 twice and reads
                // back as [x, y]. The final flag is true for these repeated writes and false for
                // the singular ones.
                if (entries != null)
                    output.a(4, entries, Item.schema(), true);
            }
        }

        if (message.meta != null)
            output.a(5, message.meta, false);

        if (message.timestamp != null)
            output.a(6, message.timestamp, false);

        if (message.version != null)
            output.a(7, message.version, false);
    }

}
