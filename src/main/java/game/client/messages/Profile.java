/*
 * Groups an Item, an Integer rank, three Strings and a list of Options, serializing them under
 * numbers 1 to 6 through mergeFrom and writeTo, which the Object-typed overrides reach by casting.
 * Layout reads and writes its list of Profile entries through the static schema(). Profile defines
 * no equals or hashCode, so Layout's equality compares these entries by identity.
 */
package game.client.messages;

import game.client.protocol.world.Item;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public final class Profile implements v, Externalizable {
    static final Profile DEFAULT_INSTANCE = new Profile();

    /**
     * Returns the shared DEFAULT_INSTANCE, which Layout passes for each field 5 entry.
     */
    public static v<Profile> schema() { return DEFAULT_INSTANCE; }

    private Item origin;
    private Integer rank;
    private String title;
    private String description;
    private String caption;
    private List<Options> items;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (Profile) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (Profile) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((Profile) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * getUser returns origin, getKingHand title, getHandType description and getCards caption; all
     * are null until read or set.
     */
    public Item getUser() { return origin; }
    public Integer getRank() { return rank; }
    public String getKingHand() { return title; }
    public String getHandType() { return description; }
    public String getCards() { return caption; }

    @Override public void readExternal(ObjectInput in) throws java.io.IOException { io.b.h.a(in, this, this); }
    @Override public void writeExternal(ObjectOutput out) throws java.io.IOException { io.b.h.a(out, this, this); }
    public Profile newInstance() { return new Profile(); }
    public boolean isInitialized(Profile message) { return true; }

    public void mergeFrom(m input, Profile message) throws java.io.IOException {
        for (int number = input.a(this);; number = input.a(this)) {
            switch (number) {
                case 0: return;
                case 1: {
                    // Passes the current origin to input.a and keeps the result, while list
                    // elements below are read with null in that position.
                    message.origin = input.a(message.origin, Item.schema());
                    break;
                }
                case 2: {
                    message.rank = input.f();
                    break;
                }
                case 3: {
                    // Fields 3 to 5 are Strings read through input.k(), and a repeated number
                    // replaces the earlier string.
                    message.title = input.k();
                    break;
                }
                case 4: {
                    message.description = input.k();
                    break;
                }
                case 5: {
                    message.caption = input.k();
                    break;
                }
                case 6: {
                    // The list is created only on the first field 6, so a Profile with no options
                    // keeps items null.
                    if (message.items == null)
                        message.items = new ArrayList<Options>();
                    message.items.add(input.a(null, Options.schema()));
                    break;
                }
                default: {
                    input.a(number, this);
                    break;
                }
            }
        }
    }

    public void writeTo(p output, Profile message) throws java.io.IOException {
        if (message.origin != null) {
            // origin is written with false as the last argument, while each Options element in
            // field 6 is written with true.
            output.a(1, message.origin, Item.schema(), false);
        }
        if (message.rank != null) {
            output.a(2, message.rank, false);
        }
        if (message.title != null) {
            output.a(3, message.title, false);
        }
        if (message.description != null) {
            output.a(4, message.description, false);
        }
        if (message.caption != null) {
            output.a(5, message.caption, false);
        }
        if (message.items != null) {
            // Null elements are skipped, so an items list of [x, null] writes one field 6 entry.
            for (Options options : message.items) {
                if (options != null) {
                    output.a(6, options, Options.schema(), true);
                }
            }
        }
    }
}
