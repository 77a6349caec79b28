/*
 * Maps table states to integer codes and back.
 */
package game.client.table.status;

public enum TableState {

    WAITING(1),
    STARTING(0),
    PLAYING(3),
    ENDED(4),
    RESTARTING(5);

    private final int code;

    TableState(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Returns the first constant whose code matches, or null when none does, as for code 2.
     */
    public static TableState fromCode(int code) {
        for (TableState state : values()) {
            if (state.getCode() == code) {
                return state;
            }
        }
        return null;
    }
}
