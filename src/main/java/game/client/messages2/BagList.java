/*
 * Holds a list of ItemBag messages and moves it to and from the io.b stream types, acting as both
 * the message and its own v implementation. Reading goes through mergeFrom, which takes numbers
 * from the m input until it gets 0 and appends one ItemBag for each number 1. Writing goes through
 * writeTo, which emits each non-null bag under number 1 using ItemBag.schema(). Both methods fill
 * or read the message argument, not the instance they are called on.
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

public final class BagList implements v, Externalizable {
    static final BagList DEFAULT = new BagList();
    /**
     * Stays null until mergeFrom meets its first number 1, so an input with no bags leaves
     * getBags() returning null rather than an empty list.
     */
    private List<ItemBag> bags;

    // Untyped schema entry points delegating to the typed implementations below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (BagList) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (BagList) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((BagList) message);
    }

    @Override
    public Object e() {
        return createEmpty();
    }

    /**
     * Returns the list itself, so a caller's edits change this message and its hashCode.
     */
    public List<ItemBag> getBags() {
        return this.bags;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(this.bags, ((BagList) o).bags);
    }

    public int hashCode() {
        return Objects.hash(this.bags);
    }

    public void readExternal(ObjectInput objectInput) throws IOException {
        h.a(objectInput, this, this);
    }

    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        h.a(objectOutput, this, this);
    }

    public v<BagList> schema() {
        return DEFAULT;
    }

    public BagList createEmpty() {
        return new BagList();
    }

    public boolean isInitialized(BagList message) {
        return true;
    }

    public void mergeFrom(m input, BagList message) throws IOException {
        // Each pass takes a number from input.a(this): 0 ends the loop, 1 appends a bag, and any
        // other number goes to input.a(i, this) before the loop goes on.
        int i = input.a(this);
        while (true) {
            switch (i) {
                case 0:
                    return;
                case 1:
                    if (message.bags == null) {
                        // Appends to an existing list rather than replacing it, so merging three
                        // bags into a message that already holds two leaves five.
                        message.bags = new ArrayList();
                    }
                    message.bags.add(input.a(null, ItemBag.schema()));
                    break;
                default:
                    input.a(i, this);
                    break;
            }
            i = input.a(this);
        }
    }

    public void writeTo(p output, BagList message) throws IOException {
        if (message.bags != null) {
            for (ItemBag val : message.bags) {
                // Null entries are skipped, so a list [a, null, b] is written as two bags and
                // reads back as [a, b].
                if (val != null) {
                    output.a(1, val, ItemBag.schema(), true);
                }
            }
        }
    }
}
