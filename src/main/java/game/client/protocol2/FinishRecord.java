/*
 * Carries seven optional values, one long and six ints, and moves them to and from an m input and
 * a p output under field numbers 1 to 7. It acts as its own v: the untyped a methods cast and
 * forward to the typed ones, and e and newInstance build empty records. readExternal and
 * writeExternal route Java serialization through h.a.
 */
package game.client.protocol2;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class FinishRecord implements v, Externalizable {

    /**
     * Shared instance returned by cachedSchema.
     */
    static final FinishRecord DEFAULT = new FinishRecord();

    /**
     * Null marks a value as absent: writeTo omits it, and a later mergeFrom replaces only the
     * fields whose numbers arrive.
     */
    private Integer id;
    private Long timestamp;
    private Integer count;
    private Integer slot;
    private Integer quality;
    private Integer level;
    private Integer durability;

    public FinishRecord() {

    }

    // untyped schema entry points, delegating to the typed methods below
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (FinishRecord) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (FinishRecord) message);
    }

    @Override
    public boolean a(Object message) {
        return isValid((FinishRecord) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException {
        h.a(input, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        h.a(output, this, this);
    }

    public v<FinishRecord> cachedSchema() {
        return DEFAULT;
    }

    public FinishRecord newInstance() {
        return new FinishRecord();
    }

    public boolean isValid(FinishRecord message) {
        return true;
    }

    public void mergeFrom(m input, FinishRecord message) throws IOException {
        // Loops until input returns field number 0. Values are merged into message, so reading
        // numbers 2, 2, 0 keeps only the second timestamp.
        for(int number = input.a(this);; number = input.a(this)) {
            switch(number) {
                case 0:
                    return;
                case 1:
                    message.id = input.f();
                    break;
                case 2:
                    // timestamp is the only long field, so it is read with g_, while every other
                    // field uses f.
                    message.timestamp = input.g_();
                    break;
                case 3:
                    message.count = input.f();
                    break;
                case 4:
                    message.slot = input.f();
                    break;
                case 5:
                    message.quality = input.f();
                    break;
                case 6:
                    message.level = input.f();
                    break;
                case 7:
                    message.durability = input.f();
                    break;
                default:
                    // Any number other than 1 to 7 goes to input.a with this, and the loop moves
                    // on to the next number.
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(p output, FinishRecord message) throws IOException {
        // Writes non-null fields in ascending number order, so an all-null record writes nothing.
        if(message.id != null)
            output.a(1, message.id.intValue(), false);

        if(message.timestamp != null)
            output.a(2, message.timestamp.longValue(), false);

        if(message.count != null)
            output.a(3, message.count.intValue(), false);

        if(message.slot != null)
            output.a(4, message.slot.intValue(), false);

        if(message.quality != null)
            output.a(5, message.quality.intValue(), false);

        if(message.level != null)
            output.a(6, message.level.intValue(), false);

        if(message.durability != null)
            output.a(7, message.durability.intValue(), false);
    }

    public Integer getId() {
        return id;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getSlot() {
        return slot;
    }

    public Integer getQuality() {
        return quality;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getDurability() {
        return durability;
    }
}
