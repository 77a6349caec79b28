/*
 * Runs the main lobby screen. On the first entry, onEnter builds a scene2d actor tree under a
 * private Group and attaches that Group to the shared ScoreGroup. Later entries only refresh the
 * game icon, avatar, inbox badge, notice text and counter banner. Each frame, render sets the
 * visibility of the top-up, shop and support buttons and the floating counter from state looked up
 * in the ServiceRegistry. processMessages handles server messages in order: it edits the inbox
 * list held in LobbyScreen.mailList, shows dialogs or toasts, and either switches screens or
 * reports every message as consumed. A disconnect wipes session state and moves to LoginScreen
 * with a reconnect choice.
 */
package game.client.home.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GlobalServices;
import game.client.MailTexts;
import game.client.bacay.BacayTable;
import game.client.common.MoneyFormatter;
import game.client.assets.AssetLibrary;
import game.client.assets.SoundPlayer;
import game.client.assets.TableAssets;
import game.client.status.EmptyEvent;
import game.client.status.FlagEvent;
import game.client.status.StatusHolder;
import game.client.event.message.ConfigEvent;
import game.client.event.message.CountEvent;
import game.client.event.message.JarHistoriesEvent;
import game.client.event.message.LabelEvent;
import game.client.event.message.LeaderboardEvent;
import game.client.event.message.UserInfoEvent;
import game.client.event.message.ValueEvent;
import game.client.session.decode.EmptyResult;
import game.client.event3.TableBetEvent;
import game.client.app.server.events.EventDispatcher;
import game.client.app.server.events.NewUserMessageEvent;
import game.client.app.server.events.PlainServerEvent;
import game.client.app.server.events.RoomInfo;
import game.client.app.server.events.RoomJoinedEvent;
import game.client.app.server.events.StringPairEvent;
import game.client.app.server.events.UserMessageDeleteEvent;
import game.client.app.server.events.UserMessageEvent;
import game.client.app.server.events.UserMessageSeenEvent;
import game.client.app.server.events.UserMessageSentEvent;
import game.client.net.sender.request.GameActions;
import game.client.login.AuthMethod;
import game.client.login.LoginCommander;
import game.client.http2.ConnectionListener;
import game.client.hud.AvatarWidget;
import game.client.hud.CounterWidget;
import game.client.hud.PlayerCard;
import game.client.hud.ScoreGroup;
import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;
import game.client.ui.dialog.PopupManager;
import game.client.screen.state.StageScreen;
import game.client.table.LiengTableScreen;
import game.client.table2.MauBinhTableScreen;
import game.client.lobby.Currency;
import game.client.lobby.GameType;
import game.client.config.GameConfig;
import game.client.service.ServiceLocator;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.Event;
import game.client.a.services.lobby.GameState;
import game.client.a.services.lobby.Reservation;
import game.client.a.services.lobby.ReservationList;
import game.client.a.services.lobby.RewardGroup;
import game.client.a.services.table.TableHandle;
import game.client.registry.Message;
import game.client.platform.PlatformService;
import game.client.session.EventEntry;
import game.client.session.PlayerState;
import game.client.session.TimedEvent;
import game.client.ui.BetPanel;
import game.client.ui.ChipGroup;
import game.client.lobby.actions.PhomTableScreen;
import game.client.room.SamScreen;
import game.client.bet.SicBoPanel;
import game.client.table4.TableScreen;
import game.client.loading.WidgetFactory;
import game.client.login2.CardPanelManager;
import game.client.login2.PlayerCardTable;
import game.client.mailbox.ui.DepositController;
import game.client.mailbox.ui.LobbyScreen;
import game.client.mailbox.ui.MailboxController;
import game.client.mailbox.ui.RankingController;
import game.client.mailbox.ui.RewardPanelManager;
import game.client.mailbox.ui.NarrowBadge;
import game.client.mailbox.ui.WideBadge;
import game.client.ui.login.LoginScreen;
import game.client.chat.ChatDialog;
import game.client.chat.FrameAnimationTable;
import game.client.chat.ScrollingLabel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A screen state whose root Group lives across entries. The inherited active flag decides between
 * a full build and a light refresh in onEnter. The listener and task classes created here get this
 * screen so they can call back into it.
 */
public class HomeScreen extends StageScreen {
    private Image eventButton;
    /**
     * Set to GOLD only on the first build, so later entries keep whatever value it holds by then.
     */
    Currency currencyType;
    private Image shopButton;
    private WideBadge inboxWidget;
    private ScrollingLabel noticeLabel;
    private NarrowBadge chatPanel;
    private Image supportButton;
    /**
     * Created by LobbyPresenter in the first onEnter and null until then, which is why
     * clearContent checks it.
     */
    private PlayerListPanel contentPanel;
    private AvatarWidget userInfo;
    private Table contentTable;
    private Image backButton;
    private Image gameIcon;
    private Image topUpButton;
    private final Logger log = LoggerFactory.getLogger(HomeScreen.class);
    /**
     * One-shot flag read by onDialogResult. While it is true, the next ValueEvent does not close
     * overlays, and that same event resets the flag to false.
     */
    boolean suppressDialog = false;
    Random random = new Random();
    private final PopupManager dialogManager;
    /**
     * Created in the constructor rather than in onEnter, so refreshBanner and render can reach it
     * before the first build. It stays hidden until render finds a PlayerState count.
     */
    CounterWidget floatingPanel;
    ServiceRegistry session;
    final DepositController playerState;
    private final AssetLibrary assets;
    private final ScoreGroup stage5;
    MessageToast toaster;
    /**
     * Created once and returned by createRoot every time, so the widgets built on the first entry
     * persist. dispose only detaches it from its parent.
     */
    private final Group root;
    /**
     * The same "LoginPrefs" store that the relogin branch of processMessages reads.
     * showDisconnected writes the gameInterval key here.
     */
    private final Preferences prefs;

    /**
     * Resolves shared services from the locator. Widgets are built later in onEnter because their
     * sizes depend on the stage dimensions.
     */
    public HomeScreen(ServiceLocator locator) {
        super(locator);
        this.dialogManager = locator.get(PopupManager.class);
        this.floatingPanel = new CounterWidget(locator);
        this.session = locator.get(ServiceRegistry.class);
        this.playerState = locator.get(DepositController.class);
        this.assets = locator.get(AssetLibrary.class);
        this.stage5 = locator.get(ScoreGroup.class);
        this.root = new Group();
        this.toaster = locator.get(MessageToast.class);
        this.prefs = Gdx.app.getPreferences("LoginPrefs");
    }

    /**
     * Returns a value between min and max, both inclusive. For example, min 3 and max 7 gives i =
     * 4 and range = 5, and nextInt(5) + 3 lands in 3..7. When min equals max, range is 1 and min
     * comes back.
     */
    int randomInRange(int min, int max, Random rng) {
        int nextInt;
        // An inverted range is rejected before any drawing, so the loop below cannot spin forever
        // on an empty interval.
        if (min > max) {
            throw new IllegalArgumentException("min > max? [" + min + ", " + max + "].");
        }
        // i can wrap or sit at the top of the int range. With min -1 and max Integer.MAX_VALUE,
        // the subtraction wraps negative. With min 0 and max Integer.MAX_VALUE, i is MAX_VALUE and
        // i + 1 would wrap, and nextInt rejects a non-positive bound.
        int i = max - min;
        if (i < 0 || i == Integer.MAX_VALUE) {
            // The range does not fit in an int, so draw until a value falls inside it.
            do {
                nextInt = rng.nextInt();
            } while (nextInt < min || nextInt > max);
            return nextInt;
        }
        int range = i + 1;
        return rng.nextInt(range) + min;
    }

    @Override
    public void dispose() {
        // Only detaches the shared root; the child widgets themselves are not disposed here.
        this.root.remove();
    }

    @Override
    public void resume() {
        // Shows the spinner, empties the content panel if it exists, and unselects the current
        // game through GameActions.
        this.context.get(LoadingSpinner.class).show(2);
        clearContent();
        this.context.get(GameActions.class).unselectGame();
    }

    @Override
    protected Group createRoot() {
        // Returning the same Group each time is what lets onEnter skip rebuilding on later
        // entries.
        return this.root;
    }

    private void refreshUserInfo() {
        // Does nothing when no PlayerState is registered. Otherwise it prefers the detail key and
        // falls back to the plain detail when the key is null, then loads the avatar with the
        // player's title.
        if (this.session.find(PlayerState.class) != null) {
            String str = this.session.find(PlayerState.class).getDetailKey();
            if (str == null) {
                str = this.session.find(PlayerState.class).getDetail();
            }
            this.userInfo.loadAvatar(this.session.find(PlayerState.class).getTitle(), str);
        }
    }

    private void refreshBanner() {
        // Needs a registered PlayerState with a non-null count. The count is cut to an int before
        // MoneyFormatter formats it for the panel.
        if (this.floatingPanel != null && this.session.find(PlayerState.class).getCount() != null) {
            this.floatingPanel.setValue(this.context.get(MoneyFormatter.class).format(this.session.find(PlayerState.class).getCount().intValue()));
            // onEnter calls this on every entry: the panel keeps one repeating 3-second task.
            this.floatingPanel.clearActions();
            // The delay comes before the run inside forever, so RandomBonusTask first fires 3
            // seconds after this call and then every 3 seconds.
            this.floatingPanel.addAction(Actions.forever(Actions.delay(3.0f, Actions.run(new RandomBonusTask(this)))));
        }
    }

    @Override
    protected void onEnter(game.client.screen.state.GameState params) {
        // Runs on every entry. scene2d's addActor takes the actor out of any previous parent
        // first, so repeated entries do not duplicate the root.
        this.stage5.addActor(this.root);
        // First-entry path: build every widget, then set active at the end so later entries take
        // the short refresh path below.
        if (!this.active) {
            // build runs before refreshBanner sets the value and before the panel's width is read
            // to place it in the top-right corner.
            this.floatingPanel.build();
            refreshBanner();
            clearContent();
            this.floatingPanel.addListener(new ScaleTouchListener(this));
            // Three full-stage background images. image3 is the top bar, and its height and
            // position drive the card height, the settings icon, the button row and the content
            // panel placement.
            Image image = WidgetFactory.createSizedImage(this.assets, this.stage.getWidth(), this.stage.getHeight());
            Image image2 = WidgetFactory.createBottomImage(this.assets, this.stage.getWidth(), this.stage.getHeight());
            Image image3 = WidgetFactory.createRightImage(this.assets, this.stage.getWidth(), this.stage.getHeight());
            Image image4 = WidgetFactory.createClickableImage(this.assets.backButton);
            image4.addListener(new RefreshListener(this));
            this.eventButton = WidgetFactory.createClickableImage(this.assets.eventIcon);
            this.eventButton.addListener(new ShowOverlayListener(this));
            this.shopButton = WidgetFactory.createClickableImage(this.assets.hotroIcon);
            this.shopButton.addListener(new ShopLinkListener(this));
            this.inboxWidget = new WideBadge(this.assets);
            this.inboxWidget.addListener(new ShowRankListener(this));
            updateInboxCount();
            Image paymentButton = WidgetFactory.createClickableImage(this.assets.topIconAlt);
            paymentButton.addListener(new ShowPaymentListener(this));
            Table table = new Table();
            Image animatedIcon = WidgetFactory.createAnimatedIcon(this.assets);
            animatedIcon.addListener(new ShowRechargeListener(this));
            this.topUpButton = WidgetFactory.createAnimatedBanner(this.assets);
            this.topUpButton.addListener(new ShowBetPanelListener(this));
            Label.LabelStyle labelStyle = new Label.LabelStyle();
            labelStyle.font = this.assets.semiboldFont;
            labelStyle.fontColor = Color.valueOf("#bbb4e1");
            this.noticeLabel = new ScrollingLabel(labelStyle);
            this.noticeLabel.setText("Chào mừng bạn đến với game X9. Chúc bạn chơi game vui vẻ");
            this.noticeLabel.setVisibleWidth(160.0f);
            Table table2 = new Table();
            table2.setBackground(new TextureRegionDrawable(this.assets.bgChuChay));
            table2.add(this.noticeLabel).expandX().fillX().padTop(20.0f);
            table2.setSize(this.stage.getWidth(), 26.0f);
            table.add(this.topUpButton).expand().left().padLeft(12.0f).padBottom(8.0f);
            table.setSize(170.0f, 62.0f);
            table.setX(0.0f);
            animatedIcon.toFront();
            // Starts hidden unless GameState already has cards; render re-evaluates this on every
            // frame anyway.
            this.topUpButton.setVisible(false);
            if (this.session.find(GameState.class).getCards() != null) {
                this.topUpButton.setVisible(true);
            }
            this.userInfo = WidgetFactory.createScrollingText(this.assets);
            refreshUserInfo();
            this.userInfo.addListener(new OpenHistoryListener(this));
            // The card panel is built at 150 wide and as tall as the top bar, then joins table3
            // next to the avatar.
            PlayerCardTable card = this.context.get(CardPanelManager.class).getCard(150.0f, image3.getHeight());
            card.setX(this.userInfo.getX() + this.userInfo.getWidth() + 15.0f);
            Table table3 = new Table();
            table3.defaults().space(5.0f).left();
            table3.add(image4).size(42.0f, 45.0f).padLeft(5.0f);
            table3.add(this.userInfo);
            table3.add(card);
            table3.add(animatedIcon).left().padLeft(5.0f);
            this.chatPanel = new NarrowBadge(this.assets);
            this.chatPanel.addListener(new MobileFeatureListener(this));
            // placeIcon positions the settings icon against the top bar, but the icon is then
            // added to table4, whose layout sets its final bounds.
            Image placedIcon = placeIcon(image3);
            placedIcon.addListener(new TransferListener(this));
            this.supportButton = WidgetFactory.createClickableImage(this.assets.chuyenVangIcon);
            this.supportButton.addListener(new ExchangeListener(this));
            Image image5 = this.supportButton;
            // Anchors the floating panel top-right with a 5-pixel margin. For example, on an
            // 800x480 stage with a 100x40 panel it sits at x 695, y 435.
            this.floatingPanel.setX(this.stage.getWidth() - this.floatingPanel.getWidth() - 5.0f);
            this.floatingPanel.setY(this.stage.getHeight() - this.floatingPanel.getHeight() - 5.0f);
            Table table4 = new Table();
            table4.defaults().space(8.0f).right();
            table4.add(image5).size(91.0f, 37.0f).padLeft(25.0f);
            table4.add(new Image(this.assets.lineBottomBarAlt)).size(2.0f, 40.0f);
            table4.add(this.shopButton).size(85.0f, 37.0f).padLeft(9.0f);
            table4.add(new Image(this.assets.lineBottomBarAlt)).size(2.0f, 40.0f);
            table4.add(paymentButton).size(75.0f, 36.0f).padLeft(9.0f);
            table4.add(new Image(this.assets.lineBottomBarAlt)).size(2.0f, 40.0f);
            table4.add(this.eventButton).size(73.0f, 36.0f).padLeft(9.0f);
            table4.add(new Image(this.assets.lineBottomBarAlt)).size(2.0f, 40.0f);
            table4.add(this.chatPanel).size(69.0f, 37.0f).padLeft(9.0f);
            table4.add(new Image(this.assets.lineBottomBarAlt)).size(2.0f, 40.0f);
            table4.add(this.inboxWidget).size(77.0f, 31.0f).padLeft(9.0f);
            table4.add(new Image(this.assets.lineBottomBarAlt)).size(2.0f, 40.0f);
            table4.add(placedIcon).size(55.0f, 49.0f).padLeft(9.0f);
            // Shop and support start hidden; render shows them when the card total or the platform
            // token conditions hold.
            this.supportButton.setVisible(false);
            this.shopButton.setVisible(false);
            Table table5 = new Table();
            table5.add(table3).expand().left().padLeft(5.0f);
            table5.add(table4).expand().right().padRight(5.0f);
            table5.setSize(this.stage.getWidth(), 74.0f);
            // The bar is 74 tall but placed 68 below the top, so it reaches 6 pixels past the
            // stage edge. On a 480-high stage it spans y 412 to 486.
            table5.setPosition(0.0f, this.stage.getHeight() - 68.0f);
            this.gameIcon = new Image();
            FrameAnimationTable frameAnimationTable = new FrameAnimationTable(this.assets);
            frameAnimationTable.setTouchable(Touchable.enabled);
            frameAnimationTable.addListener(new CurrencySwitchListener(this));
            this.backButton = WidgetFactory.createClickableImage(this.assets.taoBan);
            this.backButton.setPosition(this.stage.getWidth() - this.assets.taoBan.getRegionWidth() - 10.0f, this.stage.getHeight() - 220.0f);
            this.backButton.addListener(new ShowDialogListener(this));
            Table table6 = new Table();
            table6.top();
            table6.add(frameAnimationTable).size(136.0f, 46.0f).padTop(120.0f);
            table6.row();
            table6.add(this.backButton).size(136.0f, 46.0f).padTop(25.0f);
            table6.row();
            this.contentTable = new Table();
            // The nine-patch has 8-pixel borders on each side. The padding below uses 4, 2, 3 and
            // 2 pixels less than those borders on top, left, bottom and right, so content overlaps
            // the frame slightly; an 8-pixel top border gives a top pad of 4.
            NinePatch ninePatch = new NinePatch(TableAssets.getInstance().bgDenIcon, 8, 8, 8, 8);
            NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(ninePatch);
            this.contentTable.setBackground(ninePatchDrawable);
            this.contentTable.pad(ninePatchDrawable.getTopHeight() - 4.0f, ninePatchDrawable.getLeftWidth() - 6.0f, ninePatchDrawable.getBottomHeight() - 5.0f, ninePatchDrawable.getRightWidth() - 6.0f);
            // The panel is centred horizontally and placed 30 pixels below the top bar.
            // layoutContent later puts it inside contentTable, which resizes it.
            this.contentPanel = this.context.get(LobbyPresenter.class).createPanel(this.stage.getWidth(), this.stage.getHeight());
            this.contentPanel.setX((this.stage.getWidth() - this.contentPanel.getWidth()) / 2.0f);
            this.contentPanel.setY(this.stage.getHeight() - image3.getHeight() - this.contentPanel.getHeight() - 30.0f);
            Table table7 = new Table();
            table7.add(table6).left().top().width(160.0f).padTop(10.0f).padLeft(10.0f).height(335.0f);
            table7.add(this.contentTable).expand().fill().top().padLeft(10.0f).padTop(10.0f).padRight(10.0f).height(310.0f);
            // The main area is the stage height minus the bottom bar plus 10, shifted down 35 so
            // it tucks under the bottom bar.
            table7.setSize(this.stage.getWidth(), this.stage.getHeight() - image2.getHeight() + 10.0f);
            table7.setPosition(0.0f, -35.0f);
            // The order of addActor is the draw order: backgrounds first, then the main area and
            // bars, with the game icon, floating counter and notice strip on top.
            this.root.addActor(image);
            this.root.addActor(image2);
            this.root.addActor(image3);
            this.root.addActor(table7);
            this.root.addActor(table5);
            table4.setPosition(image3.getX() + 310.0f, image3.getY() + 26.0f);
            this.root.addActor(table4);
            this.root.addActor(table);
            this.root.addActor(this.gameIcon);
            this.root.addActor(this.floatingPanel);
            this.floatingPanel.setVisible(false);
            // The scrolling notice strip sits 102 pixels below the stage top, under the top bar.
            table2.setPosition(0.0f, this.stage.getHeight() - 102.0f);
            this.root.addActor(table2);
            // The panel is reset here and again inside layoutContent after it is placed in
            // contentTable.
            this.contentPanel.reset();
            layoutContent();
            updateGameIcon();
            this.currencyType = Currency.GOLD;
            this.active = true;
            updateNotice();
            SoundPlayer.getInstance().playChangeScreenSound();
            return;
        }
        // Re-entry path: refresh what may have changed while another screen was active, and remove
        // dialogs and panels left on the shared Stage.
        SoundPlayer.getInstance().playChangeScreenSound();
        updateGameIcon();
        refreshUserInfo();
        updateInboxCount();
        updateNotice();
        closeOverlays();
        refreshBanner();
    }

    private void clearContent() {
        // resume can run before the first onEnter has created the panel.
        if (this.contentPanel != null) {
            this.contentPanel.clear();
        }
    }

    @Override
    public void render() {
        // Visibility is decided every frame from registry state, so buttons appear and disappear
        // without explicit events.
        super.render();
        // The buttons show when the card total has reached the Bacay reveal seconds from
        // GameConfig. The else branch hides top-up and support but leaves the shop button as it
        // was.
        if (this.session != null && this.session.find(GameConfig.class) != null && this.session.find(GameState.class) != null && this.session.find(GameState.class).getCards() != null && this.session.find(GameState.class).getCards().getTotal() != null && this.session.find(GameState.class).getCards().getTotal().intValue() >= this.session.find(GameConfig.class).getBacayConfig().getRevealSeconds()) {
            this.topUpButton.setVisible(true);
            this.shopButton.setVisible(true);
            this.supportButton.setVisible(true);
        } else {
            this.topUpButton.setVisible(false);
            this.supportButton.setVisible(false);
        }
        // A present platform token together with cards shows all three buttons and overrides the
        // hide from the previous check in the same frame. For example, a total of 5 against a
        // reveal of 10 hides them, then this block shows them again.
        if (this.session != null && this.session.find(GameConfig.class) != null && this.session.find(GameState.class) != null && this.session.find(GameState.class).getCards() != null && GlobalServices.getServices().find(PlatformService.class) != null && GlobalServices.getServices().find(PlatformService.class).getToken() != null) {
            this.topUpButton.setVisible(true);
            this.shopButton.setVisible(true);
            this.supportButton.setVisible(true);
        }
        // Once a PlayerState count exists, the floating counter is shown; nothing in render hides
        // it again.
        if (this.session != null && this.session.find(PlayerState.class) != null && this.session.find(PlayerState.class).getCount() != null) {
            this.floatingPanel.setVisible(true);
        }
    }

    private void updateGameIcon() {
        // Leaves the icon untouched when no TableHandle is registered.
        TableHandle tableHandle = this.session.find(TableHandle.class);
        if (tableHandle != null) {
            // The checks are separate ifs, but only one can match a given enum value. A type not
            // listed keeps the previous drawable yet is still repositioned.
            if (tableHandle.getTable() == GameType.TLMN) {
                this.gameIcon.setDrawable(new TextureRegionDrawable(this.assets.tlmnIcon));
                this.gameIcon.setSize(this.assets.tlmnIcon.getRegionWidth(), this.assets.tlmnIcon.getRegionHeight());
            }
            if (tableHandle.getTable() == GameType.TLDL) {
                this.gameIcon.setDrawable(new TextureRegionDrawable(this.assets.tldlIcon));
                this.gameIcon.setSize(this.assets.tldlIcon.getRegionWidth(), this.assets.tldlIcon.getRegionHeight());
            }
            if (tableHandle.getTable() == GameType.SAM) {
                this.gameIcon.setDrawable(new TextureRegionDrawable(this.assets.samIcon));
                this.gameIcon.setSize(this.assets.samIcon.getRegionWidth(), this.assets.samIcon.getRegionHeight());
            }
            if (tableHandle.getTable() == GameType.LIENG) {
                this.gameIcon.setDrawable(new TextureRegionDrawable(this.assets.liengIcon));
                this.gameIcon.setSize(this.assets.liengIcon.getRegionWidth(), this.assets.liengIcon.getRegionHeight());
            }
            if (tableHandle.getTable() == GameType.PHOM) {
                this.gameIcon.setDrawable(new TextureRegionDrawable(this.assets.phomIcon));
                this.gameIcon.setSize(this.assets.phomIcon.getRegionWidth(), this.assets.phomIcon.getRegionHeight());
            }
            if (tableHandle.getTable() == GameType.BACAY) {
                this.gameIcon.setDrawable(new TextureRegionDrawable(this.assets.bacayIcon));
                this.gameIcon.setSize(this.assets.bacayIcon.getRegionWidth(), this.assets.bacayIcon.getRegionHeight());
            }
            if (tableHandle.getTable() == GameType.OE) {
                this.gameIcon.setDrawable(new TextureRegionDrawable(this.assets.oeIcon));
                this.gameIcon.setSize(this.assets.oeIcon.getRegionWidth() * 1.0f, this.assets.oeIcon.getRegionHeight() * 1.0f);
            }
            if (tableHandle.getTable() == GameType.MAU_BINH) {
                this.gameIcon.setDrawable(new TextureRegionDrawable(this.assets.mauBinhIcon));
                this.gameIcon.setSize(this.assets.mauBinhIcon.getRegionWidth() * 1.0f, this.assets.mauBinhIcon.getRegionHeight() * 1.0f);
            }
            // Centres the icon in a 180-pixel column on the left; a 60-wide icon gets x = (180 -
            // 60) / 2 = 60.
            this.gameIcon.setPosition((180.0f - this.gameIcon.getWidth()) / 2.0f, this.stage.getHeight() - 200.0f);
        }
    }

    private void layoutContent() {
        // Clearing first keeps repeated calls from stacking several copies of the panel in the
        // table.
        this.contentTable.clear();
        this.contentTable.add(this.contentPanel).expand().fill();
        this.backButton.setVisible(true);
        this.contentPanel.reset();
    }

    private Image placeIcon(Image image) {
        Image image2 = new Image(this.assets.settingIcon);
        // Centres the icon vertically in the given image. The right margin equals that vertical
        // offset plus 15. For example, an 80-high bar and a 40-high icon give y 20 and x = stage
        // width - 40 - 20 - 15.
        image2.setY((image.getHeight() - image2.getHeight()) / 2.0f);
        image2.setX(this.stage.getWidth() - image2.getWidth() - image2.getY() - 15.0f);
        return image2;
    }

    private void showToast(String message) {
        // All toasts from this helper stay for 3 seconds.
        this.toaster.showFor(message, 3.0f);
    }

    private void showGoldDialog(String str, int i) {
        // Only a code of 2 opens the confirm dialog, whose accept action runs OpenDialogTask; any
        // other code shows nothing.
        if (i == 2) {
            this.dialogManager.showConfirm(this.stage, Arrays.asList("Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"), new OpenDialogTask(this));
        }
    }

    @Override
    public List<Message> processMessages(List<Message> list) {
        for (Message message : list) {
            // Switches to LobbyScreen and returns the list from this message onward, so the new
            // state receives it and every later message unprocessed.
            if (message instanceof EmptyResult) {
                hideLoading();
                this.machine.changeState(this.context.get(LobbyScreen.class));
                return list.subList(list.indexOf(message), list.size());
            }
            if (message instanceof UserInfoEvent) {
                hideLoading();
                SoundPlayer.getInstance().playChatSound();
                UserInfoEvent userInfoEvent = (UserInfoEvent) message;
                // With a name and a count, the count picks the gold dialog; with a name and no
                // count, the name is shown as a toast. A null name leaves only the sound and the
                // hidden spinner.
                if (userInfoEvent.getName() != null) {
                    if (userInfoEvent.getCount() != null) {
                        showGoldDialog(userInfoEvent.getName(), ((UserInfoEvent) message).getCount().intValue());
                    } else {
                        showToast(userInfoEvent.getName());
                    }
                }
            }
            // Starts the disconnect flow, which changes to LoginScreen, yet the loop goes on
            // handling the remaining messages here.
            if (message instanceof StatusHolder) {
                showDisconnected();
            }
            if (message instanceof JarHistoriesEvent) {
                SoundPlayer.getInstance().playPopupScreenSound();
                // The ranking view is shown first, then filled with the histories from the event.
                this.context.get(RankingController.class).show(this.stage);
                this.context.get(RankingController.class).setMatchResults(((JarHistoriesEvent) message).getHistories());
            }
            if (message instanceof LabelEvent) {
                hideLoading();
                SoundPlayer.getInstance().playPopupScreenSound();
                this.dialogManager.showInfo(this.stage, Arrays.asList(((LabelEvent) message).getLabel()));
            }
            if (message instanceof StringPairEvent) {
                // notifyEvent receives the pair's second value first and its first value second.
                this.context.get(ConnectionListener.class).notifyEvent(((StringPairEvent) message).getSecond(), ((StringPairEvent) message).getFirst());
            }
            if (message instanceof PlainServerEvent) {
                this.context.get(LoadingSpinner.class).hide();
                this.toaster.show("Bạn đã đổi mật khẩu thành công.");
            }
            if (message instanceof LeaderboardEvent) {
                hideLoading();
                applyServerItems((LeaderboardEvent) message);
            }
            // Three paths: a RoomJoinedEvent goes to the room switch at the bottom, a FlagEvent
            // whose flag is true goes to the relogin branch, and every other message, including a
            // false FlagEvent, goes through the checks below.
            if (!(message instanceof RoomJoinedEvent)) {
                if (!(message instanceof FlagEvent) || !((FlagEvent) message).getFlag()) {
                    if (message instanceof EmptyEvent) {
                        showDisconnected();
                    }
                    if (message instanceof ValueEvent) {
                        onDialogResult(message);
                    }
                    if (message instanceof CountEvent) {
                        // Asks the PlatformService to initialise with the "deeplink" argument.
                        GlobalServices.getServices().find(PlatformService.class).init("deeplink");
                    }
                    if (message instanceof UserMessageEvent) {
                        SoundPlayer.getInstance().playChatSound();
                        // Replaces the whole inbox list with the server's copy, then refreshes the
                        // badge and the reward panel from it.
                        this.context.get(LobbyScreen.class).mailList = ((UserMessageEvent) message).getMessages();
                        updateInboxCount();
                        this.context.get(RewardPanelManager.class).setPromoList(this.context.get(LobbyScreen.class).mailList);
                    }
                    if (message instanceof UserMessageSentEvent) {
                        this.toaster.showFor("Bạn đã gửi tin nhắn thành công tới ", 2.0f);
                    }
                    if ((message instanceof UserMessageDeleteEvent) && this.context.get(LobbyScreen.class).mailList != null) {
                        // Removes every entry whose number matches the deleted id. Removal goes
                        // through the iterator so the list can shrink during the loop without a
                        // ConcurrentModificationException.
                        Iterator<Event> it = this.context.get(LobbyScreen.class).mailList.iterator();
                        while (it.hasNext()) {
                            if (it.next().getNumber().intValue() == ((UserMessageDeleteEvent) message).getMessageId()) {
                                it.remove();
                            }
                        }
                        this.context.get(RewardPanelManager.class).setPromoList(this.context.get(LobbyScreen.class).mailList);
                        updateInboxCount();
                    }
                    if (message instanceof UserMessageSeenEvent) {
                        for (Event event : this.context.get(LobbyScreen.class).mailList) {
                            if (event.getNumber().intValue() == ((UserMessageSeenEvent) message).getMessageId()) {
                                // Setting open makes the entry stop counting as unread, because
                                // updateInboxCount counts only entries whose open value is null.
                                event.setOpen(true);
                            }
                        }
                        this.context.get(RewardPanelManager.class).setPromoList(this.context.get(LobbyScreen.class).mailList);
                        updateInboxCount();
                    }
                    if (message instanceof NewUserMessageEvent) {
                        // New messages are appended to the existing list rather than replacing it.
                        this.context.get(LobbyScreen.class).mailList.addAll(((NewUserMessageEvent) message).getMessages());
                        this.context.get(RewardPanelManager.class).setPromoList(this.context.get(LobbyScreen.class).mailList);
                        updateInboxCount();
                    }
                    if (message instanceof ConfigEvent) {
                        SoundPlayer.getInstance().playChatSound();
                        Reservation config = ((ConfigEvent) message).getConfig();
                        // The single config is wrapped in a one-element ReservationList and handed
                        // to MailboxController.
                        HashMap map = new HashMap();
                        ReservationList list2 = new ReservationList();
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(config);
                        list2.setReservations(arrayList);
                        // For capacities 2 and 3, every stored reservation with the same title,
                        // compared case-insensitively, is removed, and the trimmed list is
                        // registered again.
                        if (config != null && (config.getCapacity().intValue() == 3 || config.getCapacity().intValue() == 2)) {
                            ReservationList reservationList = this.session.find(ReservationList.class);
                            if (reservationList != null) {
                                Iterator<Reservation> it2 = reservationList.getReservations().iterator();
                                while (it2.hasNext()) {
                                    if (it2.next().getTitle().equalsIgnoreCase(config.getTitle())) {
                                        it2.remove();
                                    }
                                }
                                this.session.register(ReservationList.class, reservationList);
                            }
                        }
                        this.context.get(MailboxController.class).setNotices(list2);
                        // The dialog's two buttons run OpenGameTask and OpenQueueTask. The dialog
                        // opens only for capacity 2.
                        map.put("Hòm thư", new OpenGameTask(this));
                        map.put("Lịch sử", new OpenQueueTask(this));
                        // config is checked for null again before it is dereferenced here.
                        if (config != null && config.getCapacity().intValue() == 2) {
                            this.dialogManager.showChoice(this.stage, MailTexts.getTitle(), Arrays.asList("Chúc mừng Bạn đã " + MailTexts.getActionName() + " thành công.\nMã thẻ cào trị giá " + config.getPriority() + "\nđã được chúng tôi gửi đến \nHòm thư và " + MailTexts.getFooter()), map);
                        }
                    }
                    if (message instanceof TableBetEvent) {
                        // Table bet events are passed on to EventDispatcher with null for the
                        // other three arguments.
                        EventDispatcher.dispatch(message, null, null, null);
                    }
                } else {
                    // Log back in with the credentials saved at the last login.
                    Preferences preferences = Gdx.app.getPreferences("LoginPrefs");
                    if (preferences != null) {
                        // The stored login type is parsed as a number. A missing key gives
                        // libGDX's default empty string, and Integer.valueOf then throws
                        // NumberFormatException.
                        Integer loginType = Integer.valueOf(preferences.getString("aType"));
                        String string = preferences.getString("aUser");
                        String string2 = preferences.getString("aPass");
                        // Only PLAYNOW and PASSWORD start a login, each behind a spinner shown
                        // with argument 5. The saved user and password are used only for PASSWORD.
                        switch (AuthMethod.fromCode(loginType.intValue())) {
                            case PLAYNOW:
                                this.context.get(LoadingSpinner.class).show(5);
                                this.context.get(LoginCommander.class).loginPlayNow();
                                break;
                            case PASSWORD:
                                this.context.get(LoadingSpinner.class).show(5);
                                this.context.get(LoginCommander.class).loginPassword(string, string2);
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else {
                hideLoading();
                RoomInfo roomInfo = ((RoomJoinedEvent) message).getRoomInfo();
                // The room info is registered before the state change, so the table screen that
                // takes over can look it up in the ServiceRegistry.
                this.context.get(ServiceRegistry.class).register(RoomInfo.class, roomInfo);
                // The room type is carried in getGameType and matched against GameType ids. TLMN and
                // TLDL share TableScreen. An unknown id stays on this screen but still stops
                // processing.
                if (roomInfo.getGameType().intValue() == GameType.TLMN.getId()) {
                    this.machine.changeState(this.context.get(TableScreen.class));
                } else if (roomInfo.getGameType().intValue() == GameType.TLDL.getId()) {
                    this.machine.changeState(this.context.get(TableScreen.class));
                } else if (roomInfo.getGameType().intValue() == GameType.SAM.getId()) {
                    this.machine.changeState(this.context.get(SamScreen.class));
                } else if (roomInfo.getGameType().intValue() == GameType.PHOM.getId()) {
                    this.machine.changeState(this.context.get(PhomTableScreen.class));
                } else if (roomInfo.getGameType().intValue() == GameType.LIENG.getId()) {
                    this.machine.changeState(this.context.get(LiengTableScreen.class));
                } else if (roomInfo.getGameType().intValue() == GameType.BACAY.getId()) {
                    this.machine.changeState(this.context.get(BacayTable.class));
                } else if (roomInfo.getGameType().intValue() == GameType.OE.getId()) {
                    // OE uses the TableScreen from the table3 package, a different class from the
                    // imported TableScreen that serves TLMN and TLDL.
                    this.machine.changeState(this.context.get(game.client.table3.TableScreen.class));
                } else if (roomInfo.getGameType().intValue() == GameType.MAU_BINH.getId()) {
                    this.machine.changeState(this.context.get(MauBinhTableScreen.class));
                }
                // Like EmptyResult, this returns the tail starting at the joining message for the
                // next state to process.
                return list.subList(list.indexOf(message), list.size());
            }
        }
        // Reaching the end means no message caused a screen change, so the caller gets an empty
        // list.
        return Collections.emptyList();
    }

    private void updateInboxCount() {
        // Counts entries whose open value is null as unread. Three mails with one marked open
        // gives 2, shown on both this screen's badge and LobbyScreen's mail button.
        int unread = 0;
        if (this.context.get(LobbyScreen.class).mailList != null) {
            Iterator<Event> it = this.context.get(LobbyScreen.class).mailList.iterator();
            while (it.hasNext()) {
                if (it.next().getOpen() == null) {
                    unread++;
                }
            }
            this.inboxWidget.setCount(unread);
            this.context.get(LobbyScreen.class).getMailButton().setCount(unread);
        } else {
            // With no mail list, the badges keep their last count and only the reward panel's list
            // is cleared.
            this.context.get(RewardPanelManager.class).setPromoList((List) null);
        }
    }

    private void updateNotice() {
        // The welcome text is replaced only when LobbyScreen has a non-empty status text.
        if (!this.context.get(LobbyScreen.class).getStatusText().equalsIgnoreCase("")) {
            this.noticeLabel.setText(this.context.get(LobbyScreen.class).getStatusText());
        }
    }

    protected void applyServerItems(LeaderboardEvent leaderboardEvent) {
        // Only entries whose slot matches the player profile's slot id change anything. Non-null
        // start and end times are applied with the entry's duration, then a new EventEntry built
        // from the player's resulting times is stored as the session token.
        SoundPlayer.getInstance().playKoinOutSound();
        for (TimedEvent timedEvent : leaderboardEvent.getEntries()) {
            EventEntry eventEntry = new EventEntry(timedEvent.getStartTime(), timedEvent.getEndTime(), timedEvent.getDuration());
            PlayerState playerState = this.session.find(PlayerState.class);
            if (playerState.getProfile().getSlotId() == timedEvent.getSlot()) {
                if (eventEntry.getStartTime() != null) {
                    playerState.updateStartTime(eventEntry.getStartTime(), timedEvent.getDuration());
                }
                if (eventEntry.getEndTime() != null) {
                    playerState.updateEndTime(eventEntry.getEndTime(), timedEvent.getDuration());
                }
                playerState.getSession().setToken(new EventEntry(playerState.getStartTime(), playerState.getEndTime(), timedEvent.getDuration()));
                // The modified PlayerState is registered again after each matching entry.
                this.session.register(PlayerState.class, playerState);
            }
        }
    }

    private void closeOverlays() {
        // The stage's actors are copied into a separate list first, so removing actors while
        // iterating does not disturb the stage's own array.
        Iterator<Actor> it = Arrays.asList(this.context.get(Stage.class).getActors().toArray()).iterator();
        while (it.hasNext()) {
            Actor next = it.next();
            if (next instanceof SicBoPanel) {
                // A SicBoPanel is removed and also makes GameActions leave the table. Dialogs,
                // chat, bet panels and player cards are only removed, chip groups stay but lose
                // their chips, and other actors are untouched.
                next.remove();
                this.context.get(GameActions.class).leaveTable();
            } else if ((next instanceof Dialog) || (next instanceof ChatDialog) || (next instanceof BetPanel) || (next instanceof PlayerCard)) {
                next.remove();
            } else if (next instanceof ChipGroup) {
                ((ChipGroup) next).clearChips();
            }
        }
    }

    public void resetState() {
        // Clears deposit inventory, mailbox notices and the reward list, and zeroes this screen's
        // badge. LobbyScreen.mailList itself is cleared separately in showDisconnected.
        this.context.get(DepositController.class).applyInventory((RewardGroup) null);
        this.context.get(MailboxController.class).setNotices((ReservationList) null);
        this.context.get(RewardPanelManager.class).setPromoList((List) null);
        this.inboxWidget.setCount(0);
    }

    private void onDialogResult(Message message) {
        // A value of 3 closes overlays unless the flag is set or LobbyScreen is paused. The flag
        // is reset after any single ValueEvent: with the flag true, a 3 skips the close, and the
        // next 3 closes.
        if (((ValueEvent) message).getValue().intValue() == 3 && !this.suppressDialog && !this.context.get(LobbyScreen.class).paused) {
            closeOverlays();
        }
        if (this.suppressDialog) {
            this.suppressDialog = false;
        }
    }

    private void showDisconnected() {
        // The card total is written to preferences before session.reset, which the steps below
        // rely on to wipe the registry.
        if (this.session.find(GameState.class).getCards() != null && this.session.find(GameState.class).getCards().getTotal() != null) {
            this.prefs.putInteger("gameInterval", this.session.find(GameState.class).getCards().getTotal());
        }
        // Overlays and state are cleared before the state change, then the reconnect choice opens
        // on this stage. Its two buttons run CloseRankTask and ReconnectTask.
        closeOverlays();
        resetState();
        this.session.reset();
        this.context.get(LobbyScreen.class).mailList.clear();
        HashMap map = new HashMap();
        this.machine.changeState(this.context.get(LoginScreen.class));
        map.put("Thoát", new CloseRankTask(this));
        map.put("Đồng ý", new ReconnectTask(this));
        this.dialogManager.showChoice(this.stage, "MẤT KẾT NỐI", Arrays.asList("Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"), map);
    }

    private void hideLoading() {
        // Hides the shared spinner that other screens and this screen's resume show.
        this.context.get(LoadingSpinner.class).hide();
    }

    @Override
    public String getName() {
        return "ST";
    }
}
