/*
 * Carries eight optional values and moves them to and from the io.b stream types, being both the
 * message and its own v implementation. Every field is boxed so that null marks an absent value:
 * writeTo leaves nulls out, and mergeFrom assigns only the fields whose numbers arrive. Each
 * field's number in writeTo (1 to 8) is the case that reads it back in mergeFrom, so the two must
 * change together. ItemBag reaches this reading and writing through Item.schema() for each nested
 * item.
 */
package game.client.messages2;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

public final class Item implements v, Externalizable {
    /**
     * Returned by the static schema(), which ItemBag passes when it reads or writes its nested
     * items.
     */
    static final Item DEFAULT = new Item();
    /**
     * Fields are assigned only inside mergeFrom, since the class has getters but no setters, so a
     * populated Item comes only from reading.
     */
    private Integer id;
    private String name;
    private String description;
    private Integer level;
    private Integer count;
    private Integer price;
    private String icon;
    private Long timestamp;

    // Untyped schema entry points delegating to the typed implementations below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (Item) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (Item) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((Item) message);
    }

    @Override
    public Object e() {
        return createEmpty();
    }

    public static v<Item> schema() {
        return DEFAULT;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public Integer getLevel() {
        return this.level;
    }

    public Integer getCount() {
        return this.count;
    }

    public Integer getPrice() {
        return this.price;
    }

    public String getIcon() {
        return this.icon;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public boolean equals(Object o) {
        // z starts true and is cleared when any of the eight pairs differs; Objects.equals treats
        // two nulls as equal, so two Items with no fields set are equal.
        boolean z = true;
        if (this != o) {
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Item item = (Item) o;
            if (!Objects.equals(this.id, item.id) || !Objects.equals(this.name, item.name) || !Objects.equals(this.description, item.description) || !Objects.equals(this.level, item.level) || !Objects.equals(this.count, item.count) || !Objects.equals(this.price, item.price) || !Objects.equals(this.icon, item.icon) || !Objects.equals(this.timestamp, item.timestamp)) {
                z = false;
            }
            return z;
        }
        return true;
    }

    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal Items always get equal
        // hashes.
        return Objects.hash(new Object[]{this.id, this.name, this.description, this.level, this.count, this.price, this.icon, this.timestamp});
    }

    public void readExternal(ObjectInput objectInput) throws IOException {
        h.a(objectInput, this, this);
    }

    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        h.a(objectOutput, this, this);
    }

    public Item createEmpty() {
        return new Item();
    }

    public boolean isInitialized(Item message) {
        // No field is required, so every Item reports itself complete even when all fields are
        // null.
        return true;
    }

    public void mergeFrom(m input, Item message) throws IOException {
        // Each pass takes a number from input.a(this): 0 ends the loop, 1 to 8 fill one field
        // each, and any other number goes to input.a(i, this) before the loop goes on.
        int i = input.a(this);
        while (true) {
            switch (i) {
                case 0:
                    return;
                case 1:
                    // A repeated number overwrites the earlier value, so if number 4 arrives
                    // twice, level keeps the second.
                    message.id = Integer.valueOf(input.f());
                    break;
                case 2:
                    message.name = input.k();
                    break;
                case 3:
                    message.description = input.k();
                    break;
                case 4:
                    message.level = Integer.valueOf(input.f());
                    break;
                case 5:
                    message.count = Integer.valueOf(input.f());
                    break;
                case 6:
                    message.price = Integer.valueOf(input.f());
                    break;
                case 7:
                    message.icon = input.k();
                    break;
                case 8:
                    // Number 8 is the only value boxed into a Long, matching the longValue()
                    // written under 8 in writeTo.
                    message.timestamp = Long.valueOf(input.g_());
                    break;
                default:
                    input.a(i, this);
                    break;
            }
            i = input.a(this);
        }
    }

    public void writeTo(p output, Item message) throws IOException {
        // One Object local is reused field by field, and each cast restores the type of the field
        // just read; reordering these blocks must keep each cast beside its own field.
        Object value = message.id;
        if (value != null) {
            // A null field writes nothing, so after a round trip into a fresh Item it is still
            // null.
            output.a(1, ((Integer) value).intValue(), false);
        }
        value = message.name;
        if (value != null) {
            output.a(2, (String) value, false);
        }
        value = message.description;
        if (value != null) {
            output.a(3, (String) value, false);
        }
        value = message.level;
        if (value != null) {
            output.a(4, ((Integer) value).intValue(), false);
        }
        value = message.count;
        if (value != null) {
            output.a(5, ((Integer) value).intValue(), false);
        }
        value = message.price;
        if (value != null) {
            output.a(6, ((Integer) value).intValue(), false);
        }
        value = message.icon;
        if (value != null) {
            output.a(7, (String) value, false);
        }
        value = message.timestamp;
        if (value != null) {
            output.a(8, ((Long) value).longValue(), false);
        }
    }
}
