package game.client.match.state;

/**
 * The game status
 */
public enum MatchStatus {
    /**
     * Waiting
     */
    WAITING(0x01),

    /**
     * Starting
     */
    STARTING(0x00),

    /**
     * The game is playing
     */
    PLAYING(0x03),

    /**
     * The game is over
     */
    ENDED(0x04),

    /**
     * Restarting
     */
    RESTARTING(0x05);

    /**
     * Values are not in declaration order: STARTING is 0x00 and WAITING is 0x01, and no constant
     * uses 0x02.
     */
    private final int value;

    MatchStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Get match status from value
     *
     * @param value Game status value
     * @return Corresponding game status or null if not found
     */
    public static MatchStatus fromValue(int value) {
        // Linear scan over the five constants; the first match wins, and an unlisted value such as
        // 0x02 returns null.
        for (MatchStatus m : MatchStatus.values()) {
            if (m.getValue() == value)
                return m;
        }
        return null;
    }
}
