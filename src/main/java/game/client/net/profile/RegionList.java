/*
 * RegionList is a self-describing message with one nested Roster, two integers and a repeated list
 * of Hand entries, and it serves as its own schema through v. The single-letter overrides cast and
 * forward to the typed methods, and Java serialization goes through h.a. mergeFrom reads numbered
 * fields until 0, and writeFields emits the non-null ones in number order.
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

public final class RegionList implements v, Externalizable {
    static final RegionList defaultInstance = new RegionList();

    private Roster region;
    private Integer version;
    /**
     * Field 3 is the only repeated field here; the list stays null until a first entry is read.
     */
    private List<Hand> entries;
    private Integer flags;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (RegionList) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeFields(output, (RegionList) message);
    }

    @Override
    public boolean a(Object message) {
        return isEqualTo((RegionList) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public Roster getResult() {
        return region;
    }

    public Integer getNextIndex() {
        return version;
    }

    public List<Hand> getHands() {
        return entries;
    }

    public Integer getTurnIndex() {
        return flags;
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException {
        h.a(input, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        h.a(output, this, this);
    }

    public v<RegionList> schema() {
        return defaultInstance;
    }

    public RegionList newInstance() {
        return new RegionList();
    }

    public boolean isEqualTo(RegionList message) {
        return true;
    }

    public void mergeFrom(m input, RegionList message) throws IOException {
        // field number 0 ends the message
        for (int number = input.a(this);; number = input.a(this)) {
            switch (number) {
                case 0:
                    return;
                // region
                case 1:
                    // The existing region is passed in with the Roster schema and replaced by the
                    // result.
                    message.region = input.a(message.region, Roster.schema());
                    break;
                // version
                case 2:
                    message.version = input.f();
                    break;
                // entries
                case 3:
                    if (message.entries == null)
                        message.entries = new ArrayList<Hand>();

                    // Each field-3 occurrence decodes a new Hand from a null start and appends it,
                    // so numbers 3, 3, 0 leave two hands, and no field 3 leaves entries null.
                    message.entries.add(input.a(null, Hand.getParser()));
                    break;
                // flags
                case 4:
                    message.flags = input.f();
                    break;
                default:
                    // Numbers outside 0 to 4 go to input.a with this schema, and the loop moves
                    // on.
                    input.a(number, this);
            }
        }
    }

    public void writeFields(p output, RegionList message) throws IOException {
        // Null fields are skipped, so a fresh RegionList writes nothing.
        if (message.region != null)
            output.a(1, message.region, Roster.schema(), false);

        if (message.version != null)
            output.a(2, message.version.intValue(), false);

        if (message.entries != null) {
            // Each non-null Hand becomes its own field-3 entry with the flag true, unlike the
            // singular fields; a list [h, null] writes one entry.
            for(Hand field : message.entries) {
                if (field != null)
                    output.a(3, field, Hand.getParser(), true);
            }
        }

        // flags is written last, matching its number 4.
        if (message.flags != null)
            output.a(4, message.flags.intValue(), false);
    }
}
