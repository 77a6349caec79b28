/*
 * Action types read from the high nibble of an action byte; fromCode returns null for any code but
 * 1 or 4.
 */
package game.client.tablebet.oe.model;

public enum  OeActionType {
    Bet(0x1),

    BetReset(0x4),
    ;

    private int code;

    OeActionType(int code) {
        this.code = code;
    }

    public static OeActionType fromCode(int code) {
        for (OeActionType value : values()) {
            if (value.code == code) return value;
        }
        return null;
    }
}
