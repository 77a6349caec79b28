/*
 * Loads the client's textures, fonts, atlases and sounds through one libGDX AssetManager and
 * exposes them as regions, fonts and scene2d styles. Loading happens in three steps.
 * loadBaseAssets blocks until the splash images and the 15-size font are ready. loadGameAssets
 * only queues the atlases, the other fonts and the sounds. The caller polls update or getProgress
 * until the queue drains and only then calls loadRegions, which reads every asset back, feeds the
 * atlases to singleton texture holders, fills the public fields, builds the styles and binds the
 * sounds.
 */
package game.client.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.texture.gdx.assets.atlas.model.AtlasRegion;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.hud.DialogStyle;
import game.client.hud.Padding;

import java.util.ArrayList;
import java.util.List;

public class AssetLibrary {
   /**
    * These atlas paths are the keys the AssetManager stores each atlas under. They are public and
    * non-final, so a caller may swap them before loadGameAssets, but the same value must still be
    * in place when loadRegions calls get, or the lookup misses.
    */
   public static String commonLangPath = "r/common_en.txt";
   public static String selectGameLangPath = "r/selectgame_en.txt";
   public static String ingameLangPath = "r/ingame_en.txt";
   public static String fullCardLangPath = "r/fullcard_en.txt";
   public static String selectTableLangPath = "r/selecttable_en.txt";
   public static String chipsLangPath = "r/chips_en.txt";
   public static String rankLangPath = "r/rank_en.txt";
   public static String animationLangPath = "r/animation_en.txt";
   /**
    * Font paths shared between the queueing step and the get calls in loadRegions; a path changed
    * between the two would make get fail.
    */
   private static String heavyFontPath = "f/sf_18_heavy.fnt";
   private static String titleFontPath = "f/sf_title.fnt";
   private static String font30Path = "f/sf_30.fnt";
   private static String font18Path = "f/sf_18.fnt";
   private static String font15Path = "f/sf_15.fnt";
   private static String semiboldFontPath = "f/sf_18_semibold.fnt";
   /**
    * Splash images that loadBaseAssets loads synchronously, so they can be drawn while the larger
    * atlases stream in.
    */
   public static String backgroundPath = "r/background_en.png";
   private static String logoPath = "r/logo_en.png";
   private static String loadingPath = "r/loading_en.png";
   /**
    * The public region fields stay null until loadRegions runs. Most of them are looked up by name
    * in the common atlas.
    */
   public TextureRegion thuIcon;
   public TextureRegion backButton;
   public TextureRegion topIcon;
   public TextureRegion quaIcon;
   public TextureRegion luatChoiIcon;
   /**
    * Animation frame lists built in loadRegions from numbered atlas regions. The order in each
    * list follows the index used in the lookup, starting at 1.
    */
   public List<TextureRegion> waitingFrames;
   public List<TextureRegion> goldFrames;
   public TextureRegion titleRegion;
   public TextureRegion lineBottomBar;
   public TextureRegion chonNhaMang;
   public TextureRegion headerTile;
   public TextureRegion lineRegion;
   public TextureRegion lineNgang;
   public TextureRegion lineRegionAlt;
   public TextureRegion bgMessage;
   public TextureRegion star3;
   public TextureRegion star2;
   public TextureRegion star1;
   public TextureRegion dailyActive;
   public TextureRegion dailyNormal;
   public TextureRegion xuIcon;
   public TextureRegion coinTop;
   public TextureRegion chuyenTienIcon;
   public TextureRegion bgCoin;
   public TextureRegion bgCoinAlt;
   public TextureRegion bgChuChay;
   public TextureRegion oeIcon;
   public TextureRegion mauBinhIcon;
   public TextureRegion tldlIcon;
   public TextureRegion samIcon;
   public TextureRegion liengIcon;
   public List<TextureRegion> choiNgayFrames;
   public List<TextureRegion> batSauFrames;
   public TextureRegion hotlineRegion;
   public TextureRegion thongBaoIcon;
   public TextureRegion newIcon;
   public TextureRegion daXemIcon;
   public TextureRegion xoaThuIcon;
   public TextureRegion dangXuatIcon;
   public TextureRegion caiDatIcon;
   public TextureRegion soundOffIcon;
   public TextureRegion soundOnIcon;
   public TextureRegion topIconAlt;
   public TextureRegion xepHangIcon;
   public TextureRegion hotroBottom;
   public TextureRegion hotroGoiDien;
   public TextureRegion hotroChat;
   public TextureRegion lineBottomBarAlt;
   public TextureRegion bgTitleDaily;
   public TextureRegion chuyenKhoanButton;
   public TextureRegion line1Daily;
   public TextureRegion line2Daily;
   public TextureRegion eventIcon;
   public TextureRegion noHuIcon;
   public TextureRegion huVangIcon;
   public TextureRegion lightHuIcon;
   public TextureRegion bbRegion;
   public TextureRegion bgGoiNap;
   public TextureRegion doiXuButton;
   public TextureRegion sms10kButton;
   public TextureRegion arrowRegion;
   public TextureRegion mobiIcon;
   public TextureRegion viIcon;
   public TextureRegion viettelIcon;
   public TextureRegion canhIcon;
   public TextureRegion doIcon;
   public TextureRegion vangIcon;
   public TextureRegion taoBan;
   public TextureRegion xh1;
   public TextureRegion xh2;
   public TextureRegion xh3;
   public TextureRegion veXiu;
   public TextureRegion veTai;
   public TextureRegion bgIconTx;
   public TextureRegion taiXiu;
   public TextureRegion phomIcon;
   public TextureRegion tlmnIcon;
   public TextureRegion bacayIcon;
   public TextureRegion iconFacebookDaily;
   /**
    * The common atlas, set in loadRegions. Every tab, popup and icon getter below reads it, so all
    * of them need loadRegions to have run first.
    */
   public CardAtlas atlas;
   public CardAtlas selectGameAtlas;
   public CardAtlas fullCardAtlas;
   public DialogStyle popupStyle;
   public DialogStyle popupStyleAlt;
   public TextFieldStyle inputFieldStyle;
   public TextButtonStyle button1Style;
   public TextButtonStyle button4Style;
   public TextButtonStyle button2Style;
   public List<TextureRegion> doiFrames;
   public List<TextureRegion> napFrames;
   public TextureRegion chuyenVangIcon;
   private BitmapFont defaultFont;
   private TextFieldStyle altFieldStyle;
   /**
    * Created in loadBaseAssets and reused for every later font load, so that all fonts are sampled
    * with linear filtering.
    */
   private BitmapFontParameter fontParameter;
   public BitmapFont titleFont;
   public BitmapFont font30;
   public BitmapFont font18;
   public BitmapFont semiboldFont;
   public BitmapFont font15;
   public Texture backgroundTexture;
   public Texture logoTexture;
   public Texture loadingTexture;
   public TextureRegion facebookRegion;
   public TextureRegion googleRegion;
   public TextureRegion titlePopup;
   public TextureRegion bgTran;
   public TextureRegion closeIcon;
   public TextureRegion bgBottom;
   public TextureRegion bgTop;
   public TextureRegion settingIcon;
   public TextureRegion hotroIcon;
   public TextureRegion counterBackground;
   public TextureRegion counterIcon;
   public TextureRegion counterShadow;
   /**
    * Shared with SoundManager via loadSounds. Every asset lives in this one queue, so its progress
    * and completion cover textures, fonts and sounds together.
    */
   private final AssetManager assetManager;

   public AssetLibrary(AssetManager assetManager) {
      this.assetManager = assetManager;
   }

   /**
    * Runs one step of the manager's asynchronous loading and returns true once nothing is left in
    * the queue. It is meant to be polled per frame between loadGameAssets and loadRegions.
    */
   public boolean update() {
      return this.assetManager.update();
   }

   /**
    * Fraction of queued assets finished, from 0 to 1, covering atlases, fonts and sounds alike.
    */
   public float getProgress() {
      return this.assetManager.getProgress();
   }

   /**
    * Must run before loadGameAssets, since it creates the font parameter that method passes on. If
    * loadGameAssets ran first, the fonts would be queued with a null parameter, so no linear
    * filtering would be requested.
    */
   public void loadBaseAssets() {
      this.assetManager.load(backgroundPath, Texture.class);
      this.assetManager.load(logoPath, Texture.class);
      this.assetManager.load(loadingPath, Texture.class);
      this.fontParameter = new BitmapFontParameter();
      // Linear min and mag filters keep scaled glyphs smooth instead of blocky when the UI is
      // resized.
      this.fontParameter.minFilter = TextureFilter.Linear;
      this.fontParameter.magFilter = TextureFilter.Linear;
      this.assetManager.load(font15Path, BitmapFont.class, this.fontParameter);
      // finishLoading blocks the thread until all queued assets are loaded, so the get calls below
      // are certain to find them.
      this.assetManager.finishLoading();
      this.backgroundTexture = this.assetManager.get(backgroundPath, Texture.class);
      this.logoTexture = this.assetManager.get(logoPath, Texture.class);
      this.loadingTexture = this.assetManager.get(loadingPath, Texture.class);
      this.font15 = this.assetManager.get(font15Path, BitmapFont.class);
   }

   /**
    * Only queues work and returns at once; nothing here is usable until update has returned true.
    * font15 is queued again even though loadBaseAssets already loaded it, and loadRegions reads it
    * back from the manager.
    */
   public void loadGameAssets() {
      this.assetManager.load(commonLangPath, CardAtlas.class);
      this.assetManager.load(selectGameLangPath, CardAtlas.class);
      this.assetManager.load(ingameLangPath, CardAtlas.class);
      this.assetManager.load(fullCardLangPath, CardAtlas.class);
      this.assetManager.load(chipsLangPath, CardAtlas.class);
      this.assetManager.load(rankLangPath, CardAtlas.class);
      this.assetManager.load(animationLangPath, CardAtlas.class);
      this.assetManager.load(selectTableLangPath, CardAtlas.class);
      // Sounds go into the same manager, so SoundManager.bindSounds, called at the end of
      // loadRegions, depends on this queue having drained.
      SoundManager.getInstance().loadSounds(this.assetManager);
      this.assetManager.load(heavyFontPath, BitmapFont.class, this.fontParameter);
      this.assetManager.load(titleFontPath, BitmapFont.class, this.fontParameter);
      this.assetManager.load(font30Path, BitmapFont.class, this.fontParameter);
      this.assetManager.load(font18Path, BitmapFont.class, this.fontParameter);
      this.assetManager.load(semiboldFontPath, BitmapFont.class, this.fontParameter);
      this.assetManager.load(font15Path, BitmapFont.class, this.fontParameter);
   }

   public CardAtlas getFullCardAtlas() {
      return this.fullCardAtlas;
   }

   /**
    * Precondition: every asset queued by loadGameAssets has finished loading. AssetManager.get
    * throws for an asset that is not loaded yet. The order inside matters. The TaiXiuTextures
    * holder must be filled before altFieldStyle reads placeBetAlt, bgTran before the popup
    * overlays, the fonts before any style, and the sounds are bound last.
    */
   public void loadRegions() {
      this.atlas = this.assetManager.get(commonLangPath, CardAtlas.class);
      // The common atlas goes to the menu holder first; the other holders below each get their own
      // atlas from the manager.
      MenuAtlasHolder.getInstance().loadTextures(this.atlas);
      this.selectGameAtlas = this.assetManager.get(selectGameLangPath, CardAtlas.class);
      this.fullCardAtlas = this.assetManager.get(fullCardLangPath, CardAtlas.class);
      LobbyTextures.getInstance().loadTextures(this.selectGameAtlas);
      TableAssets.getInstance().load(this.assetManager.get(selectTableLangPath, CardAtlas.class));
      // Filling this holder here is what lets altFieldStyle and the hotline, goinap and
      // title-daily backgrounds use its regions later.
      TaiXiuTextures.getInstance().loadTextures(this.assetManager.get(ingameLangPath, CardAtlas.class));
      AnimationAtlasHolder.getInstance().loadTextures(this.assetManager.get(animationLangPath, CardAtlas.class));
      // The heavy font becomes defaultFont, which all three TextButtonStyles use.
      this.defaultFont = this.assetManager.get(heavyFontPath, BitmapFont.class);
      this.font30 = this.assetManager.get(font30Path, BitmapFont.class);
      this.font18 = this.assetManager.get(font18Path, BitmapFont.class);
      this.titleFont = this.assetManager.get(titleFontPath, BitmapFont.class);
      this.semiboldFont = this.assetManager.get(semiboldFontPath, BitmapFont.class);
      this.font15 = this.assetManager.get(font15Path, BitmapFont.class);
      this.facebookRegion = this.atlas.getRegion("facebook");
      this.googleRegion = this.atlas.getRegion("google");
      this.titlePopup = this.atlas.getRegion("title_popup");
      this.bgTran = this.atlas.getRegion("bg_tran");
      this.closeIcon = this.atlas.getRegion("close_icon");
      this.hotroBottom = this.atlas.getRegion("hotro_bottom");
      this.hotroGoiDien = this.atlas.getRegion("hotro_goidien");
      this.hotroChat = this.atlas.getRegion("hotro_chat");
      this.star3 = this.atlas.getRegion("star3");
      this.star2 = this.atlas.getRegion("star2");
      this.star1 = this.atlas.getRegion("star1");
      this.dailyActive = this.atlas.getRegion("daily_active");
      this.dailyNormal = this.atlas.getRegion("daily_nomal");
      this.bgBottom = this.atlas.getRegion("bg_bottom");
      this.bgTop = this.atlas.getRegion("bg_top");
      this.bgChuChay = this.atlas.getRegion("bg_chuchay");
      this.titleRegion = this.atlas.getRegion("title");
      this.chonNhaMang = this.atlas.getRegion("chon_nha_mang");
      this.lineRegion = this.atlas.getRegion("line");
      this.lineNgang = this.atlas.getRegion("line_ngang");
      this.lineRegionAlt = this.atlas.getRegion("line");
      this.hotroIcon = this.atlas.getRegion("hotro_icon");
      this.chuyenVangIcon = this.atlas.getRegion("chuyenvang_icon");
      this.thuIcon = this.atlas.getRegion("thu_icon");
      this.quaIcon = this.atlas.getRegion("qua_icon");
      this.luatChoiIcon = this.atlas.getRegion("luatchoi_icon");
      this.backButton = this.atlas.getRegion("back_button");
      this.settingIcon = this.atlas.getRegion("setting_icon");
      this.lineBottomBarAlt = this.atlas.getRegion("line_botom_bar");
      this.topIcon = this.atlas.getRegion("top_icon");
      this.bgMessage = this.atlas.getRegion("bg_message");
      this.bbRegion = this.atlas.getRegion("bb");
      this.taoBan = this.atlas.getRegion("tao_ban");
      // Numbered regions share one base name and are told apart by the index argument; the same
      // lookup form drives the frame loops below.
      this.xh1 = this.atlas.getRegion("xh", 1);
      this.xh2 = this.atlas.getRegion("xh", 2);
      this.xh3 = this.atlas.getRegion("xh", 3);
      this.hotlineRegion = this.atlas.getRegion("hotline");
      this.veXiu = this.atlas.getRegion("ve_xiu");
      this.veTai = this.atlas.getRegion("ve_tai");
      this.bgIconTx = this.atlas.getRegion("bg_icontx");
      this.taiXiu = this.atlas.getRegion("taixiu");
      this.phomIcon = this.atlas.getRegion("phom_title");
      this.tlmnIcon = this.atlas.getRegion("tlmn_title");
      this.bacayIcon = this.atlas.getRegion("bacay_title");
      this.oeIcon = this.atlas.getRegion("xocdia_title");
      this.mauBinhIcon = this.atlas.getRegion("maubinh_title");
      this.tldlIcon = this.atlas.getRegion("tldl_title");
      this.samIcon = this.atlas.getRegion("sam_title");
      this.liengIcon = this.atlas.getRegion("lieng_title");
      this.headerTile = this.atlas.getRegion("header_tile");
      this.bgGoiNap = this.atlas.getRegion("bg_goinap");
      this.doiXuButton = this.atlas.getRegion("doi_xu_button");
      this.sms10kButton = this.atlas.getRegion("sms10k_button");
      this.arrowRegion = this.atlas.getRegion("arrow");
      this.mobiIcon = this.atlas.getRegion("mobi_icon");
      this.viIcon = this.atlas.getRegion("vi_icon");
      this.viettelIcon = this.atlas.getRegion("viettel_icon");
      this.canhIcon = this.atlas.getRegion("canh_icon");
      this.doIcon = this.atlas.getRegion("do_icon");
      this.vangIcon = this.atlas.getRegion("vang_icon");
      // Indices 1 through 8 are added, so the list holds 8 frames, with index 1 at position 0.
      this.waitingFrames = new ArrayList(9);

      int index;
      for(index = 1; index < 9; ++index) {
         this.waitingFrames.add(this.atlas.getRegion("l", index));
      }

      this.goldFrames = new ArrayList(4);

      // Indices 1 through 4 give 4 frames.
      for(index = 1; index < 5; ++index) {
         this.goldFrames.add(this.atlas.getRegion("vang", index));
      }

      this.doiFrames = new ArrayList(16);

      // Indices 1 through 16 give 16 frames.
      for(index = 1; index < 17; ++index) {
         this.doiFrames.add(this.atlas.getRegion("doi", index));
      }

      this.napFrames = new ArrayList(10);

      // Indices 1 through 10 give 10 frames.
      for(index = 1; index < 11; ++index) {
         this.napFrames.add(this.atlas.getRegion("nap", index));
      }

      this.choiNgayFrames = new ArrayList(2);

      // Indices 1 and 2 give 2 frames.
      for(index = 1; index < 3; ++index) {
         this.choiNgayFrames.add(this.atlas.getRegion("choingay", index));
      }

      this.batSauFrames = new ArrayList(15);

      // Indices 1 through 13 give 13 frames.
      for(index = 1; index < 14; ++index) {
         this.batSauFrames.add(this.atlas.getRegion("batsau", index));
      }

      this.bgTitleDaily = this.atlas.getRegion("bg_title_daily");
      this.chuyenKhoanButton = this.atlas.getRegion("chuyenkhoan_button");
      this.line1Daily = this.atlas.getRegion("line1_daily");
      this.line2Daily = this.atlas.getRegion("line2_daily");
      this.iconFacebookDaily = this.atlas.getRegion("icon_facebook_daily");
      this.coinTop = this.atlas.getRegion("coin_top");
      this.chuyenTienIcon = this.atlas.getRegion("chuyentien_icon");
      this.xuIcon = this.atlas.getRegion("xu");
      this.bgCoin = this.atlas.getRegion("bgcoin");
      this.bgCoinAlt = this.atlas.getRegion("bgcoin");
      this.eventIcon = this.atlas.getRegion("event");
      this.noHuIcon = this.atlas.getRegion("no_hu");
      this.lineBottomBar = this.atlas.getRegion("line_botom_bar");
      this.huVangIcon = this.atlas.getRegion("hu_vang");
      this.lightHuIcon = this.atlas.getRegion("light_hu");
      this.thongBaoIcon = this.atlas.getRegion("thongbao_icon");
      this.newIcon = this.atlas.getRegion("new_icon");
      this.daXemIcon = this.atlas.getRegion("daxem_icon");
      this.xoaThuIcon = this.atlas.getRegion("xoathu_icon");
      this.dangXuatIcon = this.atlas.getRegion("dangxuat_icon");
      this.caiDatIcon = this.atlas.getRegion("caidat_icon");
      this.soundOffIcon = this.atlas.getRegion("sound_off");
      this.soundOnIcon = this.atlas.getRegion("sound_on");
      this.topIconAlt = this.atlas.getRegion("top_icon");
      this.xepHangIcon = this.atlas.getRegion("xephang_icon");
      this.counterBackground = this.atlas.getRegion("counter_bg");
      this.counterIcon = this.atlas.getRegion("counter_icon");
      this.counterShadow = this.atlas.getRegion("counter_shadow");
      // NinePatch arguments are left, right, top and bottom borders in pixels that never stretch.
      // For a region 100 pixels wide drawn 300 wide, each 40-pixel side stays fixed and the
      // 20-pixel middle stretches to 220. The same borders are used for the up and disabled
      // images, so both scale alike.
      AtlasRegion button2Region = this.atlas.getRegion("button", 2);
      this.button2Style = new TextButtonStyle();
      this.button2Style.font = this.defaultFont;
      this.button2Style.up = new NinePatchDrawable(new NinePatch(button2Region, 40, 40, 12, 18));
      this.button2Style.disabled = new NinePatchDrawable(new NinePatch(this.atlas.getRegion("button_2_dis"), 40, 40, 12, 18));
      AtlasRegion button4Region = this.atlas.getRegion("button", 4);
      // No disabled drawable is set for this style, unlike the other two.
      this.button4Style = new TextButtonStyle();
      this.button4Style.font = this.defaultFont;
      this.button4Style.up = new NinePatchDrawable(new NinePatch(button4Region, 40, 40, 12, 18));
      AtlasRegion button1Region = this.atlas.getRegion("button", 1);
      this.button1Style = new TextButtonStyle();
      this.button1Style.font = this.defaultFont;
      this.button1Style.up = new NinePatchDrawable(new NinePatch(button1Region, 40, 40, 12, 18));
      this.button1Style.disabled = new NinePatchDrawable(new NinePatch(this.atlas.getRegion("button_1_dis"), 40, 40, 12, 18));
      this.inputFieldStyle = new TextFieldStyle();
      // A 20-pixel left and right and a 15-pixel top and bottom border keep the input frame
      // corners intact at any field size.
      this.inputFieldStyle.background = new NinePatchDrawable(new NinePatch(this.atlas.getRegion("input"), 20, 20, 15, 15));
      this.inputFieldStyle.font = this.semiboldFont;
      this.inputFieldStyle.fontColor = Color.GRAY;
      // With 1-pixel borders the cursor region scales to whatever height the text field gives it.
      this.inputFieldStyle.cursor = new NinePatchDrawable(new NinePatch(this.atlas.getRegion("textfield_cursor"), 1, 1, 1, 1));
      this.altFieldStyle = new TextFieldStyle();
      // Uses a region from TaiXiuTextures, which is only filled by the loadTextures call earlier
      // in this method.
      this.altFieldStyle.background = new TextureRegionDrawable(TaiXiuTextures.getInstance().placeBetAlt);
      this.altFieldStyle.font = this.semiboldFont;
      this.altFieldStyle.fontColor = Color.GRAY;
      this.altFieldStyle.cursor = new NinePatchDrawable(new NinePatch(this.atlas.getRegion("textfield_cursor"), 1, 1, 1, 1));
      this.popupStyle = new DialogStyle();
      // bgTran was read from the atlas above. Stretching it with 1-pixel borders lets one small
      // region cover the whole screen behind a dialog.
      this.popupStyle.overlay = new NinePatchDrawable(new NinePatch(this.bgTran, 1, 1, 1, 1));
      // The two dialog styles differ only in background and title padding; this one uses the large
      // popup image.
      this.popupStyle.background = this.getBgLon();
      this.popupStyle.avatarTexture = new TextureRegionDrawable(this.atlas.getRegion("close_icon"));
      this.popupStyle.titleFont = this.titleFont;
      this.popupStyle.titleFontColor = Color.WHITE;
      this.popupStyle.titlePadding = new Padding(0.0F, 0.0F, 0.0F, 0.0F);
      this.popupStyleAlt = new DialogStyle();
      this.popupStyleAlt.overlay = new NinePatchDrawable(new NinePatch(this.bgTran, 1, 1, 1, 1));
      this.popupStyleAlt.background = this.getPopupBase();
      this.popupStyleAlt.avatarTexture = new TextureRegionDrawable(this.atlas.getRegion("close_icon"));
      this.popupStyleAlt.titleFont = this.titleFont;
      this.popupStyleAlt.titleFontColor = Color.WHITE;
      // A 3-pixel second padding value is the only layout difference from popupStyle.
      this.popupStyleAlt.titlePadding = new Padding(0.0F, 3.0F, 0.0F, 0.0F);
      // Must stay last. bindSounds throws unless the manager reports everything loaded, and it
      // reads the sounds queued by loadGameAssets.
      SoundManager.getInstance().bindSounds();
   }

   public TextFieldStyle getAltFieldStyle() {
      return this.altFieldStyle;
   }

   public TextFieldStyle getInputFieldStyle() {
      return this.inputFieldStyle;
   }

   public DialogStyle getPopupStyle() {
      return this.popupStyle;
   }

   public DialogStyle getPopupStyleAlt() {
      return this.popupStyleAlt;
   }

   /**
    * Each call builds a new drawable around the atlas region, so callers should keep the result
    * rather than call this every frame.
    */
   public Drawable getTabMessageNormal() {
      return new TextureRegionDrawable(this.atlas.getRegion("tab_tinnhan_nomal"));
   }

   public Drawable getTabMessageActive() {
      return new TextureRegionDrawable(this.atlas.getRegion("tab_tinnhan_active"));
   }

   public Drawable getTabRewardNormal() {
      return new TextureRegionDrawable(this.atlas.getRegion("tab_doithuong_nomal"));
   }

   public Drawable getTabRewardActive() {
      return new TextureRegionDrawable(this.atlas.getRegion("tab_doithuong_active"));
   }

   public Drawable getTabNotifyNormal() {
      return new TextureRegionDrawable(this.atlas.getRegion("tab_thongbao_nomal"));
   }

   public Drawable getTabNotifyActive() {
      return new TextureRegionDrawable(this.atlas.getRegion("tab_thongbao_active"));
   }

   /**
    * The game icon getters delegate to LobbyTextures, so they return null until loadRegions has
    * passed the select-game atlas to that holder.
    */
   public TextureRegion getPhomIcon() {
      return LobbyTextures.getInstance().phomIcon;
   }

   public TextureRegion getTlmnIcon() {
      return LobbyTextures.getInstance().tlmnIcon;
   }

   public TextureRegion getBaCayIcon() {
      return LobbyTextures.getInstance().baCayIcon;
   }

   public TextureRegion getSamIcon() {
      return LobbyTextures.getInstance().samIcon;
   }

   public TextureRegion getTldlIcon() {
      return LobbyTextures.getInstance().tldlIcon;
   }

   public TextureRegion getLiengIcon() {
      return LobbyTextures.getInstance().liengIcon;
   }

   public TextureRegion getMauBinhIcon() {
      return LobbyTextures.getInstance().mauBinhIcon;
   }

   public TextureRegion getXocDiaIconAlt() {
      return LobbyTextures.getInstance().xocDiaIconAlt;
   }

   /**
    * Reads from TableAssets, filled in loadRegions from the select-table atlas.
    */
   public TextureRegion getPlayNowIcon() {
      return TableAssets.getInstance().playNow;
   }

   public TextureRegion getChinhPhucIcon() {
      return LobbyTextures.getInstance().chinhPhucIcon;
   }

   /**
    * Borders of 44 left, 30 right, 4 top and 8 bottom. A new NinePatch and drawable are built on
    * every call.
    */
   public Drawable getHotlineBackground() {
      return new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().betAmountActive, 44, 30, 4, 8));
   }

   public Drawable getGoiNapBackground() {
      // Shares its borders with getTitleDailyBackground (18, 20, 50 and 11) but wraps a different
      // TaiXiuTextures region.
      return new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().betButtonSelected, 18, 20, 50, 11));
   }

   public Drawable getTitleDailyBackground() {
      return new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().betButton, 18, 20, 50, 11));
   }

   /**
    * Also used as the background of popupStyleAlt inside loadRegions, which is why the atlas must
    * be set before the styles are built.
    */
   public Drawable getPopupBase() {
      return new TextureRegionDrawable(this.atlas.getRegion("popup_base"));
   }

   public Drawable getBgLon() {
      return new TextureRegionDrawable(this.atlas.getRegion("bg_pupup_lon"));
   }

   public Drawable getThongBaoBackground() {
      // The 90-pixel top border keeps the upper band of the notice background unstretched while
      // the area below grows with the content.
      NinePatch patch = new NinePatch(this.atlas.getRegion("bg_thongbao"), 20, 20, 90, 20);
      return new NinePatchDrawable(patch);
   }

   public Drawable getLoginBackground() {
      return new TextureRegionDrawable(this.atlas.getRegion("bg_login"));
   }

   public NinePatchDrawable getLineThongBaoPatch() {
      NinePatch patch = new NinePatch(this.atlas.getRegion("line_thongbao"), 2, 2, 2, 2);
      return new NinePatchDrawable(patch);
   }

   /**
    * Builds the same stretched overlay as the two dialog styles, but as a new instance on each
    * call.
    */
   public NinePatchDrawable getPopupBgPatch() {
      return new NinePatchDrawable(new NinePatch(this.bgTran, 1, 1, 1, 1));
   }

   public TextureRegionDrawable getCloseIconDrawable() {
      AtlasRegion closeRegion = this.atlas.getRegion("close_icon");
      return new TextureRegionDrawable(closeRegion);
   }

   /**
    * Looks up the region that is also the first entry of doiFrames, without needing the list.
    */
   public TextureRegion getDoiFrame1() {
      return this.atlas.getRegion("doi", 1);
   }

   public TextureRegion getAvatarMenu() {
      return this.atlas.getRegion("avatar_menu");
   }

   public TextureRegion getAvatarBorder() {
      return this.atlas.getRegion("avatar_border");
   }

   public TextureRegion getBgMessage() {
      return this.atlas.getRegion("bg_message");
   }

   /**
    * Set by loadBaseAssets, so unlike most getters it works before loadRegions.
    */
   public Texture getBackgroundTexture() {
      return this.backgroundTexture;
   }

   /**
    * Null until loadRegions reads the heavy font.
    */
   public BitmapFont getDefaultFont() {
      return this.defaultFont;
   }

   /**
    * Button style getters return the styles built once in loadRegions; all callers share the same
    * style instances.
    */
   public TextButtonStyle getButton4Style() {
      return this.button4Style;
   }

   public TextButtonStyle getButton2Style() {
      return this.button2Style;
   }

   public TextButtonStyle getButton1Style() {
      return this.button1Style;
   }
}
