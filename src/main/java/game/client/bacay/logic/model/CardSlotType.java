/*
 * Enum whose constants each carry an int code; fromCode scans the constants for a matching code.
 */
package game.client.bacay.logic.model;

/**
 * How a Ba Cay table bets: against the banker ("choi chuong") or winner takes all ("nhat an tat"),
 * with the code a room state sends.
 */
public enum CardSlotType {

    ChoiChuong(0),
    NhatAnTat(1);

    private final int code;

    CardSlotType(int code) {
        this.code = code;
    }

    /**
     * Returns null for an unknown or missing code.
     */
    public static CardSlotType fromCode(Integer code) {
        for (CardSlotType type : values()) {
            // The null check comes first because comparing with an Integer unboxes it. fromCode(1)
            // returns NhatAnTat and fromCode(2) returns null.
            if (code != null && type.code == code) {
                return type;
            }
        }
        return null;
    }
}
