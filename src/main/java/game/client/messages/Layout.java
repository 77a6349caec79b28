/*
 * Aggregates a Region, eight optional Integers and three lists (Items, Integers and Profile
 * objects), and serializes them itself under numbers 1 to 11. mergeFrom reads numbers from
 * input.a(this) until 0, overwriting singular fields and appending to lists it creates on first
 * use. writeTo emits set fields in ascending number order, skipping nulls. Unlike the other
 * messages here, it defines value equality over all eleven fields, with hashCode built from the
 * same fields.
 */
package game.client.messages;

import game.client.protocol.world.Item;
import game.client.protocol.world.Region;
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

public final class Layout implements v, Externalizable {
    /**
     * Returned by schema(). mergeFrom and writeTo work on their message argument, so this instance
     * holds no decoded data unless it is passed as message.
     */
    static final Layout DEFAULT_INSTANCE = new Layout();

    private Region region;
    private Integer version;
    private List<Item> points;
    private List<Integer> ids;
    private List<Profile> groups;
    private Integer width;
    private Integer height;
    private Integer depth;
    private Integer offset;
    private Integer limit;
    private Integer total;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (Layout) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (Layout) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((Layout) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Getters return the fields themselves, including the list references, so a caller that
     * changes a returned list changes this message. Each list is null until its field is read.
     */
    public Region getRegion() { return region; }
    public Integer getState() { return version; }
    public List<Item> getPlayers() { return points; }
    public List<Integer> getWinners() { return ids; }
    public List<Profile> getProfiles() { return groups; }
    public Integer getCountdown() { return width; }
    public Integer getDealerId() { return height; }
    public Integer getPot() { return depth; }
    public Integer getChickenPot() { return offset; }
    public Integer getTurnId() { return limit; }
    public Integer getRankMask() { return total; }

    /**
     * Compares every field with Objects.equals, so null matches only null and lists compare
     * element by element. Profile does not override equals, so groups match only when they hold
     * the same Profile instances in the same order.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Layout that = (Layout) obj;
        return Objects.equals(this.region, that.region) 
            && Objects.equals(this.version, that.version)
            && Objects.equals(this.points, that.points)
            && Objects.equals(this.ids, that.ids)
            && Objects.equals(this.groups, that.groups)
            && Objects.equals(this.width, that.width)
            && Objects.equals(this.height, that.height)
            && Objects.equals(this.depth, that.depth)
            && Objects.equals(this.offset, that.offset)
            && Objects.equals(this.limit, that.limit)
            && Objects.equals(this.total, that.total);
    }

    /**
     * Hashes the same eleven fields as equals, so equal Layouts get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(region, version, points, ids, groups, width, height, depth, offset, limit, total);
    }

    @Override public void readExternal(ObjectInput in) throws java.io.IOException { io.b.h.a(in, this, this); }
    @Override public void writeExternal(ObjectOutput out) throws java.io.IOException { io.b.h.a(out, this, this); }
    public v<Layout> schema() { return DEFAULT_INSTANCE; }
    public Layout newInstance() { return new Layout(); }
    public boolean isInitialized(Layout message) { return true; }

    public void mergeFrom(m input, Layout message) throws java.io.IOException {
        // The switch covers numbers 1 to 11. 0 ends the read, and any other number, such as 12, is
        // passed to input.a(number, this) and not stored.
        for (int number = input.a(this);; number = input.a(this)) {
            switch (number) {
                case 0: return;
                case 1: {
                    // Unlike the list cases, this passes the current region to input.a and stores
                    // what it returns, so a second field 1 is given the earlier value.
                    message.region = input.a(message.region, Region.schema());
                    break;
                }
                case 2: {
                    message.version = input.f();
                    break;
                }
                case 3: {
                    // Lists are allocated on the first matching field, so a Layout read with no
                    // field 3 keeps points null, not empty.
                    if (message.points == null)
                        message.points = new ArrayList<Item>();
                    message.points.add(input.a(null, Item.schema()));
                    break;
                }
                case 4: {
                    if (message.ids == null)
                        message.ids = new ArrayList<Integer>();
                    // Each field 4 adds one Integer, so ids keeps duplicates and arrival order.
                    message.ids.add(input.f());
                    break;
                }
                case 5: {
                    if (message.groups == null)
                        message.groups = new ArrayList<Profile>();
                    message.groups.add(input.a(null, Profile.schema()));
                    break;
                }
                case 6: {
                    message.width = input.f();
                    break;
                }
                case 7: {
                    message.height = input.f();
                    break;
                }
                case 8: {
                    message.depth = input.f();
                    break;
                }
                case 9: {
                    message.offset = input.f();
                    break;
                }
                case 10: {
                    message.limit = input.f();
                    break;
                }
                case 11: {
                    message.total = input.f();
                    break;
                }
                default: {
                    input.a(number, this);
                    break;
                }
            }
        }
    }

    public void writeTo(p output, Layout message) throws java.io.IOException {
        if (message.region != null) {
            // Singular objects and values are written with false as the last argument, while each
            // list element below is written with true.
            output.a(1, message.region, Region.schema(), false);
        }
        if (message.version != null) {
            output.a(2, message.version, false);
        }
        if (message.points != null) {
            // Null elements are skipped, so a list [a, null, b] produces two field 3 writes, and
            // an empty list writes nothing.
            for (Item item : message.points) {
                if (item != null) {
                    output.a(3, item, Item.schema(), true);
                }
            }
        }
        if (message.ids != null) {
            for (Integer id : message.ids) {
                if (id != null) {
                    output.a(4, id, true);
                }
            }
        }
        if (message.groups != null) {
            for (Profile group : message.groups) {
                if (group != null) {
                    output.a(5, group, Profile.schema(), true);
                }
            }
        }
        if (message.width != null) {
            output.a(6, message.width, false);
        }
        if (message.height != null) {
            output.a(7, message.height, false);
        }
        if (message.depth != null) {
            output.a(8, message.depth, false);
        }
        if (message.offset != null) {
            output.a(9, message.offset, false);
        }
        if (message.limit != null) {
            output.a(10, message.limit, false);
        }
        if (message.total != null) {
            output.a(11, message.total, false);
        }
    }
}
