/*
 * WorldState is a self-describing message with eleven numbered fields: two nested messages, four
 * repeated lists and five scalar values. It is its own schema through v, and the single-letter
 * overrides cast their argument and forward to mergeFrom, writeFields, isEqualTo and newInstance.
 * Decoding reads numbered fields until 0. Singular fields are overwritten and repeated ones
 * appended, and encoding writes the non-null fields in ascending number order. Java serialization
 * is delegated to h.a with this instance in both positions.
 */
package game.client.net.profile;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import game.client.protocol.world.IntRange;
import game.client.protocol.world.Item;
import game.client.protocol.world.Region;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public final class WorldState implements v, Externalizable {
    /**
     * Shared instance returned by schema() so one schema object is reused.
     */
    static final WorldState defaultInstance = new WorldState();

    private Region location;
    private Integer sequence;
    /**
     * items, ids, markers and drops are the repeated fields 3, 4, 5 and 9; every other field holds
     * at most one value.
     */
    private List<Item> items;
    private List<Integer> ids;
    private List<PlayerStatus> markers;
    private IntRange stats;
    private Integer health;
    private String name;
    private List<Item> drops;
    private Integer level;
    private Integer experience;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (WorldState) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeFields(output, (WorldState) message);
    }

    @Override
    public boolean a(Object message) {
        return isEqualTo((WorldState) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public Region getGameResult() {
        return location;
    }

    public Integer getState() {
        return sequence;
    }

    public List<Item> getUsers() {
        return items;
    }

    public List<Integer> getLockedPlayerIds() {
        return ids;
    }

    public List<PlayerStatus> getPlayerStates() {
        return markers;
    }

    public IntRange getTurnInfo() {
        return stats;
    }

    public Integer getRoundId() {
        return health;
    }

    public String getDiscardCards() {
        return name;
    }

    public List<Item> getHandUsers() {
        return drops;
    }

    public Integer getActionType() {
        return level;
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException {
        h.a(input, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        h.a(output, this, this);
    }

    public v<WorldState> schema() {
        return defaultInstance;
    }

    public WorldState newInstance() {
        return new WorldState();
    }

    public boolean isEqualTo(WorldState message) {
        return true;
    }

    public void mergeFrom(m input, WorldState message) throws IOException {
        // field number 0 ends the message
        for (int number = input.a(this);; number = input.a(this)) {
            switch (number) {
                case 0:
                    return;
                // location
                case 1:
                    // The existing location is passed with the Region schema and the result
                    // replaces it, so a second field 1 starts from the first.
                    message.location = input.a(message.location, Region.schema());
                    break;
                // sequence
                case 2:
                    message.sequence = input.f();
                    break;
                // items
                case 3:
                    // The list is created on first use, so a message with no field 3 leaves items
                    // null instead of empty.
                    if (message.items == null)
                        message.items = new ArrayList<Item>();

                    // Each occurrence decodes a fresh Item and appends it: numbers 3, 3, 4, 0
                    // leave items with two entries, ids with one, then return.
                    message.items.add(input.a(null, Item.schema()));
                    break;
                // ids
                case 4:
                    if (message.ids == null)
                        message.ids = new ArrayList<Integer>();

                    // Each field-4 number adds one boxed integer, keeping the order read.
                    message.ids.add(Integer.valueOf(input.f()));
                    break;
                // markers
                case 5:
                    if (message.markers == null)
                        message.markers = new ArrayList<PlayerStatus>();

                    message.markers.add(input.a(null, PlayerStatus.schema()));
                    break;
                // stats
                case 6:
                    // stats merges like location, starting from its current value with the
                    // IntRange schema.
                    message.stats = input.a(message.stats, IntRange.schema());
                    break;
                // health
                case 7:
                    message.health = input.f();
                    break;
                // name
                case 8:
                    message.name = input.k();
                    break;
                // drops
                case 9:
                    if (message.drops == null)
                        message.drops = new ArrayList<Item>();

                    // drops uses the same Item schema as items but is kept apart by its number 9.
                    message.drops.add(input.a(null, Item.schema()));
                    break;
                // level
                case 10:
                    message.level = input.f();
                    break;
                // experience
                case 11:
                    message.experience = input.f();
                    break;
                default:
                    // Numbers outside 0 to 11 go to input.a with this schema, and the loop
                    // continues.
                    input.a(number, this);
            }
        }
    }

    public void writeFields(p output, WorldState message) throws IOException {
        // Absent fields are skipped, so a fresh WorldState writes nothing.
        if (message.location != null)
            output.a(1, message.location, Region.schema(), false);

        if (message.sequence != null)
            output.a(2, message.sequence.intValue(), false);

        if (message.items != null) {
            // Every non-null element is written as its own field-3 entry with the flag true; null
            // elements are dropped, so [a, null, b] writes two entries.
            for(Item field : message.items) {
                if (field != null)
                    output.a(3, field, Item.schema(), true);
            }
        }

        if (message.ids != null) {
            for(Integer field : message.ids) {
                // ids are written one integer per entry, each with the flag true like the other
                // repeated fields.
                if (field != null)
                    output.a(4, field.intValue(), true);
            }
        }

        if (message.markers != null) {
            for(PlayerStatus field : message.markers) {
                if (field != null)
                    output.a(5, field, PlayerStatus.schema(), true);
            }
        }

        if (message.stats != null)
            output.a(6, message.stats, IntRange.schema(), false);

        if (message.health != null)
            output.a(7, message.health.intValue(), false);

        if (message.name != null)
            output.a(8, message.name, false);

        if (message.drops != null) {
            for(Item field : message.drops) {
                if (field != null)
                    output.a(9, field, Item.schema(), true);
            }
        }

        if (message.level != null)
            output.a(10, message.level.intValue(), false);

        // experience, number 11, is written last; it has no getter, so it is set only through
        // mergeFrom.
        if (message.experience != null)
            output.a(11, message.experience.intValue(), false);
    }

}
