/*
 * Maps each server command constant to a short string code and a numeric id, which the constructor
 * stores and the getters return. Constants are grouped by prefix, some groups fenced by paired
 * block comments, but declaration order does not follow id order, so ordinal() and values() order
 * cannot stand in for ids. ClientCommand reads several of these codes while it initialises, so
 * recoding those constants also changes the matching client requests.
 */
package game.client;

public enum ServerCommand {

    /**
     * ERROR shares id 1025 with ClientCommand.LOGIN, so ids are unique only within one enum.
     */
    ERROR("er", (short)1025),
    /**
     * AGENCIES is declared second yet has id 1510, well above its neighbours.
     */
    AGENCIES("ag", (short)1510),
    $_CMD("$", (short)1026),
    AUTH_CMD("auth", (short)1027),
    ROOMS_CMD("rs", (short)1028),
    LOBBY_JOIN("lj", (short)1029),
    LOBBY_LEAVE("ll", (short)1030),
    GAME_CONFIG("cfg", (short)1031),
    ADMIN_MESSAGE("am", (short)1032),
    ROOM_JOIN("rj", (short)1033),
    NEW_PLAYER_WHEN_WAITING("1", (short)1035),
    NEW_OWNER("5", (short)1038),
    Z_IAP_GOOGLE("iapG", (short)1039),
    Z_TOPUP_HISTORIES("th", (short)1040),
    Z_TOPUP_HISTORY("t1", (short)1041),
    Z_BUYCOIN_HISTORY("yh", (short)1042),
    Z_BUYCOIN("yc", (short)1043),
    Z_GIFTCODE("gc", (short)1044),
    LOBBY_USERS("lu", (short)1045),
    GAME_INVITATION("gi", (short)1046),
    USER_CONTINUE("ur", (short)1047),
    USER_READY("ry", (short)1048),
    USER_UNREADY("uy", (short)1049),
    PLAYER_EXIT("pe", (short)1050),
    PUBLIC_MESSAGE("pm", (short)1052),
    PUSH_USER_STATS("p1", (short)1053),
    PUSH_TOPUP_CONFIG("p3", (short)1054),
    PUSH_BUDDY_INVITATIONS("p2", (short)1055),
    PUSH_ANNOUNCEMENTS("p4", (short)1056),
    PUSH_FREECOIN_INFO("p5", (short)1057),
    PUSH_CHAT_MESSAGES("p6", (short)1058),
    /**
     * PUSH_DAILY_GIFT jumps to 2100 inside the 1053 to 1058 run of PUSH_ ids and is the largest id
     * in this enum.
     */
    PUSH_DAILY_GIFT("p7", (short)2100),
    MESSAGES("mm", (short)1059),
    MESSAGE_NEW("mw", (short)1060),
    MESSAGE_SEND("md", (short)1061),
    MESSAGE_SEEN("mn", (short)1062),
    MESSAGE_DELETE("me", (short)1063),
    TRANSFER("tg", (short)1064),

    BUDDY_INVITATION("bi", (short)1070),
    BUDDY_LIST("bl", (short)1071),
    BUDDY_ADD("ba", (short)1072),
    BUDDY_CONFIRM("bc", (short)1073),
    BUDDY_REMOVE("br", (short)1074),
    LEADERBOARD_GOLD("-1", (short)1080),
    LEADERBOARD_GAMES("-2", (short)1081),
    PROFILE_CHANGE_PASSWORD("pp", (short)1090),
    PROFILE_CHANGE_MOBILE("pcm", (short)1091),

	/**
	 * These take "3m" and "3n", and the BACAY group later uses "3p" for BACAY_CHICKEN; no two
	 * constants in this enum share a code, though nothing here checks for a duplicate.
	 */
	CANCEL_START("3m", (short)1100),
    START_COUNTDOWN("3n", (short)1101),

	ROOM_LEAVE_OK("rlo", (short)1102),
	ROOM_LEAVE_CANCEL("rlc", (short)1103),

    R_SITDOWN("sd", (short)1110),

	/** TLMN COMMANDS **/
	
    TL_ROOM_STATE_CMD("0", (short)1200),
    TL_DEAL_CARDS_CMD("0d", (short)1202),
    TL_THROWN_CARDS_CMD("0t", (short)1203),
    TL_GAVE_UP_CMD("0g", (short)1204),
    TL_FINISHED_CMD("0f", (short)1206),
	TL_RESTART("2", (short)1208),
	
	/** TLMN COMMANDS **/
	
	/** PHOM COMMANDS **/
	
    PH_ROOM_STATE_CMD("10", (short)1220),
    PH_DEAL_CARDS("1a", (short)1221),
    PH_PICK_CARD("1d", (short)1224),
    PH_THROW_CARD("1e", (short)1225),
    PH_TAKE_CARD("1g", (short)1227),
    PH_REVEAL_PHOMS("1i", (short)1229),
    PH_SEND_CARDS("1j", (short)1230),
    PH_FINISHED("1k", (short)1231),
	PH_RESTART("1l", (short)1232),

    PH_CHICKEN_IN_CMD("1m", (short)1233),
    PH_CHICKEN_OUT_CMD("1n", (short)1234),
	
	/** PHOM COMMANDS **/
	
	/** SAM COMMANDS **/
	
    SAM_ROOM_STATE_CMD("20", (short)1250),
    SAM_DEAL_CARDS("2a", (short)1251),
    SAM_ANNOUNCE_CMD("2b", (short)1252),
    SAM_NEXT_CMD("2c", (short)1253),
    SAM_GIVEUP_CMD("2e", (short)1255),
    SAM_THROWCARD_CMD("2f", (short)1256),
    SAM_FINISHED_CMD("2g", (short)1257),
    SAM_RESTART("2h", (short)1258),
    SAM_CANCEL("2i", (short)1259),

	/** SAM COMMANDS **/
	
	/** BACAY COMMANDS **/

    BACAY_ROOM_STATE_CMD("30", (short)1270),
    /**
     * "3a" here means BACAY_STARTED_CMD, while ClientCommand gives "3a" to BACAY_REVEAL_ALL_CMD,
     * so a code's meaning depends on which enum it is read from.
     */
    BACAY_STARTED_CMD("3a", (short)1271),
    BACAY_BET_STARTED_CMD("3b", (short)1272),
    BACAY_BET_CMD("3c", (short)1273),
    BACAY_NEW_CHUONG_CMD("3d", (short)1274),
    BACAY_DEALCARD_CMD("3e", (short)1275),
    BACAY_SELECT_CHUONG_CMD("3f", (short)1276),
    BACAY_REVEAL_ALL_CMD("3g", (short)1277),
    BACAY_FINISHED_CMD("3h", (short)1278),
    BACAY_RESTART("3i", (short)1279),
    BACAY_REVEAL_ONE_CMD("3j", (short)1280),
    BACAY_BIENGIOI_INVITE("3k", (short)1281),
    BACAY_BIENGIOI_REPLY("3l", (short)1282),
    BACAY_CHICKEN("3p", (short)1283),

	/** BACAY COMMANDS **/
	
	/** LIENG COMMANDS **/

    LIENG_ROOMSTATE("40", (short)1290),
    LIENG_DEAL("4a", (short)1291),
    LIENG_RAISE("4b", (short)1292),
    LIENG_CALL("4c", (short)1293),
    LIENG_FOLD("4d", (short)1294),
    LIENG_RESTART("4z", (short)1295),

	/** LIENG COMMANDS **/

    LR_CFG("lr1", (short)1300),
    LR_HISTORIES("lrh", (short)1301),

    /**
     * ClientCommand's Z_LUCKY_ constants take their codes from these LR_ constants, and its
     * Z_CO_CARD, Z_GIFTCODE and Z_BUYCOIN do the same with CO_CARD, Z_GIFTCODE and Z_BUYCOIN.
     */
    LR_SELECT_CARD("lrs", (short)1302),
    LR_GET_CARD("lrg", (short)1303),
    LR_CANCEL_CARD("lrc", (short)1304),

    LR_ROLL("lrr", (short)1305),

    CO_CARD("co", (short)1306),

    TX_JOIN("j", (short)1320),
    TX_UPDATE("u", (short)1321),
    TX_NEW("n", (short)1322),
    TX_BET("b", (short)1323),
    TX_FINISH("f", (short)1324),
    TX_LOGS("o", (short)1325),
    /**
     * TX_SC at 1555 sits outside the 1320 to 1325 run of the other TX_ ids.
     */
    TX_SC("s", (short)1555),

	/** OE COMMANDS **/

    OE_ROOM_STATE_CMD("50", (short)1330),
	/**
	 * OE_RETURN is declared first in the OE group but has its highest id, 1353, so values() yields
	 * OE ids out of numeric order.
	 */
	OE_RETURN("5x", (short)1353),

    OE_GAME_START("5a", (short)1331),
    OE_BET_START("5b", (short)1332),
    OE_BET("5c", (short)1333),

    OE_BET_RESET("5e", (short)1335),
    OE_UPDATE("5u", (short)1337),

    OE_BET_STOP("5g", (short)1338),

    OE_MASTER_SELL_ODD("5h", (short)1339),

    OE_MASTER_SELL_EVEN("5i", (short)1340),

    OE_RESULT("5j", (short)1341),

    OE_RESTART("5k", (short)1342),

    OE_GAME_END("5l", (short)1343),
    OE_MASTER_ASK("5m", (short)1344),
    /**
     * OE_BIENGIOI_INVITE uses "5n", the code ClientCommand gives OE_MASTER_CANCEL.
     */
    OE_BIENGIOI_INVITE("5n", (short)1345),
    OE_BIENGIOI_REPLY("5o", (short)1346),
    OE_VIEWERS("5p", (short)1347),
    OE_NEW_MASTER("5q", (short)1348),
    OE_MASTER_REQUEST("5r", (short)1349),

    OE_MASTER_CANCEL("5s", (short)1350),
    OE_NO_MASTER("5t", (short)1351),
    OE_MASTER_ALLIN("5v", (short)1352),

    /** OE COMMANDS **/

    /** MB COMMANDS **/

    MB_ROOMSTATE("60", (short)1400),
    MB_DEALCARDS("6a", (short)1401),
    MB_UNDONE("6b", (short)1402),
    MB_DONE("6c", (short)1403),
    MB_RESULT("6d", (short)1404),
    MB_END("6e", (short)1405),
    MB_RESTART("6f", (short)1406),

    /** MB COMMANDS **/

    JAR_EXPLODED("je", (short)1500),
    JAR_HISTORIES("jh", (short)1501),
    /**
     * The trailing comma before this semicolon is legal in an enum constant list, so a constant
     * can be appended above without editing this line.
     */
    ;

    /**
     * code has package access, unlike id, so classes in game.client can read it directly as well
     * as through getCode().
     */
    final String code;
    private final short id;

    ServerCommand(String code, short id) {
        this.code = code;
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public short getId() { return id; }
}
