/*
 * Holds the lobby and table-list images as public TextureRegion fields, filled from a CardAtlas by
 * load. Every field stays null until load runs, so load must be called with a loaded atlas before
 * any screen reads them. Each field is bound to one region name, and calling load again rebinds
 * every field to the regions of the new atlas. A single shared holder is returned by getInstance.
 */
package game.client.assets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.client.texture.gdx.assets.atlas.model.CardAtlas;

public class TableAssets {
   /**
    * Created on first use and returned unchanged afterwards, so every screen sees the regions set
    * by the most recent load.
    */
   private static TableAssets instance;
   public TextureRegion slideNguoi;
    public TextureRegion slideNguoi2;
    public TextureRegion slideNguoi3;
    public TextureRegion line1;
    public TextureRegion line21;
    public static TableAssets getInstance() {
        if(instance == null) {
            instance = new TableAssets();
        }
        return instance;
    }
    /**
     * These fields are declared in one list but assigned in load in a different order; a new field
     * needs its own line in load or it stays null.
     */
    public TextureRegion playNow, playNowHover, greenButton, f5Button, userBusy, userOff, userOn, lockIcon, tableBackground, editAvatarIcon, inviteFriend, shareFacebookIcon, likeFacebookIcon, rateIcon, checkboxChecked, checkboxNormal, down, numberIcon, stakeTitle, tableTitle, tableNameTitle, playerCountTitle, arrow, tableLine, titleBackground, nhanQuaIcon;
    public TextureRegion bgSonguoi, dangChoiIcon, banDayIcon, dangChoIcon, refreshIcon, sapXepIcon, bgTitleAlt, bgDenIcon, history, taiXiuIcon, xocDiaTitle, xocDiaIcon;
    /**
     * Assigns each field from a named region and stores whatever getRegion returns without
     * checking it, so a name missing from the atlas shows up only when the field is drawn.
     */
    public void load(CardAtlas atlas) {
        this.playNow = atlas.getRegion("choingay");
        this.playNowHover = atlas.getRegion("choingay_hover");
        this.greenButton = atlas.getRegion("button_green");
        this.f5Button = atlas.getRegion("f5");
        this.userBusy = atlas.getRegion("user_busy");
        this.userOff = atlas.getRegion("user_off");
        this.userOn = atlas.getRegion("user_on");
        this.lockIcon = atlas.getRegion("lock_icon");
        this.tableBackground = atlas.getRegion("bg_table");
        this.editAvatarIcon = atlas.getRegion("edit_avatar");
        this.inviteFriend = atlas.getRegion("moi_ban");
        this.shareFacebookIcon = atlas.getRegion("share_facebook");
        this.likeFacebookIcon = atlas.getRegion("like_facebook");
        this.checkboxNormal = atlas.getRegion("checkbox_normal");
        this.checkboxChecked = atlas.getRegion("checkbox_checked");
        this.down = atlas.getRegion("down");
        this.numberIcon = atlas.getRegion("number");
        this.stakeTitle = atlas.getRegion("muccuoc_title");
        this.tableTitle = atlas.getRegion("ban_title");
        this.tableNameTitle = atlas.getRegion("tenban_title");
        this.playerCountTitle = atlas.getRegion("songuoi_title");
        this.arrow = atlas.getRegion("mui_ten");
        this.tableLine = atlas.getRegion("line_table");
        this.titleBackground = atlas.getRegion("bg_title");
        this.rateIcon = atlas.getRegion("rate");
        this.nhanQuaIcon = atlas.getRegion("nhan_qua");
        this.slideNguoi = atlas.getRegion("slide_nguoi");
        this.slideNguoi2 = atlas.getRegion("slide_nguoi2");
        this.slideNguoi3 = atlas.getRegion("slide_nguoi3");
        // These two use the indexed form of the lookup, taking entries 1 and 21 of the region
        // named line rather than two distinct names.
        this.line1 = atlas.getRegion("line", 1);
        this.line21 = atlas.getRegion("line", 21);
        this.bgSonguoi = atlas.getRegion("bg_songuoi");
        this.dangChoiIcon = atlas.getRegion("dang_choi_icon");
        this.banDayIcon = atlas.getRegion("ban_day_icon");
        this.dangChoIcon = atlas.getRegion("dang_cho_icon");
        // Uses the same region as f5Button, so both fields point at one image.
        this.refreshIcon = atlas.getRegion("f5");
        this.sapXepIcon = atlas.getRegion("sap_xep");
        // Reads the same bg_title region as titleBackground, so the two fields refer to one image.
        this.bgTitleAlt = atlas.getRegion("bg_title");
        this.bgDenIcon = atlas.getRegion("bg_den");
        this.history = atlas.getRegion("lich_su");
        this.taiXiuIcon = atlas.getRegion("taixiu_icon"); 
        this.xocDiaTitle = atlas.getRegion("xocdia_title");
        this.xocDiaIcon = atlas.getRegion("xocdia_icon");
    }
}
