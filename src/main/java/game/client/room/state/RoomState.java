/*
 * Room phases, each with a numeric code; the codes do not follow declaration order.
 */
package game.client.room.state;

public enum RoomState {

    WAITING(1),
    STARTING(0),
    PLAYING(3),
    ENDED(4),
    RESTARTING(5),

    ;
    private final int code;

    RoomState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Linear search by code; an unmatched code such as 2 returns null rather than throwing.
     */
    public static RoomState fromCode(int code) {
        for (RoomState state : values()) {
            if (state.getCode() == code) {
                return state;
            }
        }
        return null;
    }
}
