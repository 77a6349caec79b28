/*
 * Holds two separate lists of Offer messages, offers and bonuses, and moves them to and from the
 * io.b stream types as its own v implementation. writeTo emits every non-null offer under number
 * 1, then every non-null bonus under number 2. mergeFrom reads numbers until it gets 0, appending
 * to offers on 1 and to bonuses on 2, so entries can arrive interleaved and still land in the
 * right list. Both lists read and write their elements through Offer.schema().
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

public final class OfferSet implements v, Externalizable {
    static final OfferSet DEFAULT = new OfferSet();
    /**
     * Declared before offers but handled second in writeTo; only the number, 1 or 2, decides which
     * list an entry joins.
     */
    private List<Offer> bonuses;
    private List<Offer> offers;

    // Untyped schema entry points delegating to the typed implementations below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (OfferSet) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (OfferSet) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((OfferSet) message);
    }

    @Override
    public Object e() {
        return createEmpty();
    }

    /**
     * Returns the list itself, so edits made through it change this message's equals and hashCode.
     */
    public List<Offer> getOffers() {
        return this.offers;
    }

    public List<Offer> getBonuses() {
        return this.bonuses;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OfferSet offerSet = (OfferSet) o;
        // Both lists must match element by element and in order, and an empty list does not equal
        // null, which matters because an empty list is written as nothing and reads back as null.
        if (Objects.equals(this.offers, offerSet.offers) && Objects.equals(this.bonuses, offerSet.bonuses)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return Objects.hash(this.offers, this.bonuses);
    }

    public void readExternal(ObjectInput objectInput) throws IOException {
        h.a(objectInput, this, this);
    }

    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        h.a(objectOutput, this, this);
    }

    /**
     * An instance method, unlike Offer.schema(), so an OfferSet must be at hand to reach DEFAULT.
     */
    public v<OfferSet> schema() {
        return DEFAULT;
    }

    public OfferSet createEmpty() {
        return new OfferSet();
    }

    public boolean isInitialized(OfferSet message) {
        return true;
    }

    public void mergeFrom(m input, OfferSet message) throws IOException {
        // Each pass takes a number from input.a(this): 0 returns, 1 and 2 append to a list, and
        // any other number goes to input.a(i, this) before the loop goes on.
        int i = input.a(this);
        while (true) {
            switch (i) {
                case 0:
                    return;
                case 1:
                    // Created only on the first number 1; input of 1, 2, 1 gives two offers and
                    // one bonus.
                    if (message.offers == null) {
                        message.offers = new ArrayList();
                    }
                    message.offers.add(input.a(null, Offer.schema()));
                    break;
                case 2:
                    if (message.bonuses == null) {
                        message.bonuses = new ArrayList();
                    }
                    message.bonuses.add(input.a(null, Offer.schema()));
                    break;
                default:
                    input.a(i, this);
                    break;
            }
            i = input.a(this);
        }
    }

    public void writeTo(p output, OfferSet message) throws IOException {
        // All offers are written before any bonuses, so order within each list is kept but any
        // interleaving in the input is not.
        if (message.offers != null) {
            for (Offer val : message.offers) {
                if (val != null) {
                    output.a(1, val, Offer.schema(), true);
                }
            }
        }
        if (message.bonuses != null) {
            for (Offer val : message.bonuses) {
                if (val != null) {
                    output.a(2, val, Offer.schema(), true);
                }
            }
        }
    }
}
