package game.client.assets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.client.graphics.ui.widget.atlas.texture.CardAtlas;

/**
 * Holds the lobby and table-list texture regions as one lazily created shared instance. Fields
 * stay null until load runs.
 */
public class TableAssets {
   private static TableAssets instance;
   public TextureRegion playerSlide;
    public TextureRegion playerSlide2;
    public TextureRegion playerSlide3;
    public TextureRegion line1;
    public TextureRegion line21;
    /**
     * Lazily creates the instance without synchronization, so it is meant to be reached from a
     * single thread.
     */
    public static TableAssets getInstance() {
        if(instance == null) {
            instance = new TableAssets();
        }
        return instance;
    }
    public TextureRegion playNow, playNowHover, greenButton, refresh, userBusy, userOff, userOn, lockIcon, tableBackground, editAvatar, inviteFriend, shareFacebook, likeFacebook, rate, checkboxChecked, checkboxNormal, down, number, stakeTitle, tableTitle, tableNameTitle, playerCountTitle, arrow, tableLine, titleBackground, receiveGift;
    public TextureRegion playerCountBackground, playingIcon, fullTableIcon, waitingIcon, refreshIcon, sortIcon, headerBackground, darkBackground, history, taiXiuIcon, xocDiaTitle, xocDiaIcon;
    /**
     * Resolves every region from the given atlas by name. Call this before any field is read,
     * because regions not yet loaded are null.
     */
    public void load(CardAtlas atlas) {
        this.playNow = atlas.getRegion("choingay");
        this.playNowHover = atlas.getRegion("choingay_hover");
        this.greenButton = atlas.getRegion("button_green");
        this.refresh = atlas.getRegion("f5");
        this.userBusy = atlas.getRegion("user_busy");
        this.userOff = atlas.getRegion("user_off");
        this.userOn = atlas.getRegion("user_on");
        this.lockIcon = atlas.getRegion("lock_icon");
        this.tableBackground = atlas.getRegion("bg_table");
        this.editAvatar = atlas.getRegion("edit_avatar");
        this.inviteFriend = atlas.getRegion("moi_ban");
        this.shareFacebook = atlas.getRegion("share_facebook");
        this.likeFacebook = atlas.getRegion("like_facebook");
        this.checkboxNormal = atlas.getRegion("checkbox_normal");
        this.checkboxChecked = atlas.getRegion("checkbox_checked");
        this.down = atlas.getRegion("down");
        this.number = atlas.getRegion("number");
        this.stakeTitle = atlas.getRegion("muccuoc_title");
        this.tableTitle = atlas.getRegion("ban_title");
        this.tableNameTitle = atlas.getRegion("tenban_title");
        this.playerCountTitle = atlas.getRegion("songuoi_title");
        this.arrow = atlas.getRegion("mui_ten");
        this.tableLine = atlas.getRegion("line_table");
        this.titleBackground = atlas.getRegion("bg_title");
        this.rate = atlas.getRegion("rate");
        this.receiveGift = atlas.getRegion("nhan_qua");
        this.playerSlide = atlas.getRegion("slide_nguoi");
        this.playerSlide2 = atlas.getRegion("slide_nguoi2");
        this.playerSlide3 = atlas.getRegion("slide_nguoi3");
        // The indexed lookups pick specific frames of the "line" sequence, here index 1 and index
        // 21.
        this.line1 = atlas.getRegion("line", 1);
        this.line21 = atlas.getRegion("line", 21);
        this.playerCountBackground = atlas.getRegion("bg_songuoi");
        this.playingIcon = atlas.getRegion("dang_choi_icon");
        this.fullTableIcon = atlas.getRegion("ban_day_icon");
        this.waitingIcon = atlas.getRegion("dang_cho_icon");
        // Uses the same region as refresh, so both fields point at one image.
        this.refreshIcon = atlas.getRegion("f5");
        this.sortIcon = atlas.getRegion("sap_xep");
        // Shares its region with titleBackground.
        this.headerBackground = atlas.getRegion("bg_title");
        this.darkBackground = atlas.getRegion("bg_den");
        this.history = atlas.getRegion("lich_su");
        this.taiXiuIcon = atlas.getRegion("taixiu_icon"); 
        this.xocDiaTitle = atlas.getRegion("xocdia_title");
        this.xocDiaIcon = atlas.getRegion("xocdia_icon");
    }
}
