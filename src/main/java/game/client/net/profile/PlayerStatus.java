/*
 * Message of seven numbered fields, wired into the io.b schema interface through forwarding
 * overrides to readFields, writeFields, accepts and create, with schema() returning the shared
 * instance. Getters map to fields by position: getPlayer to 1, getPendingCards to 2, getStockCards
 * to 3, getPhomSets to 5, getCardCount to 6 and getLaidDownCards to 7. readFields merges the
 * nested Item, replaces the scalars and appends the tags; writeFields mirrors it in number order.
 */
package game.client.net.profile;

import game.client.protocol.world.Item;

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

/**
 * Seven-field message. Field 1 holds an Item, and field 5 repeats Tag.
 */
public final class PlayerStatus implements v, Externalizable {

    /**
     * Holds no data of its own use; schema() returns it as the schema object for this type.
     */
    static final PlayerStatus INSTANCE = new PlayerStatus();

    public static v<PlayerStatus> schema() {
        return INSTANCE;
    }

    public void a(m reader, Object message) throws IOException {
        readFields(reader, ((PlayerStatus) message));
    }

    public void a(p writer, Object message) throws IOException {
        writeFields(writer, ((PlayerStatus) message));
    }

    /**
     * The check goes to accepts, which returns true for every message.
     */
    public boolean a(Object message) {
        return accepts((PlayerStatus) message);
    }

    public Object e() {
        return create();
    }

    /**
     * Field 1, the only field merged into its current value when read; all other scalars are
     * replaced.
     */
    private Item profile;
    public Item getPlayer() {
        return profile;
    }

    private String name;
    public String getPendingCards() {
        return name;
    }

    private String email;
    public String getStockCards() {
        return email;
    }

    /**
     * There is no getter, but the value is still read as field 4 and written back.
     */
    private Integer level;

    private List<Tag> tags;
    public List<Tag> getPhomSets() {
        return tags;
    }

    /**
     * Field 6, returned by getCardCount; if the field arrives as 3 and then as 5, it holds 5.
     */
    private Integer credits;
    public Integer getCardCount() {
        return credits;
    }

    private String region;
    public String getLaidDownCards() {
        return region;
    }

    public void readExternal(ObjectInput input) throws IOException {
        h.a(input, this, this);
    }

    public void writeExternal(ObjectOutput output) throws IOException {
        h.a(output, this, this);
    }

    public PlayerStatus create() {
        return new PlayerStatus();
    }

    public boolean accepts(PlayerStatus message) {
        return true;
    }

    /**
     * Reads until number 0. Unlisted numbers are passed to input.a with this schema.
     */
    public void readFields(m input, PlayerStatus message) throws IOException {
        // field number 0 marks the end of the message
        for (int number = input.a(this); ; number = input.a(this))
            switch (number) {
                case 0:
                    return;
                // The current profile is passed in, so a second field 1 goes to the existing value
                // rather than starting from null.
                case  1:
                    message.profile = input.a(message.profile, Item.schema());
                    break;
                case  2:
                    message.name = input.k();
                    break;
                case  3:
                    message.email = input.k();
                    break;
                case  4:
                    // Field 4 is read here even though no getter exposes it.
                    message.level = input.f();
                    break;
                // Each occurrence appends one Tag. The list stays null if field 5 never appears.
                case  5:
                    if (message.tags == null)
                        message.tags = new ArrayList<Tag>();
                    message.tags.add(input.a(null, Tag.schema()));
                    break;
                case  6:
                    message.credits = input.f();
                    break;
                case  7:
                    message.region = input.k();
                    break;
                default:
                    // Unknown numbers go to input.a with this schema and are not stored on the
                    // message.
                    input.a(number, this);
            }
    }

    /**
     * Fields are written in number order, and null ones are skipped.
     */
    public void writeFields(p output, PlayerStatus message) throws IOException {
        // The nested Item is written through Item.schema as a single value, with false as the
        // repeated flag.
        if (message.profile != null)
            output.a(1, message.profile, Item.schema(), false);

        if (message.name != null)
            output.a(2, message.name, false);

        if (message.email != null)
            output.a(3, message.email, false);

        if (message.level != null)
            output.a(4, message.level, false);

        // Null tags are dropped, so the read-back list can be shorter than the one written.
        if (message.tags != null) {
            // A list of three tags with one null reads back as two tags.
            for (Tag tags : message.tags) {
                if (tags != null)
                    output.a(5, tags, Tag.schema(), true);
            }
        }

        if (message.credits != null)
            output.a(6, message.credits, false);

        if (message.region != null)
            output.a(7, message.region, false);
    }

}
