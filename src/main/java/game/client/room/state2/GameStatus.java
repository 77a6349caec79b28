/*
 * Game phases paired with integer codes. fromCode scans every constant and returns the match, so
 * fromCode(3) gives PLAYING, while a code no constant holds, such as 2, gives null.
 */
package game.client.room.state2;

public enum GameStatus {
    /**
     * The codes do not follow declaration order: STARTING is 0 and WAITING is 1.
     */
    WAITING(1),
    STARTING(0),
    PLAYING(3),
    ENDED(4),
    RESTARTING(5);

    private final int code;

    private GameStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public static GameStatus fromCode(int code) {
        GameStatus[] status = values();

        for (GameStatus aStatus : status) {
            if (aStatus.getCode() == code) {
                return aStatus;
            }
        }

        return null;
    }
}
