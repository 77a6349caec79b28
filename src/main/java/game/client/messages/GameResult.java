/*
 * Message with an integer in field 1 and repeated Entry records in field 2, wired into the io.b
 * schema interface. The a and e overrides forward to mergeFrom, writeTo, isInitialized and
 * newInstance, and Externalizable passes the stream to io.b.h. Reading creates the list only when
 * an entry arrives, and writing skips nulls and writes nothing for an empty list. So an object
 * with an empty list, written and read back, comes back with a null list and no longer equals the
 * original.
 */
package game.client.messages;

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

/**
 * Message holding a key and a repeated list of Entry records. It is the only one of these classes
 * besides Layout with value equality, so it can serve as a map key or be compared after a round
 * trip.
 */
public final class GameResult implements v, Externalizable {
    static final GameResult DEFAULT_INSTANCE = new GameResult();

    /**
     * Field 1, returned by getResult.
     */
    private Integer key;
    private List<Entry> entries;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (GameResult) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (GameResult) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((GameResult) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public Integer getResult() { return key; }
    /**
     * Returns the list object itself, or null when no field 2 was read.
     */
    public List<Entry> getEntries() { return entries; }

    /**
     * Equality covers both fields; a null list and an empty list compare unequal, and list order
     * matters.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        GameResult that = (GameResult) obj;
        // Objects.equals on the lists compares elements pairwise in order using Entry's equals.
        return Objects.equals(this.key, that.key) && Objects.equals(this.entries, that.entries);
    }

    @Override
    public int hashCode() {
        // Matches equals, since equal key and list give equal hashes. Changing the list after the
        // object is stored as a map key changes its hash.
        return Objects.hash(key, entries);
    }

    @Override public void readExternal(ObjectInput in) throws java.io.IOException { io.b.h.a(in, this, this); }
    @Override public void writeExternal(ObjectOutput out) throws java.io.IOException { io.b.h.a(out, this, this); }
    public v<GameResult> schema() { return DEFAULT_INSTANCE; }
    public GameResult newInstance() { return new GameResult(); }
    public boolean isInitialized(GameResult message) { return true; }

    public void mergeFrom(m input, GameResult message) throws java.io.IOException {
        for (int number = input.a(this);; number = input.a(this)) {
            switch (number) {
                case 0: return;
                case 1: {
                    // A second field 1 replaces the earlier key.
                    message.key = input.f();
                    break;
                }
                // Each occurrence of field 2 appends one Entry, and the list is created on first
                // use, so a message with no entries reads back with a null list rather than an
                // empty one.
                case 2: {
                    if (message.entries == null)
                        message.entries = new ArrayList<Entry>();
                    // Each entry is read into a new object from a null base, not merged into an
                    // existing one.
                    message.entries.add(input.a(null, Entry.schema()));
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
     * Null elements in the list are skipped, so they do not survive a round trip. The true flag
     * marks field 2 as repeated.
     */
    public void writeTo(p output, GameResult message) throws java.io.IOException {
        if (message.key != null) {
            // Written before the entries, so field 1 precedes field 2 in the output.
            output.a(1, message.key, false);
        }
        if (message.entries != null) {
            for (Entry entry : message.entries) {
                if (entry != null) {
                    output.a(2, entry, Entry.schema(), true);
                }
            }
        }
    }
}
