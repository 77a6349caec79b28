/*
 * Collects the lobby's texture regions into public fields of one lazily created object, so screens
 * read them as plain fields instead of querying the atlas each time. getInstance creates the
 * object on its first call but leaves every field null, so loadTextures must run before any field
 * is read. loadTextures fills the fields by looking up names in the given CardAtlas. Most fields
 * come from a plain name, and a few come from a name plus a number, such as the sms and sell
 * variants. hIcons and xIcons are ten-entry lists keyed by that number, and calling loadTextures
 * again overwrites each field and replaces both lists.
 */
package game.client.assets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;

import java.util.ArrayList;
import java.util.List;

public class LobbyTextures {

    /**
     * Only getInstance writes this field, and nothing in this class resets it, so once created the
     * object stays for the rest of the run.
     */
    private static LobbyTextures instance;
    public TextureRegion tabActive;
    public TextureRegion tabNormal;
    public TextureRegion shopTabNormal;
    public TextureRegion shopTabActive;
    public TextureRegion sms10;
    public TextureRegion sms15;
    public TextureRegion cardViettel;
    public TextureRegion cardVina;
    public TextureRegion cardMobi;
    public TextureRegion soundOn;
    public TextureRegion soundOff;
    public TextureRegion itemBackground;
    public TextureRegion refuseIcon;
    public TextureRegion sendMailIcon;
    public TextureRegion giftCoinIcon;
    public TextureRegion challengeIcon;
    public TextureRegion okIcon;
    public TextureRegion friendAvatar;
    public TextureRegion line;
    public TextureRegion scrollBar;
    public TextureRegion google;
    public TextureRegion card;
    public TextureRegion smsMinus1;
    public TextureRegion mailIcon;
    public TextureRegion friendSlide;
    public TextureRegion friendSlideBackground;
    public TextureRegion tlmnIcon;
    public TextureRegion arrowCardSelect;
    public TextureRegion cardSelect;
    public TextureRegion tabActive2;
    public TextureRegion tabNormal2;
    public TextureRegion smsIcon;
    public TextureRegion xocDiaIconAlt;
    /**
     * Null until loadTextures runs. After that it holds ten regions named h, looked up with the
     * numbers 0 to 9, so hIcons.get(n) is the region for number n.
     */
    public List<TextureRegion> hIcons;
    public TextureRegion dotIcon;
    public TextureRegion potLight;
    public TextureRegion potIcon1;
    public TextureRegion potIcon2;
    public TextureRegion goldBubble1;
    public TextureRegion goldBubble2;
    public TextureRegion topIcon;
    public TextureRegion guideIcon;
    public TextureRegion titleBackground;
    public TextureRegion shopBackground;
    public TextureRegion depositCard;
    public TextureRegion mobiItem;
    public TextureRegion vinaItem;
    public TextureRegion viettelItem;
    /**
     * Built like hIcons, from the name x with the numbers 0 to 9. List position equals the lookup
     * number; for example, xIcons.get(3) comes from findRegion("x", 3).
     */
    public List<TextureRegion> xIcons;
    public TextureRegion result;
    public TextureRegion scrollKnob;
    public TextureRegion gift1;
    public TextureRegion gift2;
    public TextureRegion gift3;
    public TextureRegion gift4;
    public TextureRegion gift5;
    public TextureRegion gift6;
    public TextureRegion itemBackground2;
    public TextureRegion hot;
    public TextureRegion sell10;
    public TextureRegion sell5;
    public TextureRegion tabBackground;
    public TextureRegion promotion;
    public TextureRegion promotion2;
    public TextureRegion tldlIcon;
    public TextureRegion mauBinhIcon;
    public TextureRegion taiXiuIcon;
    public TextureRegion xocDiaIcon;
    public TextureRegion liengIcon;
    public TextureRegion baCayIcon;
    public TextureRegion samIcon;
    public TextureRegion phomIcon;
    public TextureRegion mauBinhTitle;
    public TextureRegion logoMenuSelect;
    public TextureRegion lineBar;
    public TextureRegion barBackground;
    public TextureRegion topBackground;
    public TextureRegion freeCoin;
    public TextureRegion notification;
    public TextureRegion topRich;
    public TextureRegion fanpage;
    public TextureRegion support;
    public TextureRegion setting;
    public TextureRegion friends;
    public TextureRegion exchangeIcon;
    public TextureRegion shopIcon;
    public TextureRegion offline;
    public TextureRegion online;
    public TextureRegion chip;
    public TextureRegion chinhPhucIcon;

    /**
     * Creates the object on the first call and returns that same object on every later call.
     * Creating it loads nothing, so every field stays null until loadTextures is called on it.
     */
    public static LobbyTextures getInstance() {
        if (instance == null)
            instance = new LobbyTextures();
        return instance;
    }

    /**
     * Assigns each field from atlas lookups. Only one ordering rule matters: each list must be
     * created before the loop that fills it. A second call builds new lists rather than appending
     * to the old ones, so any reference taken earlier to hIcons or xIcons keeps the previous
     * regions.
     */
    public void loadTextures(CardAtlas atlas) {
        // Counter for the hIcons loop further down. It starts at 0 so that loop covers the numbers
        // 0 to 9, and nothing reads or changes it before then.
        int i = 0;
        tlmnIcon = atlas.findRegion("tlmn_icon");
        baCayIcon = atlas.findRegion("bacay_icon");
        xocDiaIcon = atlas.findRegion("xocdia_icon");
        liengIcon = atlas.findRegion("lieng_icon");
        this.phomIcon = atlas.findRegion("phom_icon");
        mauBinhIcon = atlas.findRegion("maubinh_icon");
        taiXiuIcon = atlas.findRegion("taixiu");
        samIcon = atlas.findRegion("sam_icon");
        tldlIcon = atlas.findRegion("tldl_icon");
        // Looked up with the same name as xocDiaIcon, so both fields come from one atlas entry.
        xocDiaIconAlt = atlas.findRegion("xocdia_icon");
        logoMenuSelect = atlas.findRegion("logo_menu_select");
        lineBar = atlas.findRegion("line_bar");
        barBackground = atlas.findRegion("bg_bar");
        topBackground = atlas.findRegion("bg_top");
        freeCoin = atlas.findRegion("xu_free");
        notification = atlas.findRegion("thongbao");
        topRich = atlas.findRegion("top_daigia");
        fanpage = atlas.findRegion("fanpage");
        support = atlas.findRegion("support");
        setting = atlas.findRegion("setting");
        friends = atlas.findRegion("banbe");
        exchangeIcon = atlas.findRegion("doithuong_icon");
        shopIcon = atlas.findRegion("shop_icon");
        offline = atlas.findRegion("offline");
        online = atlas.findRegion("online");
        chip = atlas.findRegion("chip");
        tabActive = atlas.findRegion("tab_active");
        tabNormal = atlas.findRegion("tab_nomal");
        // A two-argument lookup picks one numbered region out of several that share a name. Here
        // sms number 10 and sms number 15 go to separate fields.
        sms10 = atlas.findRegion("sms", 10);
        sms15 = atlas.findRegion("sms", 15);
        cardViettel = atlas.findRegion("thecao_viettel");
        cardVina = atlas.findRegion("thecao_vina");
        cardMobi = atlas.findRegion("thecao_mobi");
        soundOn = atlas.findRegion("on_sound");
        soundOff = atlas.findRegion("off_sound");
        refuseIcon = atlas.findRegion("tuchoi_icon");
        sendMailIcon = atlas.findRegion("gui_thu_icon");
        giftCoinIcon = atlas.findRegion("tang_xu_icon");
        challengeIcon = atlas.findRegion("thach_dau_icon");
        okIcon = atlas.findRegion("ok_icon");
        friendAvatar = atlas.findRegion("avatar_banbe");
        scrollBar = atlas.findRegion("thanh_keo");
        line = atlas.findRegion("line");
        friendSlide = atlas.findRegion("slide_banbe");
        friendSlideBackground = atlas.findRegion("bg_slide_banbe");
        google = atlas.findRegion("google");
        card = atlas.findRegion("the");
        // A third lookup of the sms name, this time with the number -1, kept apart from sms10 and
        // sms15.
        smsMinus1 = atlas.findRegion("sms", -1);
        goldBubble1 = atlas.findRegion("bong_vang1");
        goldBubble2 = atlas.findRegion("bong_vang2");
        topIcon = atlas.findRegion("top_icon");
        guideIcon = atlas.findRegion("huongdan_icon");
        titleBackground = atlas.findRegion("bg_title");
        shopBackground = atlas.findRegion("bg_shop");
        depositCard = atlas.findRegion("nap_tindung");
        mobiItem = atlas.findRegion("mobi_item");
        vinaItem = atlas.findRegion("vina_item");
        viettelItem = atlas.findRegion("viettel_item");
        itemBackground = atlas.findRegion("bg_item");
        shopTabNormal = atlas.findRegion("shop_tab_nomal");
        shopTabActive = atlas.findRegion("shop_tab_active");
        // Capacity matches the ten entries the loop adds, so the list never has to grow.
        xIcons = new ArrayList<>(10);
        for (int index = 0; index < 10; index++)
            xIcons.add(atlas.findRegion("x", index));
        result = atlas.findRegion("kq");
        scrollKnob = atlas.findRegion("can_keo");
        mailIcon = atlas.findRegion("thu_icon");
        gift1 = atlas.findRegion("qua1");
        gift2 = atlas.findRegion("qua2");
        gift3 = atlas.findRegion("qua3");
        gift4 = atlas.findRegion("qua4");
        gift5 = atlas.findRegion("qua5");
        gift6 = atlas.findRegion("qua6");
        itemBackground2 = atlas.findRegion("bg_item2");
        hot = atlas.findRegion("hot");
        // Same name with the numbers 10 and 5, giving two separate sell regions.
        sell10 = atlas.findRegion("sell", 10);
        sell5 = atlas.findRegion("sell", 5);
        tabBackground = atlas.findRegion("bg_tab");
        promotion = atlas.findRegion("khuyen_mai");
        promotion2 = atlas.findRegion("khuyen_mai2");
        arrowCardSelect = atlas.findRegion("arrow_chonthe");
        cardSelect = atlas.findRegion("chon_the");
        tabActive2 = atlas.findRegion("tab_active2");
        tabNormal2 = atlas.findRegion("tab_nomal2");
        smsIcon = atlas.findRegion("smss");
        mauBinhTitle = atlas.findRegion("maubinh_title");
        hIcons = new ArrayList<>(10);
        // Continues from the i = 0 set at the top, adding h regions 0 to 9 in order. Changing the
        // starting value of i would shift which number sits at each list position and shorten the
        // list.
        for (; i < 10; i++)
            hIcons.add(atlas.findRegion("h", i));

        dotIcon = atlas.findRegion("cham");
        potLight = atlas.findRegion("light_nohu");
        potIcon1 = atlas.findRegion("no_hu1");
        potIcon2 = atlas.findRegion("no_hu2");
        chinhPhucIcon = atlas.findRegion("chinhphuc_icon");
    }
}
