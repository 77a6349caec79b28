/*
 * Table phases keyed by codes 1 to 8, which ascend in declaration order. fromCode scans every
 * constant and returns null for any other code.
 */
package game.client.tablebet.oe.model;

public enum  OeState {
    WAITING(1),
    STARTING(2),
    STARTED(3),
    BET(0x4),
    STOP_BET(0x5),
    RESULT(0x6),
    ENDED(0x7),
    RESTARTING(8);

    private final int code;

    OeState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static OeState fromCode(int code) {
        for (OeState value : values()) {
            if (value.getCode() == code) return value;
        }
        return null;
    }
}
