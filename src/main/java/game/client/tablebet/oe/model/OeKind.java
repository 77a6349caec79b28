/*
 * Bet kinds, each with a 3-bit wire code from 1 to 6 in the low bits of bet and hand-bet values, a
 * multiplier (1, 10 or 3) and a parity. fromCode returns null for 0 or 7, which the decoders treat
 * as unknown.
 */
package game.client.tablebet.oe.model;

public enum OeKind {
    ODD(0x1, 0x1, OeParity.ODD),
    EVEN(0x2, 0x1, OeParity.EVEN),
    ALL_WHITE(0x3, 0xa, OeParity.EVEN),
    ALL_RED(0x4, 0xa, OeParity.EVEN),
    THREE_WHITE(0x5, 0x3, OeParity.ODD),
    THREE_RED(0x6, 0x3, OeParity.ODD),
    ;

    private int code;
    private int multiplier;
    private OeParity parity;

    OeKind(int code, int multiplier, OeParity parity) {
        this.code = code;
        this.multiplier = multiplier;
        this.parity = parity;
    }

    public int getCode() {
        return code;
    }

    public static OeKind fromCode(int code) {
        for (OeKind value : values()) {
            if (value.code == code) return value;
        }
        return null;
    }
}
