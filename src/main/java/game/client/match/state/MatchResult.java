package game.client.match.state;

/**
 * Match result type
 */
public enum MatchResult {
    /**
     * Draw
     */
    HOA(0x01),

    /**
     * Win codes sit in their own range starting at 0x0A, separate from the draw code 0x01 and the
     * loss codes from 0x14.
     */
    THANG_SAM(0X0A),
    THANG_CHAT_SAM(0x0B),
    THANG(0X0C),

    THUA(0X14),

    THUA_SAM(0X15),

    THUA_CHAT_SAM(0X16);

    /**
     * Match result code
     */
    private int code;

    MatchResult(int code) {
        this.code = code;
    }

    /**
     * Get match result type from code
     *
     * @param code Match result code
     * @return Match result or null if not found
     */
    public static MatchResult fromCode(int code) {
        for (MatchResult m : MatchResult.values()) {
            if (m.code == code)
                return m;
        }
        // Unknown codes yield null rather than an exception, so callers must check before use.
        return null;
    }
}
