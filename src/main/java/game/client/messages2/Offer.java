/*
 * Carries seven optional values for one offer and moves them to and from the io.b stream types,
 * acting as its own v implementation. Every field is boxed, and null means absent: writeTo skips
 * nulls, and mergeFrom sets only the fields whose numbers arrive. The numbers 1 to 7 pair each
 * field in writeTo with its case in mergeFrom. OfferSet keeps lists of these and reaches their
 * reading and writing through Offer.schema().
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

public final class Offer implements v, Externalizable {
    /**
     * Returned by the static schema(), which OfferSet passes for every element of both of its
     * lists.
     */
    static final Offer DEFAULT = new Offer();
    private Integer id;
    private String name;
    private String description;
    /**
     * start, end and value are the Long fields; each is boxed with Long.valueOf on reading and
     * written with longValue(), so changing one to Integer means changing both places.
     */
    private Long start;
    private Long end;
    private String kind;
    /**
     * Shares its name with the local in writeTo, where the field is always reached through
     * message.value.
     */
    private Long value;

    // Untyped schema entry points delegating to the typed implementations below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (Offer) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (Offer) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((Offer) message);
    }

    @Override
    public Object e() {
        return createEmpty();
    }

    public static v<Offer> schema() {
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

    public Long getStart() {
        return this.start;
    }

    public Long getEnd() {
        return this.end;
    }

    public String getKind() {
        return this.kind;
    }

    public Long getValue() {
        return this.value;
    }

    public boolean equals(Object o) {
        boolean z = true;
        if (this != o) {
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Offer offer = (Offer) o;
            // z is cleared as soon as one of the seven pairs differs; two nulls count as equal, so
            // two empty Offers are equal.
            if (!Objects.equals(this.id, offer.id) || !Objects.equals(this.name, offer.name) || !Objects.equals(this.description, offer.description) || !Objects.equals(this.start, offer.start) || !Objects.equals(this.end, offer.end) || !Objects.equals(this.kind, offer.kind) || !Objects.equals(this.value, offer.value)) {
                z = false;
            }
            return z;
        }
        return true;
    }

    public int hashCode() {
        // Uses the same seven fields as equals, keeping equal Offers on equal hashes.
        return Objects.hash(this.id, this.name, this.description, this.start, this.end, this.kind, this.value);
    }

    public void readExternal(ObjectInput objectInput) throws IOException {
        h.a(objectInput, this, this);
    }

    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        h.a(objectOutput, this, this);
    }

    public Offer createEmpty() {
        return new Offer();
    }

    public boolean isInitialized(Offer message) {
        return true;
    }

    public void mergeFrom(m input, Offer message) throws IOException {
        // Each pass takes a number from input.a(this): 0 ends the loop, 1 to 7 set one field, and
        // any other number goes to input.a(i, this) before reading resumes.
        int i = input.a(this);
        while (true) {
            switch (i) {
                case 0:
                    return;
                case 1:
                    message.id = Integer.valueOf(input.f());
                    break;
                case 2:
                    message.name = input.k();
                    break;
                case 3:
                    message.description = input.k();
                    break;
                case 4:
                    // A second number 4 replaces the first start value instead of adding to it.
                    message.start = Long.valueOf(input.g_());
                    break;
                case 5:
                    message.end = Long.valueOf(input.g_());
                    break;
                case 6:
                    message.kind = input.k();
                    break;
                case 7:
                    message.value = Long.valueOf(input.g_());
                    break;
                default:
                    input.a(i, this);
                    break;
            }
            i = input.a(this);
        }
    }

    public void writeTo(p output, Offer message) throws IOException {
        // The Object local is reused for each field; each cast must stay next to the field it
        // belongs to.
        Object value = message.id;
        if (value != null) {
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
        value = message.start;
        if (value != null) {
            output.a(4, ((Long) value).longValue(), false);
        }
        value = message.end;
        if (value != null) {
            output.a(5, ((Long) value).longValue(), false);
        }
        value = message.kind;
        if (value != null) {
            output.a(6, (String) value, false);
        }
        // The right-hand side is the field message.value, copied into the local of the same name
        // before the null check.
        value = message.value;
        if (value != null) {
            // Written last under 7, but mergeFrom accepts the numbers in any order.
            output.a(7, ((Long) value).longValue(), false);
        }
    }
}
