/*
 * Holds the table-screen texture regions as public fields of one lazily created object, which
 * loadTextures fills from a CardAtlas. getInstance creates the object on demand. peekInstance only
 * reports the current object, returning null if getInstance has never run, so callers can check
 * for it without creating it. Neither accessor loads anything, so loadTextures must run before any
 * field is read. Besides single named lookups, loadTextures builds several lists from a base name
 * plus a run of numbers, and some lists are ordered to match others by position, such as vIcons
 * with sweepFrames and colorList with red, green and blue.
 */
package game.client.assets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.texture.gdx.assets.atlas.model.CardRegion;

import java.util.ArrayList;
import java.util.List;

public class TaiXiuTextures {

    /**
     * Only getInstance sets this field; peekInstance reads it without creating anything.
     */
    private static TaiXiuTextures instance;
    public TextureRegion chooseOpponentText;
    public TextureRegion avatarBackground;
    public TextureRegion dockCard;
    public TextureRegion cardBack;
    public TextureRegion bet3Card;
    public TextureRegion numberBackground;
    public TextureRegion mailIcon;
    public TextureRegion linkIcon;
    public TextureRegion inviteIcon;
    public TextureRegion arrowIcon;
    public TextureRegion chatPlay;
    public TextureRegion red;
    public TextureRegion green;
    public TextureRegion blue;
    public TextureRegion avatarBackgroundAlt;
    public TextureRegion gameStarting;
    public TextureRegion newRoundTextAlt;
    public TextureRegion chatWindowPatch;
    public TextureRegion hoverCard;
    public TextureRegion quickChatButtonPatch;
    public TextureRegion coverRegion;
    public TextureRegion totalBackground;
    public TextureRegion betLevel;
    public TextureRegion guideIcon;
    public TextureRegion taiXiuIcon;
    public TextureRegion buttonX;
    /**
     * Holds the anquan regions numbered 1 to 3, so each list position is one less than its number;
     * for example, safeCards.get(0) is anquan 1.
     */
    public List<TextureRegion> safeCards;
    public TextureRegion tabSelected;
    public TextureRegion tabUnselected;
    public TextureRegion ga;
    public TextureRegion gopGaButton;
    public TextureRegion bell;
    public TextureRegion bellAvatar;
    public TextureRegion takenCard;
    public TextureRegion betAmountActive;
    public TextureRegion betAmountNormal;
    public TextureRegion playerNormal;
    public TextureRegion playerActive;
    public TextureRegion allWhiteIconRegion;
    public TextureRegion threeWhiteIconRegion;
    public TextureRegion threeRedIconRegion;
    public TextureRegion allRedIconRegion;
    public TextureRegion betBackground;
    public TextureRegion historyBarBackground;
    public TextureRegion allWhiteHistoryRegion;
    public TextureRegion threeWhiteHistoryRegion;
    public TextureRegion twoWhiteHistoryRegion;
    public TextureRegion threeRedHistoryRegion;
    public TextureRegion allRedHistoryRegion;
    public TextureRegion betButton;
    public TextureRegion betButtonSelected;
    public TextureRegion oddSideRegion;
    public TextureRegion evenSideRegion;
    public TextureRegion placeBet;
    public TextureRegion placeBetAlt;
    public TextureRegion plateRegion;
    /**
     * Six regions, p numbered 1 to 6. playerList.get(0) is p 1, and the last position is 5.
     */
    public List<TextureRegion> playerList;
    public TextureRegion taiBadge;
    public TextureRegion xiuBadge;
    public TextureRegion taiIcon;
    public TextureRegion xiuIcon;
    public TextureRegion historyIcon;
    public TextureRegion openPanelIcon;
    public TextureRegion scBoard;
    public TextureRegion scTai;
    public TextureRegion scXiu;
    public TextureRegion taiRoadIcon;
    public TextureRegion xiuRoadIcon;
    public TextureRegion playerIcon;
    public TextureRegion windowBackground;
    public TextureRegion scrollKnob;
    public TextureRegion historyGoldIcon;
    public TextureRegion titleBackground;
    public TextureRegion caIcon;
    public TextureRegion sideBetBar;
    public TextureRegion sideBetBackground;
    public TextureRegion tayNam;
    public TextureRegion newMessage;
    public TextureRegion openedMessage;
    /**
     * Holds the same red, green and blue objects stored in the single fields, in that order, so
     * colorList.get(1) == green.
     */
    public List<TextureRegion> colorList;
    public TextureRegion chi3;
    public TextureRegion chiCountAt;
    public TextureRegion endText;
    public TextureRegion arrangingText;
    public TextureRegion arrangedText;
    public TextureRegion cardGreen;
    public TextureRegion waitArrangeText;
    public TextureRegion binhTitle;
    public TextureRegion betLine;
    public TextureRegion betBar;
    public TextureRegion betBackgroundMain;
    public TextureRegion tayNam1;
    public TextureRegion gold;
    public TextureRegion result;
    public TextureRegion tableInfo;
    public TextureRegion loadingEllipsis;
    public TextureRegion iap;
    public TextureRegion emojiClosedIcon;
    public TextureRegion potIngame;
    public TextureRegion firstButtonRegion;
    public TextureRegion secondButtonRegion;
    public TextureRegion oddEvenResultBackground;
    public TextureRegion rightOverlayRegion;
    public TextureRegion leftOverlayRegion;
    public TextureRegion centerOverlayRegion;
    public TextureRegion resultOverlayRegion;
    public TextureRegion betTimeText;
    public TextureRegion betTimeOver;
    public TextureRegion waitBanker;
    public TextureRegion oddEvenResultBackground2;
    public TextureRegion selectBackground;
    public TextureRegion smallFrameTile;
    /**
     * The chip regions numbered 1 to 4, stored at positions 0 to 3 and filled using the
     * method-wide counter i.
     */
    public List<TextureRegion> chipList;
    /**
     * The chip_nem regions numbered 1 to 4, stored at positions 0 to 3 with the same numbering as
     * chipList.
     */
    public List<TextureRegion> chipThrowList;
    public TextureRegion whiteFaceRegion;
    public TextureRegion redFaceRegion;
    public TextureRegion resultBackgroundBe;
    public TextureRegion betBackgroundBe;
    public TextureRegion light;
    public TextureRegion readyText;
    public TextureRegion binhTabActive;
    public TextureRegion mauBinhTabNormal;
    public TextureRegion arrangeTimeText;
    public TextureRegion chi1;
    public TextureRegion chi2;
    /**
     * A list holding a single frame, batdau_icon, at position 0.
     */
    public List<TextureRegion> startButtonFrames;
    /**
     * The t regions numbered 0 to 9, with list position equal to the number.
     */
    public List<TextureRegion> tCards;
    /**
     * The c regions numbered 0 to 9, with list position equal to the number.
     */
    public List<TextureRegion> cardFaces;
    /**
     * The blink regions numbered 1 to 4; blinkList.get(0) is blink 1.
     */
    public List<TextureRegion> blinkList;
    public TextureRegion rollingCup;
    public TextureRegion liengBetCoin;
    public TextureRegion liengBetGold;
    public TextureRegion refreshIcon;
    public TextureRegion avatarInfoInner;
    public TextureRegion avatarInfo;
    public TextureRegion resultBackground;
    public TextureRegion currentGold;
    public TextureRegion closeButton;
    public TextureRegion spectating;
    public TextureRegion playBackground;
    public TextureRegion oddEvenBackground;
    public TextureRegion waitingForPlayers;
    public TextureRegion emojiOpenIcon;
    public TextureRegion chatPlayAlt;
    public TextureRegion bankerIcon;
    public TextureRegion bellIcon;
    public List<TextureRegion> vIcons;
    public List<TextureRegion> sweepFrames;
    public TextureRegion changeBankerText;
    public TextureRegion betButtonUp;
    public TextureRegion rollBanner;
    public TextureRegion statusBackground;
    public TextureRegion padButton;
    public TextureRegion currentMarker;
    public TextureRegion oddsBackgroundRegion;
    public TextureRegion idleStatusRegion;
    public TextureRegion countdownStatusRegion;
    public TextureRegion openStatusRegion;
    public TextureRegion waitingForOwner;
    public TextureRegion countdownFrame;
    public TextureRegion continueRegion;
    public TextureRegion framePatch;

    /**
     * Returns the current object, or null if getInstance has not run yet. It never creates an
     * object and never loads textures.
     */
    public static TaiXiuTextures peekInstance() {
        return instance;
    }

    /**
     * Creates the object on the first call and returns that same object on every later call. The
     * new object has every field null until loadTextures runs.
     */
    public static TaiXiuTextures getInstance() {
        if (instance == null)
            instance = new TaiXiuTextures();
        return instance;
    }

    /**
     * Fills each field from the atlas, by name for single fields or by name plus number for list
     * entries. Each call makes fresh lists, so lists taken before a reload keep the old regions.
     * Two ordering rules apply: colorList must be built after red, green and blue are set, and the
     * chipList loop depends on i still holding its starting value.
     */
    public void loadTextures(CardAtlas atlas) {
        // also used as the chip index of the last loop
        int i = 1;
        // Capacity 1 for its single frame.
        startButtonFrames = new ArrayList<>(1);
        startButtonFrames.add(atlas.findRegion("batdau_icon"));
        cardFaces = new ArrayList<>(10);
        // Starts at 0, so cardFaces.get(n) comes from findRegion("c", n) for n from 0 to 9.
        for (int index = 0; index < 10; index++)
            cardFaces.add(atlas.findRegion("c", index));
        tCards = new ArrayList<>(10);
        // Uses the same 0-based numbering as cardFaces, ten entries in all.
        for (int index = 0; index < 10; index++)
            tCards.add(atlas.findRegion("t", index));
        safeCards = new ArrayList<>(4);
        // Starts at 1 and stops before 4, so only three entries are added even though the capacity
        // is 4.
        for (int index = 1; index < 4; index++)
            safeCards.add(atlas.findRegion("anquan", index));
        currentGold = atlas.findRegion("vanghienco");
        resultBackground = atlas.findRegion("bg_ketqua");
        refreshIcon = atlas.findRegion("ic_menu_refresh");
        tableInfo = atlas.findRegion("info_ban");
        spectating = atlas.findRegion("text_bandangchoi");
        playBackground = atlas.findRegion("bg_play");
        oddEvenBackground = atlas.findRegion("bg_oe");
        waitingForPlayers = atlas.findRegion("text_doi");
        emojiClosedIcon = atlas.findRegion("emotion2");
        emojiOpenIcon = atlas.findRegion("emotion");
        potIngame = atlas.findRegion("hu_ingame");
        bankerIcon = atlas.findRegion("chuban_icon");
        bellIcon = atlas.findRegion("chuong_icon");
        // Order is fixed as xanh, vang, do, and sweepFrames below uses the same order, so one index
        // selects the matching color in both lists.
        vIcons = new ArrayList<>(3);
        vIcons.add(atlas.findRegion("vxanh"));
        vIcons.add(atlas.findRegion("vvang"));
        vIcons.add(atlas.findRegion("vdo"));
        sweepFrames = new ArrayList<>(3);
        sweepFrames.add(atlas.findRegion("cxanh"));
        sweepFrames.add(atlas.findRegion("cvang"));
        sweepFrames.add(atlas.findRegion("cdo"));
        loadingEllipsis = atlas.findRegion("elip-loading");
        changeBankerText = atlas.findRegion("text_doichuban");
        chooseOpponentText = atlas.findRegion("text_chonguowi-choi");
        avatarBackground = atlas.findRegion("bg_avatar");
        dockCard = atlas.findRegion("dockcard");
        cardBack = atlas.findRegion("back_card");
        mailIcon = atlas.findRegion("mail");
        inviteIcon = atlas.findRegion("moichoi");
        arrowIcon = atlas.findRegion("arrow");
        chatPlay = atlas.findRegion("chat_play");
        // Looked up with the same name as chatPlay, so both fields come from one atlas entry.
        chatPlayAlt = atlas.findRegion("chat_play");
        avatarInfoInner = atlas.findRegion("avatar_thongtin_in");
        avatarInfo = atlas.findRegion("avatar_thongtin");
        red = atlas.findRegion("red");
        green = atlas.findRegion("green");
        blue = atlas.findRegion("blue");
        bet3Card = atlas.findRegion("cuoc_3cay");
        // Holds the three fields set just above, so it must stay after those assignments. Moved
        // earlier, it would store nulls on a first load, or the previous load's regions on a
        // reload.
        colorList = new ArrayList<>(3);
        colorList.add(red);
        colorList.add(green);
        colorList.add(blue);
        // avatarBackgroundAlt, newRoundTextAlt and placeBetAlt repeat the lookups already made for
        // avatarBackground, gameStarting and placeBet.
        avatarBackgroundAlt = atlas.findRegion("bg_avatar");
        gameStarting = atlas.findRegion("text_vanmoibatdau");
        newRoundTextAlt = atlas.findRegion("text_vanmoibatdau");
        numberBackground = atlas.findRegion("bg_number");
        chatWindowPatch = atlas.findRegion("bg_chat");
        quickChatButtonPatch = atlas.findRegion("bg_chatnhanh");
        hoverCard = atlas.findRegion("hover-card");
        coverRegion = atlas.findRegion("bat");
        scrollKnob = atlas.findRegion("can_keo");
        totalBackground = atlas.findRegion("bg_so");
        betLevel = atlas.findRegion("muc_cuoc");
        guideIcon = atlas.findRegion("huongdan_tx");
        taiXiuIcon = atlas.findRegion("taixiu_icon");
        buttonX = atlas.findRegion("btn_x");
        titleBackground = atlas.findRegion("bg_title");
        placeBet = atlas.findRegion("dat_cuoc");
        placeBetAlt = atlas.findRegion("dat_cuoc");
        taiBadge = atlas.findRegion("tai");
        xiuBadge = atlas.findRegion("xiu");
        taiIcon = atlas.findRegion("tai_icon");
        xiuIcon = atlas.findRegion("xiu_icon");
        historyIcon = atlas.findRegion("lichsu_tx");
        openPanelIcon = atlas.findRegion("soicau_tx");
        playerIcon = atlas.findRegion("nguoi_choi");
        windowBackground = atlas.findRegion("bg_tx");
        historyGoldIcon = atlas.findRegion("lich_su_iconvang");
        closeButton = atlas.findRegion("close_tx");
        playerList = new ArrayList<>(7);
        // Uses the numbers 1 to 6: capacity 7 is reserved, but only six entries are added.
        for (int index = 1; index < 7; index++)
            playerList.add(atlas.findRegion("p", index));
        linkIcon = atlas.findRegion("link");
        result = atlas.findRegion("kq");
        sideBetBackground = atlas.findRegion("bg_cuocbien");
        caIcon = atlas.findRegion("ca");
        sideBetBar = atlas.findRegion("thanh_bien");
        tayNam = atlas.findRegion("taynam");
        newMessage = atlas.findRegion("new-message");
        openedMessage = atlas.findRegion("opened-message");
        tabSelected = atlas.findRegion("tab_selected");
        tabUnselected = atlas.findRegion("tab_unselected");
        liengBetCoin = atlas.findRegion("lieng_cuocxu");
        liengBetGold = atlas.findRegion("lieng_cuocvang");
        ga = atlas.findRegion("ga");
        gopGaButton = atlas.findRegion("gopga_button");
        bell = atlas.findRegion("chuong");
        bellAvatar = atlas.findRegion("avatar_chuong");
        blinkList = new ArrayList<>(5);
        // Uses the numbers 1 to 4, adding four entries to a list sized for five.
        for (int index = 1; index < 5; index++) {
            // findRegion returns a CardRegion here. Adding it to a List<TextureRegion> compiles
            // only because CardRegion is a subtype of TextureRegion.
            final CardRegion region = atlas.findRegion("blink", index);
            blinkList.add(region);
        }
        takenCard = atlas.findRegion("bai_an");
        betAmountActive = atlas.findRegion("tiencuoc_active");
        betAmountNormal = atlas.findRegion("tiencuoc_nomal");
        playerNormal = atlas.findRegion("nguoi_nomal");
        playerActive = atlas.findRegion("nguoi_active");
        iap = atlas.findRegion("iap");
        rollingCup = atlas.findRegion("bat_tx");
        allWhiteIconRegion = atlas.findRegion("trang_het");
        threeWhiteIconRegion = atlas.findRegion("3_trang");
        threeRedIconRegion = atlas.findRegion("3_do");
        allRedIconRegion = atlas.findRegion("do_het");
        betBackground = atlas.findRegion("bg_datcuoc");
        historyBarBackground = atlas.findRegion("bg_ls_xocdia");
        plateRegion = atlas.findRegion("dia");
        allWhiteHistoryRegion = atlas.findRegion("tran_ls");
        threeWhiteHistoryRegion = atlas.findRegion("1do_ls");
        twoWhiteHistoryRegion = atlas.findRegion("2do_ls");
        threeRedHistoryRegion = atlas.findRegion("3do_ls");
        allRedHistoryRegion = atlas.findRegion("do_ls");
        betButton = atlas.findRegion("datcuoc");
        betButtonSelected = atlas.findRegion("datcuoc_select");
        oddSideRegion = atlas.findRegion("le");
        evenSideRegion = atlas.findRegion("chan");
        firstButtonRegion = atlas.findRegion("lamcai_button");
        secondButtonRegion = atlas.findRegion("bocai_button");
        oddEvenResultBackground = atlas.findRegion("bg_ketquaoe");
        rightOverlayRegion = atlas.findRegion("ban_le");
        leftOverlayRegion = atlas.findRegion("ban_chan");
        centerOverlayRegion = atlas.findRegion("cai_can");
        resultOverlayRegion = atlas.findRegion("can_cua");
        betTimeText = atlas.findRegion("gio_dat_cuoc");
        waitBanker = atlas.findRegion("cho_cai");
        betTimeOver = atlas.findRegion("het_gio_cuoc");
        // Both chip lists are created before either loop runs, each with room for the four entries
        // it receives.
        chipList = new ArrayList<>(4);
        chipThrowList = new ArrayList<>(4);
        // Uses chip_nem numbers 1 to 4, so chipThrowList.get(k) is chip_nem k+1.
        for (int index = 1; index < 5; index++)
            chipThrowList.add(atlas.findRegion("chip_nem", index));
        // i is still 1 from the top of the method, since nothing above reads or changes it, so
        // this loop adds chip 1 to chip 4 and chipList.get(0) is chip 1. Any earlier use of i
        // would shift this list or leave it empty.
        for (; i < 5; i++)
            chipList.add(atlas.findRegion("chip", i));
        oddEvenResultBackground2 = atlas.findRegion("bg_ketquaoe2");
        selectBackground = atlas.findRegion("bg_select");
        smallFrameTile = atlas.findRegion("tile_khungbe");
        whiteFaceRegion = atlas.findRegion("trang");
        redFaceRegion = atlas.findRegion("do");
        betBackgroundBe = atlas.findRegion("bg_datcuoc_be");
        resultBackgroundBe = atlas.findRegion("bg_ketqua_be");
        light = atlas.findRegion("light");
        gold = atlas.findRegion("vang");
        readyText = atlas.findRegion("text_sansangtrong");
        binhTabActive = atlas.findRegion("tab_maubinh_active");
        mauBinhTabNormal = atlas.findRegion("tab_maubinh_nomal");
        arrangeTimeText = atlas.findRegion("text_thoigianxepbai");
        // chi1, chi2 and chi3 are loaded as three separate fields from three distinct names, not
        // as a numbered list.
        chi1 = atlas.findRegion("chi1");
        chi2 = atlas.findRegion("chi2");
        chi3 = atlas.findRegion("chi3");
        chiCountAt = atlas.findRegion("so_chi_at");
        endText = atlas.findRegion("ket_thuc");
        arrangedText = atlas.findRegion("xep_xong");
        arrangingText = atlas.findRegion("dang_xep");
        cardGreen = atlas.findRegion("card_green");
        waitArrangeText = atlas.findRegion("text_doixepbai");
        binhTitle = atlas.findRegion("mau_binh");
        betLine = atlas.findRegion("line_cuoc");
        betBar = atlas.findRegion("thanh_cuoc");
        betBackgroundMain = atlas.findRegion("bg_cuoc");
        tayNam1 = atlas.findRegion("tay_nam1");
        scBoard = atlas.findRegion("bang_sc");
        scTai = atlas.findRegion("sc_tai");
        scXiu = atlas.findRegion("sc_xiu");
        taiRoadIcon = atlas.findRegion("tai_soicau");
        xiuRoadIcon = atlas.findRegion("xiu_soicau");
        betButtonUp = atlas.findRegion("tx_bet_button");
        rollBanner = atlas.findRegion("tx_roll_banner");
        statusBackground = atlas.findRegion("tx_status_bg");
        padButton = atlas.findRegion("tx_pad_button");
        currentMarker = atlas.findRegion("tx_current_marker");
        oddsBackgroundRegion = atlas.findRegion("bg_odds");
        idleStatusRegion = atlas.findRegion("status_idle");
        countdownStatusRegion = atlas.findRegion("status_countdown");
        openStatusRegion = atlas.findRegion("status_open");
        waitingForOwner = atlas.findRegion("text_waiting_owner");
        countdownFrame = atlas.findRegion("countdown_frame");
        continueRegion = atlas.findRegion("continue_button");
        framePatch = atlas.findRegion("frame_patch");
    }
}
