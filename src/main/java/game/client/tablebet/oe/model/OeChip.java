/*
 * Chip denominations, each with a wire code from 1 to 4, packed above the kind bits of a bet byte,
 * and a face value (X10 has code 3, value 10). fromCode and fromValue scan every constant and
 * return null when nothing matches.
 */
package game.client.tablebet.oe.model;

public enum OeChip {
    X1(0x1, 0x1),
    X5(0x2, 0x5),
    X10(0x3, 0xa),
    X20(0x4, 0x14),
    ;

    private int value;
    private int code; //1-->4

    OeChip(int code, int value) {
        this.code = code;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getCode() {
        return code;
    }

    public static OeChip fromCode(int code) {
        for (OeChip chip : values()) {
            if (chip.code == code) return chip;
        }
        return null;
    }

    public static OeChip fromValue(int value) {
        for (OeChip chip : values()) {
            if (chip.value == value) return chip;
        }
        return null;
    }
}
