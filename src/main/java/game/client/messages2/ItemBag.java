/*
 * Groups a bag id with a list of Item messages and moves both to and from the io.b stream types,
 * acting as its own v implementation. writeTo emits bagId under number 1, then each non-null Item
 * under number 2 through Item.schema(). mergeFrom reads numbers until it gets 0, setting bagId on
 * 1 and appending an Item on 2. BagList nests ItemBag in the same way through ItemBag.schema(), so
 * a full read descends from BagList through ItemBag to Item.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ItemBag implements v, Externalizable {
    /**
     * Returned by the static schema(), which BagList uses for each nested bag.
     */
    static final ItemBag DEFAULT = new ItemBag();
    private Integer bagId;
    /**
     * Null until the first number 2 is read, so a bag with no items reads back with getItems()
     * returning null, which equals treats as different from an empty list.
     */
    private List<Item> items;

    // Untyped schema entry points delegating to the typed implementations below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (ItemBag) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (ItemBag) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((ItemBag) message);
    }

    @Override
    public Object e() {
        return createEmpty();
    }

    public static v<ItemBag> schema() {
        return DEFAULT;
    }

    public Integer getBagId() {
        return this.bagId;
    }

    /**
     * Returns the list itself, not a copy, so a caller's edits also change the results of equals
     * and hashCode.
     */
    public List<Item> getItems() {
        return this.items;
    }

    public boolean equals(Object o) {
        boolean z = true;
        if (this != o) {
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ItemBag itemBag = (ItemBag) o;
            // The items are compared with List.equals, which calls Item.equals pair by pair in
            // order, so the same items in a different order are unequal.
            if (!Objects.equals(this.bagId, itemBag.bagId) || !Objects.equals(this.items, itemBag.items)) {
                z = false;
            }
            return z;
        }
        return true;
    }

    public int hashCode() {
        return Objects.hash(this.bagId, this.items);
    }

    public void readExternal(ObjectInput objectInput) throws IOException {
        h.a(objectInput, this, this);
    }

    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        h.a(objectOutput, this, this);
    }

    public ItemBag createEmpty() {
        return new ItemBag();
    }

    public boolean isInitialized(ItemBag message) {
        return true;
    }

    public void mergeFrom(m input, ItemBag message) throws IOException {
        // Each pass takes a number from input.a(this): 0 returns, 1 and 2 fill fields, and any
        // other number goes to input.a(i, this) before the loop goes on.
        int i = input.a(this);
        while (true) {
            switch (i) {
                case 0:
                    return;
                case 1:
                    // A repeated number 1 overwrites bagId, while repeated number 2 entries
                    // accumulate.
                    message.bagId = Integer.valueOf(input.f());
                    break;
                case 2:
                    if (message.items == null) {
                        message.items = new ArrayList();
                    }
                    // Each number 2 appends one Item read through Item.schema(), so three entries
                    // give a list of three in the order they were read.
                    message.items.add(input.a(null, Item.schema()));
                    break;
                default:
                    input.a(i, this);
                    break;
            }
            i = input.a(this);
        }
    }

    public void writeTo(p output, ItemBag message) throws IOException {
        Object value = message.bagId;
        if (value != null) {
            output.a(1, ((Integer) value).intValue(), false);
        }
        // Items are written after bagId, but mergeFrom does not rely on that order because each
        // number is handled on its own.
        if (message.items != null) {
            for (Item val : message.items) {
                // Null items are dropped, so the list read back can be shorter than the one
                // written.
                if (val != null) {
                    output.a(2, val, Item.schema(), true);
                }
            }
        }
    }
}
