/*
 * Runs the lobby screen. The first time the screen is entered it builds the top bar, the
 * right-hand button row, the scrolling welcome line and a scrollable grid of game icons. Later
 * entries only refresh the avatar, the player info, the mail badge, the quick-play timer and the
 * stored token. On every render, updateButtonVisibility reads GameState, GameConfig, PlayerState
 * and PlatformService to show the promo, history, rank, gift and quick-play actors, and to hide
 * the promo and rank actors. processMessages walks the server message queue and, by message type,
 * feeds panels, rewrites the mail list and badge, updates registry entries or preferences, or
 * moves the state machine to another screen. The disconnect and leave paths store the card total
 * under "gameInterval" in preferences, then reset the registry, the mail list and the status text.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.MailTexts;
import game.client.common.MoneyFormatter;
import game.client.GlobalServices;
import game.client.assets.AssetLibrary;
import game.client.assets.SoundPlayer;
import game.client.bacay.BacayTable;
import game.client.bet.SicBoPanel;
import game.client.chat.ChatDialog;
import game.client.chat.ScrollingLabel;
import game.client.config.GameConfig;
import game.client.config2.ConnectionHandler;
import game.client.event.message.AnnsEvent;
import game.client.event.message.ConfigEvent;
import game.client.event.message.CountEvent;
import game.client.event.message.JarHistoriesEvent;
import game.client.event.message.LabelEvent;
import game.client.event.message.LeaderboardEvent;
import game.client.event.message.RecordListEvent;
import game.client.event.message.UserInfoEvent;
import game.client.event.message.UserStatsEvent;
import game.client.event.message.ValueEvent;
import game.client.event2.NoopEvent;
import game.client.home.screen.BetUiResources;
import game.client.home.screen.DailyRewardScreen;
import game.client.home.screen.HomeScreen;
import game.client.hud.AvatarWidget;
import game.client.hud.CounterWidget;
import game.client.hud.PlayerCard;
import game.client.hud.ScoreGroup;
import game.client.http2.ConnectionListener;
import game.client.image.ImageLoader;
import game.client.lobby.GameType;
import game.client.lobby.actions.PhomTableScreen;
import game.client.loading.WidgetFactory;
import game.client.login2.CardPanelManager;
import game.client.login2.PlayerCardTable;
import game.client.net.sender.request.GameActions;
import game.client.platform.Platform;
import game.client.platform.PlatformService;
import game.client.registry.Message;
import game.client.room.SamScreen;
import game.client.screen.state.StageScreen;
import game.client.service.ServiceLocator;
import game.client.session.AccountList;
import game.client.session.EventEntry;
import game.client.session.PlayerState;
import game.client.session.TimedEvent;
import game.client.status.EmptyEvent;
import game.client.status.StatusHolder;
import game.client.table.LiengTableScreen;
import game.client.table2.MauBinhTableScreen;
import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;
import game.client.ui.dialog.PopupManager;
import game.client.ui.login.LoginScreen;
import game.client.a.services.BasicServiceRegistry;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.ServiceListener;
import game.client.a.services.connect.ConnectSession;
import game.client.a.services.lobby.CardBundle;
import game.client.a.services.lobby.Event;
import game.client.a.services.lobby.NotificationSettings;
import game.client.a.services.lobby.Reservation;
import game.client.a.services.lobby.ReservationList;
import game.client.a.services.lobby.ResultSet;
import game.client.a.services.lobby.RewardGroup;
import game.client.a.services.lobby.SessionList;
import game.client.a.services.lobby.GameState;
import game.client.a.services.table.TableHandle;
import game.client.grid.RectList;
import game.client.event3.TableBetEvent;
import game.client.app.server.events.EventDispatcher;
import game.client.app.server.events.GameListEvent;
import game.client.app.server.events.ItemListHolder;
import game.client.app.server.events.NewUserMessageEvent;
import game.client.app.server.events.PlainServerEvent;
import game.client.app.server.events.PlayerListEvent;
import game.client.app.server.events.RoomInfo;
import game.client.app.server.events.RoomInfoEvent;
import game.client.app.server.events.RoomJoinedEvent;
import game.client.app.server.events.StringPairEvent;
import game.client.app.server.events.UserMessageDeleteEvent;
import game.client.app.server.events.UserMessageEvent;
import game.client.app.server.events.UserMessageSeenEvent;
import game.client.app.server.events.UserMessageSentEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receives PlayerState changes as a ServiceListener; the screen itself is a StageScreen whose root
 * is the single rootGroup built below.
 */
public class LobbyScreen extends StageScreen implements ServiceListener<PlayerState> {
    /**
     * Mail entries from the server. updateMailBadge counts an entry as unread while getOpen() is
     * null. A UserMessageEvent replaces the list outright, a NewUserMessageEvent appends to it,
     * delete events prune it, and the disconnect and leave paths clear it.
     */
    public List<Event> mailList = new ArrayList<>();
    private WideBadge mailButton;
    private ScrollingLabel welcomeLabel;
    /**
     * Announcement title shown in the welcome label, set from AnnsEvent; resetTable,
     * showDisconnectDialog and leaveTable set it back to empty.
     */
    private String statusText = "";
    private final ConnectionHandler dataCache;
    private final AssetLibrary assets;
    private final BetUiResources infoWidget;
    private final ScoreGroup sceneLayer;
    private final Group rootGroup;
    final MessageToast toast;
    private final PopupManager dialogHelper;
    /**
     * The "GamePrefs" store. This class reads and writes the keys "deeplink" and "gameInterval"
     * here, flushing after each write.
     */
    private final Preferences prefs;
    /**
     * When true, handleValue leaves open dialogs in place for a ValueEvent of 3.
     */
    public boolean paused = false;
    private Image promoImage;
    private Image extraImage;
    private Image mailImage;
    private Image historyImage;
    private Image rankImage;
    /**
     * Last PlayerState handed to onChanged, null after onReset; startQuickPlayTimer formats its
     * count and updateButtonVisibility checks it.
     */
    PlayerState playerInfo;
    Image menuImage;
    ScrollPane gameListPane;
    /**
     * Spacing handed to buildGameList, set to 20 during the first onEnter.
     */
    private int gapWidth;
    GameMenu tabBar;
    /**
     * Game list from the most recent GameListEvent.
     */
    private List<ResultSet> pendingItems;
    private AvatarWidget avatarWidget;
    final Logger log = LoggerFactory.getLogger(LobbyScreen.class);
    final ServiceRegistry dataStore;
    final RewardPanelManager userSession;
    final ProfilePresenter messenger;
    final DepositController playerState;
    final MailboxController tableState;
    DailyRewardScreen gameBoard;
    final JackpotController messageSender;
    final Stage stage4;
    CounterWidget quickPlayButton;
    /**
     * One-shot flag read by handleValue: while set, the next ValueEvent removes no dialogs, and
     * any ValueEvent clears it.
     */
    boolean suppressDialog = false;
    Random rng = new Random();

    /**
     * Card total restored from the "gameInterval" preference by loadDeeplink;
     * updateButtonVisibility writes it into GameState when the current total is null.
     */
    int gameInterval = 0;

    /**
     * Looks up the shared controllers and widgets and creates this screen's own DailyRewardScreen,
     * JackpotController, BetUiResources, root Group and CounterWidget. No layout happens here; the
     * first onEnter builds every actor.
     */
    public LobbyScreen(ServiceLocator services) {
        super(services);
        dataCache = services.find(ConnectionHandler.class);
        dataStore = services.find(ServiceRegistry.class);
        assets = services.find(AssetLibrary.class);
        userSession = services.find(RewardPanelManager.class);
        messenger = services.find(ProfilePresenter.class);
        playerState = services.find(DepositController.class);
        tableState = services.find(MailboxController.class);
        gameBoard = new DailyRewardScreen(services);
        messageSender = new JackpotController(services);
        infoWidget = new BetUiResources(services);
        stage4 = services.find(Stage.class);
        sceneLayer = services.find(ScoreGroup.class);
        rootGroup = new Group();
        toast = services.find(MessageToast.class);
        dialogHelper = services.find(PopupManager.class);
        quickPlayButton = new CounterWidget(services);

        // Opened once here so that loadDeeplink, updateButtonVisibility, the CountEvent branch and
        // the disconnect paths all use the same store.
        prefs = Gdx.app.getPreferences("GamePrefs");

    }

    public JackpotController getMessageSender() {
        return messageSender;
    }

    public WideBadge getMailButton() {
        return mailButton;
    }

    public String getStatusText() {
        return statusText;
    }

    /**
     * avatarWidget only exists after the first onEnter, so earlier updates just store the data for
     * the visibility checks.
     */
    @Override
    public void onChanged(PlayerState data) {
        if (avatarWidget != null) {
            avatarWidget.refreshProfile(data);

        }
        this.playerInfo = data;

    }

    /**
     * Only clears the stored copy; the quick-play check in updateButtonVisibility can show that
     * button but never hides it.
     */
    @Override
    public void onReset() {
        playerInfo = null;
    }

    /**
     * Detaches the root group from its parent; onEnter adds it back to sceneLayer on the next
     * entry.
     */
    @Override
    public void dispose() {
        rootGroup.remove();
    }

    /**
     * Every resume shows a confirm dialog on stage4, with ReturnToLoginRunnable, built with this
     * screen, as its action.
     */
    @Override
    public void resume() {
        dialogHelper.showConfirm(stage4, Arrays.asList("Bạn có muốn thoát không ?"), new ReturnToLoginRunnable(this));
    }

    /**
     * Returns the same Group each time, so the base screen and sceneLayer both work with the
     * actors that onEnter adds to rootGroup.
     */
    @Override
    protected Group createRoot() {
        return rootGroup;
    }

    /**
     * Uses the detail key as the image reference when it is non-null and falls back to the detail
     * field otherwise. It then reloads the avatar with the player's title and refreshes the
     * profile presenter. It dereferences avatarWidget, so it runs only after that widget exists;
     * onEnter creates it just before the first call.
     */
    public void refreshTableInfo() {
        if (dataStore.find(PlayerState.class) != null) {
            String detailKey = dataStore.find(PlayerState.class).getDetailKey();
            String imageUrl = detailKey == null ? dataStore.find(PlayerState.class).getDetail() : detailKey;
            avatarWidget.loadAvatar(dataStore.find(PlayerState.class).getTitle(), imageUrl);
            messenger.refresh();
        }

    }

    /**
     * Clears inventory, notices, mail, promo list, mail badge and status text. mailButton must
     * already exist, which holds once the first onEnter has run.
     */
    public void resetTable() {
        playerState.applyInventory((RewardGroup) null);
        tableState.setNotices((ReservationList) null);
        mailList.clear();
        context.find(RewardPanelManager.class).setPromoList((List<Event>) null);
        mailButton.setCount(0);
        statusText = "";
    }

    /**
     * Visibility is recomputed after every frame the base class draws, so the flags set in onEnter
     * only last until the next render.
     */
    @Override
    public void render() {
        super.render();
        updateButtonVisibility();
    }

    /**
     * Four independent checks run in order, so a later one can override an earlier one: a null
     * card total is filled in, then the reveal threshold hides or shows the promo and rank images,
     * then a platform token shows them again, and finally gift and quick-play can be made visible.
     * This relies on the images built by the first onEnter.
     */
    private void updateButtonVisibility() {

        // When cards exist but have no total, the total is taken from gameInterval and GameState
        // is registered again. For example, a stored gameInterval of 45 turns a null total into 45
        // on the next frame.
        if (dataStore != null && dataStore.find(GameState.class) != null && dataStore.find(GameState.class).getCards() != null && dataStore.find(GameState.class).getCards().getTotal() == null) {
            CardBundle sessionDetail = dataStore.find(GameState.class).getCards();
            sessionDetail.setTotal(gameInterval);
            GameState sessionDetails = dataStore.find(GameState.class);
            sessionDetails.setCards(sessionDetail);
            dataStore.register(GameState.class, sessionDetails);
        }

        // Compares the card total with the Bacay reveal seconds from GameConfig. With
        // revealSeconds 60, a total of 45 hides the promo and rank images, and a total of 60 shows
        // the promo, history and rank images. The else branch leaves historyImage as it was.
        if (dataStore != null && dataStore.find(GameConfig.class) != null && dataStore.find(GameState.class) != null
                && dataStore.find(GameState.class).getCards() != null && dataStore.find(GameState.class).getCards().getTotal() != null
                && dataStore.find(GameState.class).getCards().getTotal() >= dataStore.find(GameConfig.class).getBacayConfig().getRevealSeconds()) {
            promoImage.setVisible(true);
            historyImage.setVisible(true);
            rankImage.setVisible(true);


        } else {
            promoImage.setVisible(false);
            rankImage.setVisible(false);


        }

        // Runs after the threshold check, so a non-null platform token shows all three images even
        // when the total is below the threshold or null.
        if (dataStore != null && dataStore.find(GameConfig.class) != null && dataStore.find(GameState.class) != null
                && dataStore.find(GameState.class).getCards() != null) {
            if (GlobalServices.getServices().find(PlatformService.class) != null && GlobalServices.getServices().find(PlatformService.class).getToken() != null) {
                promoImage.setVisible(true);
                historyImage.setVisible(true);
                rankImage.setVisible(true);
                // Writes and flushes the token to "deeplink" on every frame while this condition
                // holds.
                prefs.putString("deeplink", GlobalServices.getServices().find(PlatformService.class).getToken());
                prefs.flush();

            }

        }


        // Nothing here hides giftButton; once a table is present it stays visible.
        if (dataStore != null && dataStore.find(GameState.class) != null && dataStore.find(GameState.class).getTable() != null) {
            giftButton.setVisible(true);
        }
        // Shows the quick-play button once the player has a count; like the gift button, this
        // check never hides it.
        if (playerInfo != null) {
            if (playerInfo.getCount() != null) {
                quickPlayButton.setVisible(true);
            }

        }


    }

    /**
     * Returns a value from min to max inclusive. For min 3 and max 7 the range size is 4, so
     * nextInt(5) gives 0..4 and adding 3 yields 3..7.
     */
    int randomInRange(int min, int max, Random rng) {

        // Equal bounds are allowed: min == max gives nextInt(1) + min, which is always min.
        if (min > max) {
            throw new IllegalArgumentException("min > max? [" + min + ", " + max + "].");
        }

        int ret;
        int rng_siz = max - min;



        // When max - min overflows to a negative value (min -2,000,000,000, max 2,000,000,000) or
        // equals Integer.MAX_VALUE, adding 1 would overflow the nextInt bound. In that case raw
        // ints are drawn until one falls inside the range.
        if ((rng_siz < 0) || (rng_siz == Integer.MAX_VALUE)) {

            do {
                //get the next int, whatever it is...
                ret = rng.nextInt();
            } while ((ret < min) || (ret > max));
        } else {
            //offset (by min) n % (rng_siz +1) random numbers
            ret = rng.nextInt(rng_siz + 1) + min;
        }

        return ret;
    }

    /**
     * Only starts when the player has a count. The action repeats every 2 seconds forever; each
     * entry replaces the button's one repeating action.
     */
    private void startQuickPlayTimer() {

        // The guard reads the count from the registry's PlayerState, while the label is formatted
        // from playerInfo, the copy last delivered to onChanged.
        if (quickPlayButton != null && dataStore.find(PlayerState.class) != null) {
            if (dataStore.find(PlayerState.class).getCount() != null) {
                quickPlayButton.setValue(context.find(MoneyFormatter.class).format(playerInfo.getCount()));
                quickPlayButton.clearActions();
                quickPlayButton.addAction(Actions.forever(Actions.delay(2f, Actions.run(new RandomRewardRunnable(this)))));

            }
        }
    }

    /**
     * The inherited active flag separates the first entry, which builds and lays out every actor,
     * from later entries, which only refresh data.
     */
    @Override
    protected void onEnter(game.client.screen.state.GameState previous) {
        // The loading spinner is hidden on every entry before anything else runs.
        context.find(LoadingSpinner.class).hide();

        // rootGroup is added to sceneLayer on each entry because dispose removes it.
        // Group.addActor in libGDX first detaches an actor from any previous parent.
        sceneLayer.addActor(rootGroup);
        toast.ensureDialog();

        dialogHelper.ensureDialogs();
        // active is set at the end of the build branch, so every entry after the first takes this
        // refresh path and returns early.
        if (active) {
            SoundPlayer.getInstance().playChangeScreenSound();
            loadAvatarImage();
            refreshTableInfo();
            updateMailBadge();
            startQuickPlayTimer();
            loadDeeplink();

            return;

        } else {

            // The counter widget is built before the timer writes its value and before the click
            // listener is attached.
            quickPlayButton.build();
            startQuickPlayTimer();
            quickPlayButton.addListener(new AccountGestureListener(this));
            // tabBar is created here, so getTabBar and the AnnsEvent branch rely on the first
            // entry having run.
            tabBar = new GameMenu(assets);
            SettingsDialogController refreshTask = new SettingsDialogController(context);
            // The three banner images are sized from the stage's width and height; mainBanner's
            // height later drives the game list height and the icon offsets.
            Image topBanner = WidgetFactory.createSizedImage(assets, stage4.getWidth(), stage4.getHeight());
            Image bottomBanner = WidgetFactory.createBottomImage(assets, stage4.getWidth(), stage4.getHeight());
            Image mainBanner = WidgetFactory.createRightImage(assets, stage4.getWidth(), stage4.getHeight());
            Image backIcon = WidgetFactory.createClickableImage(assets.backButton);
            backIcon.addListener(new CloseMenuListener(this));
            giftButton = new NarrowBadge(assets);
            giftButton.addListener(new PlatformRechargeListener(this));
            historyImage = WidgetFactory.createClickableImage(assets.hotroIcon);
            historyImage.addListener(new WebRechargeListener(this));
            rankImage = WidgetFactory.createClickableImage(assets.chuyenVangIcon);
            rankImage.addListener(new TreasureTransferListener(this));


            mailButton = new WideBadge(assets);
            mailButton.addListener(new ShowInventoryListener(this));

            Image settingsIcon = WidgetFactory.createClickableImage(assets.settingIcon);
            settingsIcon.addListener(new ActionClickListener(this));
            Image topIcon = WidgetFactory.createClickableImage(assets.topIconAlt);
            topIcon.addListener(new HideScreenListener(this));
            // Each tab-bar row gets its own listener; the settings row also receives the
            // SettingsDialogController created above.
            tabBar.getNotificationRow().addListener(new ShowSecondaryListener(this));
		tabBar.getRewardRow().addListener(new ChargeProgramListener(this));
            tabBar.getExitRow().addListener(new OpenCollectionListener(this));
            tabBar.getSettingsRow().addListener(new ConfirmActionListener(this, refreshTask));
            // The same 20 px becomes both the general and the left spacing between game icons.
            gapWidth = 20;
            gameListPane = buildGameList(mainBanner, gapWidth);
            // Builds the settings-style icon placed at the right edge of the main banner; it is
            // then added to the right-hand row.
            Image configIcon = alignRight(mainBanner);
            Table promoTable = new Table();
            mailImage = WidgetFactory.createAnimatedIcon(assets);
            mailImage.addListener(new TransferStartListener(this));
            promoImage = WidgetFactory.createAnimatedBanner(assets);
            promoImage.addListener(new ShowPanelListener(this));
            // Style for the scrolling welcome line: semibold font in a fixed lavender colour.
            LabelStyle style = new LabelStyle();
            style.font = assets.semiboldFont;
            style.fontColor = Color.valueOf("#bbb4e1");
            welcomeLabel = new ScrollingLabel(style);
            welcomeLabel.setText("Chào mừng bạn đến với game X9. Chúc bạn chơi game vui vẻ");
            // The label scrolls its text inside a 160-unit visible width, while its table spans
            // the whole stage width at a height of 26.
            welcomeLabel.setVisibleWidth(160);
            Table welcomeTable = new Table();
            welcomeTable.setBackground(new TextureRegionDrawable(assets.bgChuChay));
            welcomeTable.add(welcomeLabel).expandX().fillX().padTop(20);
            welcomeTable.setSize(stage4.getWidth(), 26);


            // The promo image sits left-aligned inside a fixed 170 by 62 table at x 0.
            promoTable.add(promoImage).expand().left().padLeft(12).padBottom(8);
            promoTable.setSize(170, 62);
            promoTable.setX(0);
            mailImage.toFront();
            // Hidden by default and shown at once when cards exist. From the first render on,
            // updateButtonVisibility decides its visibility anyway.
            promoImage.setVisible(false);

            // Assumes GameState is registered at this point; only its cards and table may be null.
            if (dataStore.find(GameState.class).getCards() != null) {
                promoImage.setVisible(true);
            }
            // The gift badge counter starts at 3. Notifications set to true lower it to 2, and
            // true sound and true vibration each subtract one more. With all three true it shows
            // 0; with only sound true it shows 2. Null settings leave the count unchanged.
            if (dataStore.find(GameState.class).getTable() != null) {
                NotificationSettings notificationSettings = dataStore.find(GameState.class).getTable().getNotifications();
                int notCount = 3;
                if (notificationSettings != null && notificationSettings.getNotifications() != null) {
                    if (notificationSettings.getNotifications()) {
                        notCount = 2;

                    }

                }

                if (notificationSettings != null && notificationSettings.getSound() != null) {
                    if (notificationSettings.getSound()) {
                        notCount--;

                    }

                }

                if (notificationSettings != null && notificationSettings.getVibration() != null) {
                    if (notificationSettings.getVibration()) {
                        notCount--;

                    }

                }
                giftButton.setCount(notCount);
                giftButton.setVisible(true);
            }


            // avatarWidget must exist before refreshTableInfo, which loads the avatar into it.
            avatarWidget = WidgetFactory.createScrollingText(assets);
            refreshTableInfo();
            avatarWidget.addListener(new ShowVipListener(this));
            configIcon.addListener(new ShowSettingsListener(this));
            // The player card is 150 wide and as tall as the main banner, and sits 15 px to the
            // right of the avatar's current bounds.
            PlayerCardTable infoPanel = context.find(CardPanelManager.class).getCard(150, mainBanner.getHeight());
            infoPanel.setX(avatarWidget.getX() + avatarWidget.getWidth() + 15);
            Table leftTable = new Table();
            leftTable.defaults().space(5).left();
            leftTable.add(backIcon).size(42, 45).padLeft(5);
            leftTable.add(avatarWidget);
            leftTable.add(infoPanel);
            leftTable.add(mailImage).left().padLeft(5);

            // Six buttons separated by 2 by 40 divider images, each cell with a fixed size and
            // left padding.
            Table rightTable = new Table();
            rightTable.defaults().space(8).right();
            rightTable.add(rankImage).size(91, 37).padLeft(25);
            rightTable.add(new Image(assets.lineBottomBarAlt)).size(2, 40);
            rightTable.add(historyImage).size(85, 37).padLeft(9);
            rightTable.add(new Image(assets.lineBottomBarAlt)).size(2, 40);
            rightTable.add(topIcon).size(75, 36).padLeft(9);
            rightTable.add(new Image(assets.lineBottomBarAlt)).size(2, 40);
            rightTable.add(giftButton).size(69, 37).padLeft(9);
            rightTable.add(new Image(assets.lineBottomBarAlt)).size(2, 40);
            rightTable.add(mailButton).size(77, 31).padLeft(9);
            rightTable.add(new Image(assets.lineBottomBarAlt)).size(2, 40);
            rightTable.add(configIcon).size(55, 49).padLeft(9);
            // Rank and history start hidden; updateButtonVisibility shows them when the threshold
            // or token conditions hold.
            rankImage.setVisible(false);
            historyImage.setVisible(false);

            // The bar is 74 high but placed 68 below the stage top, so it extends 6 px above the
            // top edge.
            Table topBar = new Table();
            topBar.add(leftTable).expand().left().padLeft(5);
            topBar.setSize(stage4.getWidth(), 74);
            topBar.setPosition(0, stage4.getHeight() - 68);
            // Anchored to the top-right corner with a 5 px margin. It stays hidden until a render
            // sees a player count.
            quickPlayButton.setX(stage4.getWidth() - quickPlayButton.getWidth() - 5);
            quickPlayButton.setY(stage4.getHeight() - quickPlayButton.getHeight() - 5);
            quickPlayButton.setVisible(false);
            menuImage = new Image();
            // The empty menu image is placed 8 px above the bottom banner and 20 px in from the
            // right edge.
            menuImage.setY(bottomBanner.getHeight() + 8);
            menuImage.setX(stage4.getWidth() - menuImage.getWidth() - 20);
            // The order of addActor calls is the draw order: banners first, then the button rows
            // and top bar, the game grid, the promo, quick play and menu, with the welcome strip
            // last and on top.
            rootGroup.addActor(topBanner);
            rootGroup.addActor(bottomBanner);
            rootGroup.addActor(mainBanner);
            // The right-hand row is offset 310 px from the main banner's x and 26 px above its y.
            rightTable.setPosition(mainBanner.getX() + 310, mainBanner.getY() + 26);
            rootGroup.addActor(rightTable);
            rootGroup.addActor(topBar);
            rootGroup.addActor(gameListPane);
            rootGroup.addActor(promoTable);
            rootGroup.addActor(quickPlayButton);
            rootGroup.addActor(menuImage);
            welcomeTable.setPosition(0, stage4.getHeight() - 105);
            rootGroup.addActor(welcomeTable);

            // An extra image is layered above everything else only when one has been set.
            if (extraImage != null) {
                rootGroup.addActor(extraImage);
                extraImage.toFront();
            }
            // Avatar and token are loaded before active is set, so the same refresh steps also run
            // on the first entry.
            loadAvatarImage();

            loadDeeplink();
            active = true;
            SoundPlayer.getInstance().playChangeScreenSound();

        }
    }

    /**
     * Reads gameInterval (0 when the key is absent, per libGDX Preferences) and the stored token.
     * PlatformService is initialised only when the token is non-empty. Both values are logged.
     */
    private void loadDeeplink() {
        if(prefs != null)
        {
            gameInterval = prefs.getInteger("gameInterval");
            log.info("GAME INTERVAL >>>>>:" +gameInterval);
            String token = prefs.getString("deeplink");
            if (token != null && !token.equalsIgnoreCase("")) {
                GlobalServices.getServices().find(PlatformService.class).init(token);
            }
            log.info("DEEP LINK >>>>>:" + GlobalServices.getServices().find(PlatformService.class).getToken());
        }

    }

    /**
     * Does nothing on the WEB platform or when the connect session has no server info. Otherwise
     * it replaces each "%d" in the path with "256", so "a/%d/b" becomes "a/256/b", and passes the
     * result to the image loader with AvatarDownloadCallback.
     */
    private void loadAvatarImage() {
        if (context.find(PlatformService.class).getInfo().getPlatform() != Platform.WEB) {
            if (context.find(BasicServiceRegistry.class).find(ConnectSession.class).getServerInfo() != null) {
                try {
                    // Exceptions thrown while starting the load are printed and ignored, so the
                    // screen keeps building without an avatar.
                    GlobalServices.getServices().find(ImageLoader.class).load(context.find(BasicServiceRegistry.class).find(ConnectSession.class).getServerInfo().getPath().replace("%d", "256"), new AvatarDownloadCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Centres the icon vertically in the banner and keeps a right margin equal to its own y plus
     * 15. For a banner 80 high and an icon 49 high, y is 15.5 and x is the stage width minus the
     * icon width minus 30.5.
     */
    private Image alignRight(Image mainBanner) {
        Image band = new Image(assets.settingIcon);
        band.setY((mainBanner.getHeight() - band.getHeight()) / 2);
        band.setX(stage4.getWidth() - band.getWidth() - band.getY() - 15);
        return band;
    }

    /**
     * Lays out the eight game icons as two rows of four. The grid order (TLDL, PHOM, OE, TLMN,
     * then LIENG, SAM, BACAY, MAU_BINH) differs from the binding order above. Both the grid and
     * the pane are as tall as the stage minus two banner heights; a 720-high stage with an 80-high
     * banner gives 560. The pane starts 20 px below the banner's top.
     */
    private ScrollPane buildGameList(Image mainBanner, float spacing) {
        Table gameTable = new Table();
        gameTable.defaults().space(spacing).spaceLeft(spacing);
        Image phomIcon = new Image(assets.getPhomIcon());
        bindGameClick(phomIcon, GameType.PHOM);

        Image tlmnIcon = new Image(assets.getTlmnIcon());
        bindGameClick(tlmnIcon, GameType.TLMN);

        Image samIcon = new Image(assets.getSamIcon());
        bindGameClick(samIcon, GameType.SAM);

        Image liengIcon = new Image(assets.getLiengIcon());
        bindGameClick(liengIcon, GameType.LIENG);

        Image tldlIcon = new Image(assets.getTldlIcon());
        bindGameClick(tldlIcon, GameType.TLDL);

        Image bacayIcon = new Image(assets.getBaCayIcon());
        bindGameClick(bacayIcon, GameType.BACAY);

        Image oeIcon = new Image(assets.getXocDiaIconAlt());
        bindGameClick(oeIcon, GameType.OE);

        Image mauBinhIcon = new Image(assets.getMauBinhIcon());
        bindGameClick(mauBinhIcon, GameType.MAU_BINH);

        gameTable.add(tldlIcon).padTop(0);
        gameTable.add(phomIcon).padTop(0);
        gameTable.add(oeIcon).padTop(0);
        gameTable.add(tlmnIcon).padTop(0);
        gameTable.row();
        gameTable.add(liengIcon).padTop(0);
        gameTable.add(samIcon).padTop(0);
        gameTable.add(bacayIcon).padTop(0);
        gameTable.add(mauBinhIcon).padTop(0);
        gameTable.setWidth(gameTable.getPrefWidth());
        gameTable.setHeight(stage4.getHeight() - mainBanner.getHeight() * 2);
        ScrollPane pane = new ScrollPane(gameTable);
        pane.setHeight(stage4.getHeight() - mainBanner.getHeight() * 2);
        pane.setWidth(stage4.getWidth());
        pane.setY(mainBanner.getHeight() - 20);
        pane.setX(0);
        return pane;
    }

    /**
     * Sets the origin to the centre, so any scale or rotation applied to the icon pivots around
     * its middle. The listener gets the icon and its GameType.
     */
    private void bindGameClick(Actor imageView, GameType gameName) {
        imageView.setOrigin(Align.center);
        imageView.addListener(new ActionGestureListener(this, imageView, gameName));
    }

    @Override
    public String getName() {
        return "SG";
    }

    /**
     * Plays the coin sound once per event, even when no entry matches.
     */
    protected void applyLeaderboard(LeaderboardEvent message) {
        SoundPlayer.getInstance().playKoinOutSound();

        // Only entries whose slot equals the current profile id change the player. Start and end
        // times are updated when non-null; the session token is then rebuilt from the player's
        // resulting start and end times and the entry's duration, and PlayerState is registered
        // again.
        for (TimedEvent r : message.getEntries()) {
            EventEntry eventEntry = new EventEntry(r.getStartTime(), r.getEndTime(), r.getDuration());
            PlayerState playerInfo = dataStore.find(PlayerState.class);
            if (playerInfo.getProfile().getId() == r.getSlot()) {
                if (eventEntry.getStartTime() != null) {
                    playerInfo.updateStartTime(eventEntry.getStartTime(), r.getDuration());

                }

                if (eventEntry.getEndTime() != null) {
                    playerInfo.updateEndTime(eventEntry.getEndTime(), r.getDuration());

                }

                playerInfo.getSession().setToken(new EventEntry(playerInfo.getStartTime(), playerInfo.getEndTime(), r.getDuration()));
                dataStore.register(PlayerState.class, playerInfo);
            }
        }

    }

    /**
     * Each message is tested against every type in turn, so a message that matches several types
     * runs each matching branch. NoopEvent and RoomJoinedEvent stop the loop and return the queue
     * from that message onward; for [A, Noop, B] the result is [Noop, B]. Otherwise the whole
     * queue counts as handled and an empty list is returned.
     */
    @Override
    public List<Message> processMessages(List<Message> queue) {
        for (Message message : queue) {

            // Leaves the lobby for HomeScreen; the returned sublist still includes this message.
            if (message instanceof NoopEvent) {
                context.find(LoadingSpinner.class).hide();
                machine.changeState(context.find(HomeScreen.class));
                return queue.subList(queue.indexOf(message), queue.size());
            }
            // Shows the announcements panel on its page 1 and puts the announcement count on the
            // tab bar's badge. A non-null title becomes the welcome text, with each "|" widened to
            // a run of spaces and all double quotes removed.
            if (message instanceof AnnsEvent) {
                SoundPlayer.getInstance().playPopupScreenSound();
                AccountList accountList = new AccountList();
                accountList.setAccounts(((AnnsEvent) message).getAnnouncements());
                userSession.onChanged(accountList);
                userSession.show(stage4);
                userSession.onPageSelected(1);
                tabBar.setBadgeCount(accountList.getAccounts().size());
                if (((AnnsEvent) message).getTitle() != null) {
                    statusText = ((AnnsEvent) message).getTitle().replace("|", "                  ").replace("\"", "");
                    welcomeLabel.setText(statusText);
                }


            }

            // The ranking panel is shown first and then given the jar histories.
            if (message instanceof JarHistoriesEvent) {
                SoundPlayer.getInstance().playPopupScreenSound();
                context.find(RankingController.class).show(stage4);
                context.find(RankingController.class).setMatchResults(((JarHistoriesEvent) message).getHistories());
            }

            // Runs the same disconnect handling as EmptyEvent.
            if (message instanceof StatusHolder) {
//showDialog
                showDisconnectDialog();
            }

            // Shows the user name as a toast for 3 and hides the spinner.
            if (message instanceof UserInfoEvent) {
                SoundPlayer.getInstance().playChatSound();
                context.find(LoadingSpinner.class).hide();
                toast.showFor(((UserInfoEvent) message).getName(), 3);
            }
            if (message instanceof LabelEvent) {
                SoundPlayer.getInstance().playPopupScreenSound();
                context.find(LoadingSpinner.class).hide();
                dialogHelper.showInfo(stage4, Arrays.asList(((LabelEvent) message).getLabel()));
            }


            // The pair is passed to the connection listener with the second value first.
            if (message instanceof StringPairEvent) {
                context.find(ConnectionListener.class).notifyEvent(((StringPairEvent) message).getSecond(), ((StringPairEvent) message).getFirst());
                log.debug("Call consume item");
            }

            if (message instanceof PlainServerEvent) {
                context.find(LoadingSpinner.class).hide();
                toast.show("Bạn đã đổi mật khẩu thành công.");
            }
            // Replaces the mailbox notices with the items from the event.
            if (message instanceof ItemListHolder) {
                ReservationList reservationList = new ReservationList();
                reservationList.setReservations(((ItemListHolder) message).getItems());
                context.find(MailboxController.class).setNotices(reservationList);
            }

            // Wraps the single reservation in a one-item list, which then replaces the mailbox
            // notices. For capacity 2 or 3, every registered reservation whose title matches,
            // ignoring case, is removed first and the list is registered again. Only capacity 2
            // also opens the choice dialog with the mail and history actions.
            if (message instanceof ConfigEvent) {
                SoundPlayer.getInstance().playChatSound();
                Reservation reservation = ((ConfigEvent) message).getConfig();
                Map<String, Runnable> map = new HashMap();
                ReservationList reservationList = new ReservationList();
                List<Reservation> reservationLists = new ArrayList<>();
                reservationLists.add(reservation);
                reservationList.setReservations(reservationLists);
                if (reservation != null && (reservation.getCapacity() == 3 || reservation.getCapacity() == 2)) {
                    ReservationList reservationList1 = dataStore.find(ReservationList.class);
                    if (reservationList1 != null) {
                        // Removing through the iterator keeps the loop valid while entries are
                        // dropped.
                        Iterator<Reservation> itr = reservationList1.getReservations().iterator();
                        while (itr.hasNext()) {
                            Reservation reservation1 = itr.next();
                            if (reservation1.getTitle().equalsIgnoreCase(reservation.getTitle())) {
                                itr.remove();
                            }
                        }
                        dataStore.register(ReservationList.class, reservationList1);
                    }
                }


                context.find(MailboxController.class).setNotices(reservationList);
                map.put("Hòm thư", new ShowMailRunnable(this));
                map.put("Lịch sử", new ShowFriendsRunnable(this));
                //show Dialog
                if (reservation != null && reservation.getCapacity() == 2) {
                    dialogHelper.showChoice(stage4, MailTexts.getTitle(), Arrays.asList("Chúc mừng Bạn đã " + MailTexts.getActionName() + " thành công.\nMã thẻ cào trị giá " + reservation.getPriority() + "\nđã được chúng tôi gửi đến \nHòm thư và " + MailTexts.getFooter()), map);
                }
            }

            // Replaces the list reference with the event's own list and hands that same list to
            // the reward panel.
            if (message instanceof UserMessageEvent) {
                SoundPlayer.getInstance().playChatSound();
                mailList = ((UserMessageEvent) message).getMessages();
                updateMailBadge();
                context.find(RewardPanelManager.class).setPromoList(mailList);
            }

            if (message instanceof UserMessageSentEvent) {
                toast.showFor("Bạn đã gửi tin nhắn thành công tới ", 2);
            }
            // Removes every entry with the deleted id, so duplicates all go. The panel and badge
            // are refreshed only when mailList is non-null.
            if (message instanceof UserMessageDeleteEvent) {
                if (mailList != null) {
                    Iterator<Event> iterator = mailList.iterator();
                    while (iterator.hasNext()) {
                        Event mailInfo = iterator.next();
                        if (mailInfo.getNumber() == ((UserMessageDeleteEvent) message).getMessageId()) {
                            iterator.remove();

                        }
                    }
                    context.find(RewardPanelManager.class).setPromoList(mailList);
                    updateMailBadge();
                }

            }
            // Marking an entry open removes it from the unread count in updateMailBadge.
            if (message instanceof UserMessageSeenEvent) {
                for (Event mail : mailList) {
                    if (mail.getNumber() == ((UserMessageSeenEvent) message).getMessageId()) {
                        mail.setOpen(true);
                    }
                }
                context.find(RewardPanelManager.class).setPromoList(mailList);
                updateMailBadge();

            }
            // Appends to the current list, so mails delivered earlier stay counted.
            if (message instanceof NewUserMessageEvent) {
                mailList.addAll(((NewUserMessageEvent) message).getMessages());
                context.find(RewardPanelManager.class).setPromoList(mailList);
                updateMailBadge();
            }
            // Shows the daily reward screen, then fills it with the room info.
            if (message instanceof RoomInfoEvent) {
                gameBoard.show(stage4);
                gameBoard.update(((RoomInfoEvent) message).getRoomInfo());
            }

            if (message instanceof RoomJoinedEvent) {
                context.find(LoadingSpinner.class).hide();
                RoomInfo roomInfo = ((RoomJoinedEvent) message).getRoomInfo();
                // RoomInfo is registered before the screen switch, so the target screen can read
                // it.
                context.find(ServiceRegistry.class).register(RoomInfo.class, roomInfo);
                // The game type and the screen below are both chosen by comparing getGameType()
                // against GameType ids. An id that matches none of the branches registers the
                // handle but leaves the current screen in place.
                dataStore.register(TableHandle.class, new TableHandle(GameType.fromId(roomInfo.getGameType())));

                if (roomInfo.getGameType() == GameType.TLMN.getId()) {
                    machine.changeState(context.find(game.client.table4.TableScreen.class));
                } else if (roomInfo.getGameType() == GameType.TLDL.getId()) {
                    machine.changeState(context.find(game.client.table4.TableScreen.class));
                } else if (roomInfo.getGameType() == GameType.SAM.getId()) {
                    machine.changeState(context.find(SamScreen.class));
                } else if (roomInfo.getGameType() == GameType.PHOM.getId()) {
                    machine.changeState(context.find(PhomTableScreen.class));
                } else if (roomInfo.getGameType() == GameType.LIENG.getId()) {
                    machine.changeState(context.find(LiengTableScreen.class));
                } else if (roomInfo.getGameType() == GameType.BACAY.getId()) {
                    machine.changeState(context.find(BacayTable.class));
                } else if (roomInfo.getGameType() == GameType.OE.getId()) {
                    machine.changeState(context.find(game.client.table3.TableScreen.class));
                } else if (roomInfo.getGameType() == GameType.MAU_BINH.getId()) {
                    machine.changeState(context.find(MauBinhTableScreen.class));
                }

                // Returns the queue from the join message onward, so the next screen receives it
                // together with every later message.
                return queue.subList(queue.indexOf(message), queue.size());
            }

            if (message instanceof EmptyEvent) {
                showDisconnectDialog();
            }

            // Delegates to handleValue, which decides whether to remove dialogs.
            if (message instanceof ValueEvent) {
                handleValue(message);
            }

            // Initialises PlatformService with the literal "deeplink" and stores the token it then
            // reports under the "deeplink" preference.
            if (message instanceof CountEvent) {
                GlobalServices.getServices().find(PlatformService.class).init("deeplink");
                prefs.putString("deeplink", GlobalServices.getServices().find(PlatformService.class).getToken());
                prefs.flush();

            }


            if (message instanceof LeaderboardEvent) {
                applyLeaderboard((LeaderboardEvent) message);
            }
            // Wraps the player list in a SessionList for the jackpot controller.
            if (message instanceof PlayerListEvent) {
                SessionList sessionList = new SessionList();
                sessionList.setSessions(((PlayerListEvent) message).getPlayers());
                messageSender.onChanged(sessionList);
            }

            if (message instanceof GameListEvent) {
                pendingItems = ((GameListEvent) message).getGames();
            }

            // Wraps the records as rewards and passes them to the deposit controller's inventory.
            if (message instanceof RecordListEvent) {
                RewardGroup rewardList = new RewardGroup();
                rewardList.setRewards(((RecordListEvent) message).getRecords());
                playerState.applyInventory(rewardList);

            }
            // Wraps the stats in a RectList for the profile presenter.
            if (message instanceof UserStatsEvent) {
                RectList rectList = new RectList();
                rectList.setRects(((UserStatsEvent) message).getStats());
                messenger.onChanged(rectList);

            }



            // Table bet events are forwarded to the dispatcher with null for the other three
            // arguments.
            if (message instanceof TableBetEvent) {
		EventDispatcher.dispatch(message, null, null, null);
            }
        }
        return Collections.emptyList();
    }

    /**
     * A value of 3 removes the open dialogs unless suppressDialog or paused is set. Any ValueEvent
     * clears suppressDialog. With the flag set, a first value 3 removes nothing and clears it; a
     * second value 3 then removes the dialogs.
     */
    private void handleValue(Message message) {
        if (((ValueEvent) message).getValue() == 3) {
            if (!suppressDialog && !paused) {
                removeDialogs();
            }
        }
        if (suppressDialog) {
            suppressDialog = false;
        }

    }

    /**
     * Stores the card total under "gameInterval" before dataStore.reset(), so loadDeeplink and
     * updateButtonVisibility can restore it later. After that it removes dialogs, clears screen
     * state, switches to LoginScreen and shows a two-choice reconnect dialog on stage4.
     */
    private void showDisconnectDialog() {
        if (dataStore.find(GameState.class).getCards() != null) {
            if (dataStore.find(GameState.class).getCards().getTotal() != null) {
                prefs.putInteger("gameInterval", dataStore.find(GameState.class).getCards().getTotal());
                prefs.flush();

            }
        }
        removeDialogs();
        dataStore.reset();
        resetTable();
        this.statusText = "";
        this.mailList.clear();
        Map<String, Runnable> actions = new HashMap<>();
        machine.changeState(context.find(LoginScreen.class));
        actions.put("Thoát", new HideHudRunnable(this));
        actions.put("Đồng ý", new ReconnectRunnable(this));
        dialogHelper.showChoice(stage4, "MẤT KẾT NỐI", Arrays.asList("Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"), actions);
    }

    /**
     * Iterates over a copy of the stage's actors because removing an actor changes the live child
     * list. A SicBoPanel is removed and the table is left; dialogs, chat dialogs and player cards
     * are only removed.
     */
    private void removeDialogs() {
        for (Actor actor : context.find(Stage.class).getActors().toArray()) {
            if (actor instanceof SicBoPanel) {

                actor.remove();
                context.find(GameActions.class).leaveTable();
            } else if (actor instanceof Dialog || actor instanceof ChatDialog || actor instanceof PlayerCard) {
                actor.remove();
            }
        }
    }

    /**
     * Counts the entries whose getOpen() is null: three mails with one opened give 2. A null or
     * empty list clears the promo list and sets the badge to 0.
     */
    private void updateMailBadge() {
        int unreadCount = 0;
        if (mailList != null && mailList.size() > 0) {
            for (Event entry : mailList) {
                if (entry.getOpen() == null) {
                    unreadCount++;
                }
            }
        } else {

            context.find(RewardPanelManager.class).setPromoList((List<Event>) null);

        }
        mailButton.setCount(unreadCount);

    }

    /**
     * Gift badge in the right-hand row; its count comes from the notification settings during the
     * first onEnter.
     */
    private NarrowBadge giftButton;

    /**
     * Shares its steps with showDisconnectDialog but first disconnects the connection handler, and
     * it neither changes screen nor opens a dialog.
     */
    public void leaveTable() {
        removeDialogs();
        dataCache.disconnect();

        if (dataStore.find(GameState.class).getCards() != null) {
            if (dataStore.find(GameState.class).getCards().getTotal() != null) {
                prefs.putInteger("gameInterval", dataStore.find(GameState.class).getCards().getTotal());
                prefs.flush();

            }
        }
        dataStore.reset();
        resetTable();
        this.statusText = "";
        this.mailList.clear();
    }

    /**
     * Null until the first onEnter has built the menu.
     */
    public GameMenu getTabBar() {
        return tabBar;
    }
}
