/*
 * Kind and chip decoded from one packed bet byte. Either one may be null when its bits match no
 * enum constant.
 */
package game.client.tablebet.oe.model;

public class OeBet {
    private final OeKind kind;
    private final OeChip chip;

    public OeBet(OeKind kind, OeChip chip) {
        this.kind = kind;
        this.chip = chip;
    }

    public OeKind getKind() {
        return kind;
    }

    public OeChip getChip() {
        return chip;
    }

    @Override
    public String toString() {
        return kind + ":" + chip;
    }
}
