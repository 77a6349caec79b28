/*
 * Lists the supported games, each carrying a display name, a lowercase code, a numeric id from 1
 * to 11, a one-letter code, an integer count and a bet flag. fromId maps a numeric id back to its
 * constant.
 */
package game.client.lobby;

/**
 * Defines the different types of games supported.
 */
public enum GameType {
    PHOM("Phỏm", "phom", 1, "p", 4, true),
    TLMN("TLMN", "tlmn", 2, "t", 4, true),
    BACAY("Ba Cây", "bacay", 3, "b", 7, true),
    SAM("Sâm", "sam", 4, "s", 4, false),
    TLDL("TLĐL", "tldl", 5, "d", 4, false),
    COTUONG("Cờ tướng", "ct", 6, "e", 2, false),
    POKER("Poker", "pk", 7, "f", 9, false),
    LIENG("Liêng", "lieng", 8, "l", 5, true),
    OE("Xóc Đĩa", "oe", 9, "o", 9, true),
    TX("Tài Xỉu", "tx", 10, "x", Integer.MAX_VALUE, false),
    MAU_BINH("Mậu Binh", "mb", 11, "m", 4, false);

    private final String displayName;
    private final String code;
    private final int id;
    private final String shortCode;
    private final int cardCount;
    private final boolean betEnabled;

    private GameType(String displayName, String code, int id, String shortCode, int cardCount, boolean betEnabled) {
        this.displayName = displayName;
        this.code = code;
        this.id = id;
        this.shortCode = shortCode;
        this.cardCount = cardCount;
        this.betEnabled = betEnabled;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    /**
     * Scans all eleven constants; an unmatched id such as 0 or 12 returns null, so callers must
     * check the result.
     */
    public static GameType fromId(int id) {
        for (GameType gt : values()) {
            if (gt.id == id) {
                return gt;
            }
        }
        return null;
    }
}
