/*
 * Pairs a bet kind with a count, as produced by OeDecoder.decodeHandBet. Two instances are equal
 * when both kind and count match, and hashCode hashes the same two fields so the two methods
 * agree.
 */
package game.client.tablebet.oe.model;

import java.util.Objects;

public class HandBet {
    private final OeKind kind;
    private int count;

    public HandBet(OeKind kind, int count) {
        this.kind = kind;
        this.count = count;
    }

    public OeKind getKind() {
        return kind;
    }

    public int getCount() {
        return count;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof HandBet) {
            final HandBet other = (HandBet) obj;
            return other.kind == kind && other.count == count;
        }
        // A non-HandBet argument falls through to identity comparison, which cannot match since it
        // is not this object.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, count);
    }

    @Override
    public String toString() {
        return  kind + "," + count;
    }
}
