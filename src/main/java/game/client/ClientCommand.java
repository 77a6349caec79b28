/*
 * Maps each client command constant to a short string code, a numeric id and an inRoom flag. The
 * constructor only stores these values, and the getters return code and id, so the enum works as a
 * fixed lookup table. Seven constants take their code from ServerCommand instead of a literal,
 * which ties those strings to that enum.
 */
package game.client;

public enum ClientCommand {

    /**
     * inRoom is true for the R_, TL_, PHOM_, SAM_, BACAY_, LIENG_, OE_ and MB_ constants and false
     * for LOGIN and the Z_, TX_ and JAR_ ones, so a new constant should take the flag of its
     * group.
     */
    LOGIN("lg", (short)1025, false),
    R_LEAVE_ROOM_CMD("lr", (short)1026, true),
    R_CONTINUE_CMD("rd", (short)1027, true),
    R_READY_CMD("ry", (short)1028, true),
    R_UNREADY_CMD("uy", (short)1029, true),
    R_SIT_DOWN_CMD("sd", (short)1030, true),
    R_START_GAME_CMD("st", (short)1031, true),
    R_PUBLIC_MESSAGE("pm", (short)1032, true),
    R_KICK_CMD("kk", (short)1033, true),

    Z_CREATE_ROOM_TLMN_CMD("cr", (short)1034, false),
    Z_CREATE_ROOM_BACAY_CMD("c1", (short)1035, false),
    Z_CREATE_ROOM_PHOM_CMD("c2", (short)1036, false),
    Z_CREATE_ROOM_SAM_CMD("c3", (short)1037, false),
    Z_CREATE_ROOM_TLDL_CMD("c4", (short)1038, false),
    Z_CREATE_ROOM_LIENG_CMD("c5", (short)1039, false),
    Z_CREATE_ROOM_OE_CMD("c6", (short)1040, false),
    Z_CREATE_ROOM_MAUBINH_CMD("c7", (short)1041, false),

    /**
     * Ids jump to new bases per group, such as 1060, 1090 and 1130. No two constants in this enum
     * share an id or a code, but nothing here checks that, so a duplicate would compile without
     * complaint.
     */
    Z_TOPUP_CARD("+c", (short)1060, false),
    Z_REFRESH_ROOMS_CMD("f5", (short)1061, false),
    Z_GAME_SELECT_CMD("sg", (short)1062, false),
    Z_GAME_UNSELECT_CMD("ug", (short)1063, false),
    Z_JOIN_ROOM_CMD("jr", (short)1064, false),
    Z_PLAY_NOW_CMD("pl", (short)1065, false),
    Z_GET_LOBBY_USERS_CMD("glu", (short)1066, false),
    Z_INVITE_LOBBY_USER_CMD("iv", (short)1067, false),
    Z_JOIN_FRIEND_CMD("jf", (short)1068, false),

    Z_MESSAGE_SEND("md", (short)1069, false),
    Z_MESSAGE_SEEN("mn", (short)1070, false),
    Z_MESSAGE_DELETE("me", (short)1071, false),
    Z_COMPLAIN("cp", (short)1072, false),
    Z_REFUSE_GAME_INVITATION("rgi", (short)1073, false),
    Z_PROFILE_CHANGE_PASSWORD("pp", (short)1074, false),
    Z_PROFILE_CHANGE_MOBILE("pcm", (short)1075, false),
    Z_TRANSFER_GOLD("tg", (short)1076, false),
    Z_IAP_APPLE("iapA", (short)1080, false),
    Z_IAP_GOOGLE("iapG", (short)1081, false),

    Z_PLAY_NOW_STAKES_CMD("pls", (short)1082, false),

    Z_BUDDY_LIST("bl", (short)1090, false),
    Z_BUDDY_CONFIRM("bc", (short)1091, false),
    Z_BUDDY_REMOVE("br", (short)1092, false),
    Z_BUDDY_ADD("ba", (short)1093, false),
    Z_FREECOIN_LIKE("fcl", (short)1110, false),
    Z_FREECOIN_SHARE("fcs", (short)1111, false),
    Z_FREECOIN_INVITE("fci", (short)1112, false),
    Z_FREECOIN_RATE_APP("fcr", (short)1113, false),
    Z_LEADERBOARD_GOLD("-1", (short)1120, false),
    Z_LEADERBOARD_GAMES("-2", (short)1121, false),

    TL_GIVE_UP_CMD("gu", (short)1130, true),
    TL_THROW_CARD_CMD("tc", (short)1131, true),

    PHOM_PICK_CARD_CMD("1a", (short)1140, true),
    PHOM_THROW_CARD_CMD("1b", (short)1141, true),
    PHOM_TAKE_CARD_CMD("1c", (short)1142, true),
    PHOM_REVEAL_PHOM_CMD("1d", (short)1143, true),
    PHOM_SEND_CARDS_CMD("1e", (short)1144, true),

    SAM_GIVE_UP_CMD("2a", (short)1150, true),
    SAM_THROW_CARD_CMD("2b", (short)1151, true),
    SAM_ANOUNCE_SAM_CMD("2c", (short)1152, true),
    SAM_CANCEL_ANOUNCE_SAM_CMD("2d", (short)1153, true),

    BACAY_REVEAL_ALL_CMD("3a", (short)1160, true),
    /**
     * A name does not fix a code across the two enums: BACAY_BET_CMD is "3b" here but "3c" in
     * ServerCommand, so always look a code up in the enum for its direction.
     */
    BACAY_BET_CMD("3b", (short)1161, true),
    BACAY_REVEAL_ONE_CMD("3c", (short)1162, true),
    BACAY_BIENGIOI_INVITE("3k", (short)1163, true),
    BACAY_BIENGIOI_REPLY("3l", (short)1164, true),
    BACAY_CHICKEN("3m", (short)1165, true),

    LIENG_RAISE("4a", (short)1170, true),
    LIENG_CALL("4b", (short)1171, true),
    LIENG_FOLD("4c", (short)1172, true),

    /**
     * Calling ServerCommand.CO_CARD.getCode() here makes ServerCommand initialise first and gives
     * this request the same string, "co", as that server constant; editing the server code changes
     * both.
     */
    Z_CO_CARD(ServerCommand.CO_CARD.getCode(), (short)1180, false),
    Z_GIFTCODE(ServerCommand.Z_GIFTCODE.getCode(), (short)1181, false),
    Z_BUYCOIN(ServerCommand.Z_BUYCOIN.getCode(), (short)1182, false),

    /**
     * The Z_LUCKY_ constants borrow the same way, resolving to "lrr", "lrs", "lrg" and "lrc".
     */
    Z_LUCKY_ROLL(ServerCommand.LR_ROLL.getCode(), (short)1190, false),
    Z_LUCKY_SELECT_CARD(ServerCommand.LR_SELECT_CARD.getCode(), (short)1191, false),
    Z_LUCKY_GET_CARD(ServerCommand.LR_GET_CARD.getCode(), (short)1192, false),
    Z_LUCKY_CANCEL_CARD(ServerCommand.LR_CANCEL_CARD.getCode(), (short)1193, false),

    TX_JOIN("j", (short)1200, false),
    TX_LEAVE("l", (short)1201, false),
    TX_BET_TAI("t", (short)1202, false),
    TX_BET_XIU("x", (short)1203, false),
    TX_LOGS("o", (short)1204, false),
    TX_SC("s", (short)1244, false),

    OE_BET("5a", (short)1210, true),
    OE_BET_RESET("5b", (short)1211, true),
    OE_BET_X2("5c", (short)1212, true),
    OE_BET_PREVIOUS("5d", (short)1213, true),
    OE_MASTER_SELL_ODD("5e", (short)1214, true),
    OE_MASTER_SELL_EVEN("5f", (short)1215, true),
    OE_MASTER_ALLIN("5g", (short)1216, true),
    OE_MASTER_REQUEST("5h", (short)1217, true),
    OE_MASTER_CANCEL("5n", (short)1223, true),

    MB_DONE("6a", (short)1250, true),
    MB_UNDONE("6b", (short)1251, true),
    MB_ANNOUNCE("6c", (short)1252, true),

    /**
     * JAR_HISTORIES has the same code "jh" and id 1501 as ServerCommand.JAR_HISTORIES, while most
     * other ids overlap server ids with unrelated meaning, e.g. LOGIN and ServerCommand.ERROR are
     * both 1025.
     */
    JAR_HISTORIES("jh", (short)1501, false)

    ;

    private final String code;
    private final short id;
    private final boolean inRoom;

    /**
     * The parameter is a short, and Java does not narrow an int literal passed as a call argument,
     * which is why every constant casts its id with (short).
     */
    ClientCommand(String code, short id, boolean inRoom) {
        this.code = code;
        this.id = id;
        this.inRoom = inRoom;
    }

    public String getCode() {
        return code;
    }

    public short getId() { return id; }
}
