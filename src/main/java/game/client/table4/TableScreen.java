/*
 * Runs the four-player card table screen. The first onEnter builds the whole scene under
 * tableGroup: the seat panels, the local hand panel, the header, the info bar and the timers.
 * Later entries only reset that scene. processMessages routes each server message to a handler,
 * and the handlers update tableStatus, the seatedPlayers and playingPlayers lists and the seat
 * panels. refreshSeats then maps players onto the top, left, right, bottom and local panels
 * relative to the local player, and rebuilds seatsByName and seatsById, which the lookup helpers
 * read. updateStatusView picks the centre status image or start button from tableStatus. A few
 * messages pass the rest of their batch to another screen by returning it.
 */
package game.client.table4;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import game.client.GlobalServices;
import game.client.common.MoneyFormatter;
import game.client.assets.AssetLibrary;
import game.client.assets.SoundPlayer;
import game.client.assets.TaiXiuTextures;
import game.client.status.EmptyEvent;
import game.client.status.FlagEvent;
import game.client.status.StatusHolder;
import game.client.app.server.events.EventDispatcher;
import game.client.app.server.events.GameCancelStartEvent;
import game.client.app.server.events.GameStartEvent;
import game.client.app.server.events.GameStartedEvent;
import game.client.app.server.events.GameUserContinueEvent;
import game.client.app.server.events.IdNameEvent;
import game.client.app.server.events.NewRoomOwnerEvent;
import game.client.app.server.events.NewUserEnterEvent;
import game.client.app.server.events.ObjectListEvent;
import game.client.app.server.events.RoomInfo;
import game.client.app.server.events.UserKickEvent;
import game.client.app.server.events.UserLeaveEvent;
import game.client.app.server.events.UserSeatEvent;
import game.client.event2.NoopEvent;
import game.client.table.event.DealtCardsEvent;
import game.client.event.message.JarExplodedEvent;
import game.client.event.message.JarHistoriesEvent;
import game.client.event.message.LeaderboardEvent;
import game.client.event.message.LabelEvent;
import game.client.event.message.UserInfoEvent;
import game.client.event.message.ValueEvent;
import game.client.net.sender.request.GameActions;
import game.client.gameplay.GameCommander;
import game.client.login.AuthMethod;
import game.client.login.NettyLoginCommander;
import game.client.hud.LabelWidget;
import game.client.hud.ScoreGroup;
import game.client.screen.state.StageScreen;
import game.client.screen.state.ScreenSize;
import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;
import game.client.ui.dialog.PopupManager;
import game.client.actors.RegionTileFactory;
import game.client.digits.MapActorFactory;
import game.client.actors.ModelActor;
import game.client.lobby.CurrencyType;
import game.client.lobby.GameType;
import game.client.lobby.Range;
import game.client.cards.Card;
import game.client.cards.Rank;
import game.client.config.GameConfig;
import game.client.config.TlmnConfig;
import game.client.registry.Message;
import game.client.model.ItemListData;
import game.client.session.EventEntry;
import game.client.session.TimedEvent;
import game.client.session.PlayerState;
import game.client.session.Session;
import game.client.service.ServiceLocator;
import game.client.a.services.ServiceListener;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.message.GameMessage;
import game.client.a.services.message.MessageBatch;
import game.client.a.services.lobby.CardBundle;
import game.client.a.services.lobby.GameState;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.bet.SicBoPanel;
import game.client.rules.DecoratedCardView;
import game.client.rules.Numeral;
import game.client.table.event.RoundFinishedEvent;
import game.client.table.event.SeatCardsEvent;
import game.client.table.event.SeatIndexEvent;
import game.client.table.event.SeatsDealtEvent;
import game.client.table.event.SeatsRankedEvent;
import game.client.table.event.SeatsUpdatedEvent;
import game.client.table.event.TableEvent;
import game.client.table.event.TableStateEvent;
import game.client.table.event.TimeLeftEvent;
import game.client.net.model.PlayerSlot;
import game.client.net.model.SeatPosition;
import game.client.table.status.BetInfo;
import game.client.table.status.TableState;
import game.client.loading.UiDecorator;
import game.client.loading.WidgetFactory;
import game.client.login.LoginCommander;
import game.client.mailbox.ui.LobbyScreen;
import game.client.mailbox.ui.RankingController;
import game.client.ui.BetPanel;
import game.client.ui.ChipGroup;
import game.client.home.screen.HomeScreen;
import game.client.ui.login.LoginScreen;
import game.client.chat.Anchor;
import game.client.chat.AnimatedFrameActor;
import game.client.chat.CardCounter;
import game.client.chat.CardTray;
import game.client.chat.ChatDialog;
import game.client.chat.CountdownDisplay;
import game.client.chat.CountdownLabel;
import game.client.chat.EffectLayer;
import game.client.chat.FrameCycler;
import game.client.chat.FrameAnimationActor;
import game.client.chat.PlayerCard;
import game.client.chat.ResultInfoPresenter;
import game.client.chat.SpeechBubble;
import game.client.chat.SweepTimer;
import game.client.chat.widget.BobbingImage;
import game.client.chat.widget.RankBadge;
import game.client.table.ui2.BasePanel;
import game.client.table.ui2.HandPanel;
import game.client.table.ui2.SeatPanel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

/**
 * Registers as a PlayerState listener so that profile and balanceInfo follow the registry.
 * processMessages returns an empty list when it handles the whole batch, or the unhandled
 * remainder when it switches to another screen.
 */
public class TableScreen extends StageScreen implements ServiceListener<PlayerState> {

    /**
     * Builds the card actors for the seat panels and for the table cards restored from a
     * TableStateEvent. It is created only in the first-entry branch of onEnter.
     */
    private DecoratedCardView cardFactory;

    // Game clock and timer.
    private SweepTimer timerWidget;
    /**
     * Shown beside the status image only while the table is STARTING. positionStatusImage places
     * it each time the status image moves.
     */
    private CountdownDisplay turnIndicator;

    /**
     * Created hidden at y = 90 and added to tableGroup. Nothing in this class shows it.
     */
    private Label messageLabel;

    // Table state
    private TableStateEvent lastStateEvent;

    private BitmapFont labelFont;

    /**
     * refreshSeats sorts both player lists with this comparator before placing anyone. ownIndex,
     * and so the clockwise placement of the other players, depends on the order it gives.
     */
    protected final Comparator<ItemListData> seatComparator = new SeatComparator(this);

    // Player state
    ItemListData ownPlayer;
    /**
     * The local user's entry in playingPlayers. refreshSeats looks for it only when the local user
     * is not among the seated players, and then puts it on the bottom seat.
     */
    private ItemListData ownSpectator;

    /**
     * Popup centred on the stage when a JarExplodedEvent arrives, and removed by onGameReset.
     */
    private game.client.hud.PlayerCard resultPanel;

    // Room timer.
    LabelWidget roomTimer;

    // Controls
    private Button playButton, skipTurnButton, deselectButton, surrenderButton, readyButton, unreadyButton, continueButton;

    /**
     * Five avatar views, one wrapped by each seat panel. All of them except localSeatView get a
     * JoinTableListener through addSeatListener. updateStakeInfo sets the room currency type on
     * each.
     */
    private PlayerCard topSeatView, leftSeatView, rightSeatView, bottomSeatView, localSeatView;
    private Label gameNameLabel;
    private Label tableLabel;
    private Label currencyLabel;
    private BobbingImage overlayImage;
    private Image centerImage;
    private Label stakeValueLabel;
    private Label moneyValueLabel;
    private Image backdrop;
    public Button centerButton;
    public Image statusImage;
    public Label statusLabel;
    /**
     * The bet info from the last TableStateEvent. It stays null until one arrives, so getBet
     * returns 0 before then.
     */
    private BetInfo roomState;

    /**
     * Becomes true once the first onEnter has built the UI. Later entries take the short reset
     * path, and isActive reports this flag.
     */
    private boolean roundStarted;

    // Relative seats
    private BasePanel topSeat;
    private BasePanel leftSeat;
    private BasePanel rightSeat;
    private BasePanel bottomSeat;
    /**
     * The only HandPanel; the other four seats are SeatPanels. Several methods cast this field to
     * HandPanel to reach the action buttons.
     */
    private BasePanel localSeat;

    /**
     * Handlers move the table through WAITING, STARTING, PLAYING and ENDED. applyTableState can
     * also set RESTARTING. refreshSeats, onUserEnter, onUserLeave and updateStatusView all branch
     * on this value.
     */
    TableState tableStatus = TableState.WAITING;
    /**
     * The users taking part in the round, or waiting to start. Apart from the placement code in
     * refreshSeats, only these users and the local player are bound with special = true, so only
     * they enter the lookup maps.
     */
    private final List<ItemListData> seatedPlayers = new ArrayList<>(4);
    /**
     * Holds users who entered while a round was PLAYING, plus the spectators listed in a
     * TableStateEvent. refreshSeats binds them as spectators, so they never enter seatsByName or
     * seatsById.
     */
    private final List<ItemListData> playingPlayers = new ArrayList<>(4);
    private final List<CountdownLabel> overlays = new ArrayList<>(5);
    /**
     * Rebuilt on every refreshSeats call and keyed by username. findSeatById scans its values as
     * well, so both lookups return null for spectators and empty seats.
     */
    private final Map<String, BasePanel> seatsByName = new HashMap<>(4);
    /**
     * Keyed by seat index, not user id. findSeatOfPlayer uses it to resolve the slots in
     * LeaderboardEvent entries.
     */
    private final Map<Integer, BasePanel> seatsById = new HashMap<>(4);
    /**
     * Holds all five panels in a fixed order (left, right, top, bottom, local), whether or not a
     * seat is occupied. Visibility, tip and overlay passes loop over this list.
     */
    private final List<BasePanel> allSeats = new ArrayList<>(4);
    /**
     * Holds the sentinel "noOwner" until a state or owner event names a player. It is always
     * compared with usernames ignoring case.
     */
    public String ownerName = "noOwner";
    private boolean gameEnded = false;
    /**
     * Set when any seat plays cards. Cleared when a new turn index arrives or the game resets.
     */
    boolean actionPending = false;

    private final AssetLibrary skin;
    private final ScreenSize uiScale;

    final GameActions connectionService;
    final GameCommander messenger;
    final ServiceRegistry session;
    PlayerState profile;

    private final ResultInfoPresenter actionHandler;

    /**
     * The local player's Session, shown on localSeat. onChanged and onReset keep it in step with
     * profile, and updateStatusView writes the level and experience into it.
     */
    private Session balanceInfo;

    private final AssetManager assetManager;

    private final PopupManager dialogs;

    final MessageToast toaster;

    /**
     * Loading spinner, shown with a code on resume and hidden once the UI is built or a message
     * moves the app to another screen.
     */
    private final LoadingSpinner soundPlayer;

    /**
     * Gets tableGroup added to it on every onEnter.
     */
    private final ScoreGroup stageHost;

    /**
     * Root of this screen, returned by createRoot. Every live actor is added to it, so adding
     * order here is drawing order.
     */
    private final Group tableGroup;

    // Cards played on the table, shared with the seat panels.
    CardTray pot;

    TlmnConfig rules;

    /**
     * Pulls shared services from the locator. A PlayerState must already be registered, because
     * its session is read at once. The scene graph is built later, in onEnter, not here.
     */
    public TableScreen(ServiceLocator s) {
        super(s);
        this.skin = s.get(AssetLibrary.class);
        this.uiScale = s.get(ScreenSize.class);
        this.connectionService = s.get(GameActions.class);
        this.messenger = s.get(GameCommander.class);
        this.session = s.get(ServiceRegistry.class);
        this.profile = session.find(PlayerState.class);
        this.actionHandler = new ResultInfoPresenter(s);
        this.balanceInfo = profile.getSession();
        this.assetManager = s.get(AssetManager.class);
        this.dialogs = s.get(PopupManager.class);
        this.toaster = s.get(MessageToast.class);
        this.soundPlayer = s.get(LoadingSpinner.class);
        this.stageHost = s.get(ScoreGroup.class);

        this.tableGroup = new Group();
        // This may yield null when no TLMN config is registered yet. onEnter tries again and then
        // falls back to defaults.
        this.rules = session.find(GameConfig.class).getTlmnConfig();
    }

    /**
     * Called by the registry when the PlayerState changes. balanceInfo is read again so the local
     * seat shows the new session on the next refresh.
     */
    @Override
    public void onChanged(PlayerState value) {
        this.profile = value;
        this.balanceInfo = profile.getSession();
    }

    /**
     * Until onChanged delivers a new state, profile and balanceInfo stay null. refreshSeats,
     * onUserLeave, updateStatusView and onCardsDealt all read them.
     */
    @Override
    public void onReset() {
        this.profile = null;
        this.balanceInfo = null;
    }

    /**
     * Resuming the app leaves the current room through the connection service and shows the
     * loading spinner.
     */
    @Override
    public void resume() {
        connectionService.leaveRoom();
        soundPlayer.show(2);
    }

    @Override
    public String getName() {
        return "game.tlmn";
    }

    /**
     * Entering the screen always adds tableGroup to the host. Only the first entry builds the
     * widgets; a repeat entry plays the change sound, resets the table, restarts the chip timer
     * and reloads the chat presets.
     */
    @Override
    protected void onEnter(game.client.screen.state.GameState params) {
        // Cleared on every entry. The next TableStateEvent or NewRoomOwnerEvent sets the real
        // owner.
        ownerName = "noOwner";
        stageHost.addActor(tableGroup);

        if (roundStarted) {
            SoundPlayer.getInstance().playChangeScreenSound();
            resetTable();
            refreshRoomTimer();
            loadChatMessages(context.get(ChatDialog.class));
        } else {
            // First entry. The chat dialog is rebuilt and refilled before any table widget exists,
            // and both player lists are cleared.
            dialogs.dismissCallbacks();
            ChatDialog chatDialog = context.get(ChatDialog.class);
            chatDialog.buildUi();
            chatDialog.clearMessages();
            chatDialog.showDefaultMessages();
            loadChatMessages(chatDialog);
            playingPlayers.clear();
            seatedPlayers.clear();
            // The banker icon fills three drawables here: the banker slot, the owner slot and the
            // last PlayerCard argument.
            TextureRegion bankerIcon = TaiXiuTextures.getInstance().bankerIcon;
            TextureRegion ownerIcon = TaiXiuTextures.getInstance().bankerIcon;
            CardAtlas fullCardAtlas = skin.getFullCardAtlas();
            TextureRegion inviteIcon = TaiXiuTextures.getInstance().inviteIcon;
            TextureRegion cardBack = TaiXiuTextures.getInstance().cardBack;
            BitmapFont font15 = skin.font15;
            labelFont = skin.font18;
            BitmapFont font18 = skin.semiboldFont;
            // One countdown label is shared by all five seat panels.
            CountdownLabel countdownLabel = new CountdownLabel(skin.bgMessage, font15);
            TextureRegion avatarBg = TaiXiuTextures.getInstance().avatarBackgroundAlt;
            TextureRegionDrawable avatarBgDrawable = new TextureRegionDrawable(new TextureRegion(avatarBg));
            TextureRegionDrawable bankerIconDrawable = new TextureRegionDrawable(new TextureRegion(bankerIcon));
            TextureRegionDrawable ownerIconDrawable = new TextureRegionDrawable(new TextureRegion(ownerIcon));
            TextureRegionDrawable unusedDrawable = new TextureRegionDrawable(new TextureRegion(TaiXiuTextures.getInstance().bankerIcon));
            TextureRegion selectedPlayer = TaiXiuTextures.getInstance().hoverCard;
            CardAtlas decoratedCardAtlas = assetManager.get(AssetLibrary.rankLangPath, CardAtlas.class);
            turnIndicator = new CountdownDisplay(assetManager);
            createStatusNodes(TaiXiuTextures.getInstance().tableInfo, font18);
            createJoinButton();
            createStatusImage();
            topSeatView = new PlayerCard(avatarBgDrawable, skin.coinTop, skin.xuIcon, font15, labelFont,
                    bankerIconDrawable, ownerIconDrawable, unusedDrawable);
            leftSeatView = new PlayerCard(avatarBgDrawable, skin.coinTop, skin.xuIcon, font15, labelFont,
                    bankerIconDrawable, ownerIconDrawable, unusedDrawable);
            rightSeatView = new PlayerCard(avatarBgDrawable, skin.coinTop, skin.xuIcon, font15, labelFont,
                    bankerIconDrawable, ownerIconDrawable, unusedDrawable);
            bottomSeatView = new PlayerCard(avatarBgDrawable, skin.coinTop, skin.xuIcon, font15, labelFont,
                    bankerIconDrawable, ownerIconDrawable, unusedDrawable);
            localSeatView = new PlayerCard(avatarBgDrawable, skin.coinTop, skin.xuIcon, font15, labelFont,
                    bankerIconDrawable, ownerIconDrawable, unusedDrawable);
            topSeatView.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(inviteIcon)));
            leftSeatView.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(inviteIcon)));
            rightSeatView.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(inviteIcon)));
            bottomSeatView.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(inviteIcon)));
            localSeatView.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(inviteIcon)));
            topSeatView.setEffect(new FrameCycler(assetManager));
            leftSeatView.setEffect(new FrameCycler(assetManager));
            rightSeatView.setEffect(new FrameCycler(assetManager));
            bottomSeatView.setEffect(new FrameCycler(assetManager));
            localSeatView.setEffect(new FrameCycler(assetManager));
            // The local view gets no JoinTableListener, so only the remote avatar slots react to
            // taps.
            addSeatListener(topSeatView);
            addSeatListener(leftSeatView);
            addSeatListener(rightSeatView);
            addSeatListener(bottomSeatView);
            // One MapActorFactory serves the five effect layers and resultPanel.
            MapActorFactory resultCards = new MapActorFactory(decoratedCardAtlas);
            EffectLayer topOverlay = new EffectLayer(resultCards);
            EffectLayer leftOverlay = new EffectLayer(resultCards);
            EffectLayer rightOverlay = new EffectLayer(resultCards);
            EffectLayer bottomOverlay = new EffectLayer(resultCards);
            EffectLayer localOverlay = new EffectLayer(resultCards);
            Label.LabelStyle bubbleStyle = new Label.LabelStyle();
            bubbleStyle.font = font15;
            bubbleStyle.fontColor = Color.BLACK;
            // Only the top bubble passes an anchor, TOP_CENTER. The other four use the default
            // anchor of the constructor without that argument.
            SpeechBubble topBubble = new SpeechBubble(uiScale, 20, 150f, skin.bgMessage, null, bubbleStyle, Anchor.TOP_CENTER);
            SpeechBubble leftBubble = new SpeechBubble(uiScale, 20, 150f, skin.bgMessage, null, bubbleStyle);
            SpeechBubble rightBubble = new SpeechBubble(uiScale, 20, 150f, skin.bgMessage, null, bubbleStyle);
            SpeechBubble bottomBubble = new SpeechBubble(uiScale, 20, 150f, skin.bgMessage, null, bubbleStyle);
            SpeechBubble localBubble = new SpeechBubble(uiScale, 20, 150f, skin.bgMessage, null, bubbleStyle);
            cardFactory = new DecoratedCardView(new RegionTileFactory(fullCardAtlas), TaiXiuTextures.getInstance().safeCards);
            resultPanel = new game.client.hud.PlayerCard(context, resultCards);
            resultPanel.build();
            roomTimer = new LabelWidget(context);
            roomTimer.build();
            refreshRoomTimer();
            pot = new CardTray(uiScale, cardBack, TaiXiuTextures.getInstance().potIngame);
            Label.LabelStyle cardCountStyle = new Label.LabelStyle();
            cardCountStyle.font = skin.getDefaultFont();
            cardCountStyle.fontColor = Color.WHITE;
            CardCounter topCounter = new CardCounter(13, cardBack, cardCountStyle);
            CardCounter leftCounter = new CardCounter(13, cardBack, cardCountStyle);
            CardCounter rightCounter = new CardCounter(13, cardBack, cardCountStyle);
            CardCounter bottomCounter = new CardCounter(13, cardBack, cardCountStyle);
            Label.LabelStyle hudLabelStyle = new Label.LabelStyle();
            hudLabelStyle.font = font15;
            hudLabelStyle.fontColor = Color.GREEN;

            AnimatedFrameActor topFrames = new AnimatedFrameActor(assetManager);
            AnimatedFrameActor leftFrames = new AnimatedFrameActor(assetManager);
            AnimatedFrameActor rightFrames = new AnimatedFrameActor(assetManager);
            AnimatedFrameActor bottomFrames = new AnimatedFrameActor(assetManager);
            AnimatedFrameActor hudFrames = new AnimatedFrameActor(assetManager);

            // Hover image that starts hidden. hideCountdown hides it again, and HandPanel gets it
            // as a constructor argument.
            overlayImage = new BobbingImage(new TextureRegion(selectedPlayer));
            overlayImage.setVisible(false);
            FrameAnimationActor topAnimation = new FrameAnimationActor(assetManager);
            FrameAnimationActor leftAnimation = new FrameAnimationActor(assetManager);
            FrameAnimationActor rightAnimation = new FrameAnimationActor(assetManager);
            FrameAnimationActor bottomAnimation = new FrameAnimationActor(assetManager);
            FrameAnimationActor hudAnimation = new FrameAnimationActor(assetManager);
            RankBadge topPanel = new RankBadge(assetManager);
            RankBadge leftPanel = new RankBadge(assetManager);
            RankBadge rightPanel = new RankBadge(assetManager);
            RankBadge bottomPanel = new RankBadge(assetManager);
            RankBadge localPanel = new RankBadge(assetManager);
            // Retries the config lookup, then falls back to a default config with 10-second turn
            // and deal times. Every seat panel receives this instance.
            if (this.rules == null)
                this.rules = session.find(GameConfig.class).getTlmnConfig();
            if (this.rules == null) {
                this.rules = new TlmnConfig();
                rules.setTurnSeconds(10);
                rules.setDealSeconds(10);
            }
            // All seat panels share the rules, cardFactory, countdownLabel and the pot tray, so
            // cards that one seat plays land in the same tray that the others see.
            topSeat = new SeatPanel(this.rules, uiScale, SeatPosition.TOP, topSeatView, topBubble, topOverlay, cardFactory, countdownLabel, pot, topFrames, topAnimation, topPanel, topCounter, cardBack);
            leftSeat = new SeatPanel(this.rules, uiScale, SeatPosition.LEFT, leftSeatView, leftBubble, leftOverlay, cardFactory, countdownLabel, pot, leftFrames, leftAnimation, leftPanel, leftCounter, cardBack);
            rightSeat = new SeatPanel(this.rules, uiScale, SeatPosition.RIGHT, rightSeatView, rightBubble, rightOverlay, cardFactory, countdownLabel, pot, rightFrames, rightAnimation, rightPanel, rightCounter, cardBack);
            bottomSeat = new SeatPanel(this.rules, uiScale, SeatPosition.BOTTOM, bottomSeatView, bottomBubble, bottomOverlay, cardFactory, countdownLabel, pot, bottomFrames, bottomAnimation, bottomPanel, bottomCounter, cardBack);
            // The bottom seat stays hidden until refreshSeats needs it for a fourth observed
            // player or for a spectator.
            bottomSeat.setVisible(false);
            // The seven buttons must exist before the HandPanel is built, because they are passed
            // to its constructor.
            setupBetButtons();
            localSeat = new HandPanel(uiScale, actionHandler, messenger, playButton, skipTurnButton, deselectButton, surrenderButton, readyButton, unreadyButton, continueButton, rules, localSeatView, localBubble, localOverlay, cardFactory, countdownLabel, pot, overlayImage, hudFrames, hudAnimation, localPanel, toaster);
            allSeats.add(leftSeat);
            allSeats.add(rightSeat);
            allSeats.add(topSeat);
            allSeats.add(bottomSeat);
            allSeats.add(localSeat);
            Label.LabelStyle messageStyle = new Label.LabelStyle();
            messageStyle.font = labelFont;
            messageStyle.background = new TextureRegionDrawable(skin.getBgMessage());
            messageLabel = new Label("", messageStyle);

            messageLabel.setY(90);
            messageLabel.setVisible(false);
            timerWidget = new SweepTimer(uiScale, TaiXiuTextures.getInstance().countdownFrame, skin.semiboldFont);
            timerWidget.setScale(0.8f);
            timerWidget.setPosition((stage.getWidth() - timerWidget.getWidth()) / 2f,
                    (stage.getHeight() - timerWidget.getHeight()) / 2f);
            // This needs timerWidget, turnIndicator and overlayImage to be built already, because
            // it touches all three.
            hideCountdown();
            backdrop = new Image(skin.backgroundTexture);
            backdrop.setSize(stage.getWidth(), stage.getHeight());
            backdrop.setPosition(0f, 0f);
            Table headerBar = new Table();
            // The header spans the stage width minus a scaled 5-pixel margin. It is placed 5
            // scaled pixels from the left and 5 pixels below the top edge.
            headerBar.setSize(stage.getWidth() - 5 * uiScale.getScale(), 55);
            Image menuToggle = WidgetFactory.createHeaderImage(skin, stage.getWidth(), stage.getHeight());
            menuToggle.addListener(new StartGameClickListener(this));
            headerBar.add(menuToggle).size(42, 45).expand().left();
            headerBar.setPosition(5f * uiScale.getScale(), stage.getHeight() - headerBar.getHeight() - 5);
            ImageButton.ImageButtonStyle inviteStyle = new ImageButton.ImageButtonStyle();
            inviteStyle.up = new TextureRegionDrawable(skin.logoTexture);
            inviteStyle.down = new TextureRegionDrawable(skin.logoTexture);
            ImageButton invite = new ImageButton(inviteStyle);
            invite.addListener(new ExitClickListener(this));
            roomTimer.addListener(new BetClickListener(this));
            // The chip counter only joins the header when the player has a count. refreshRoomTimer
            // returns early in the same case.
            if (profile != null && profile.getCount() != null) {
                headerBar.add(roomTimer).size(115, 32).right().padRight(5).padTop(-15);
            }

            headerBar.add(invite).size(45, 34).right().padRight(5 * uiScale.getScale());
            Label.LabelStyle valueStyle = new Label.LabelStyle();
            valueStyle.font = skin.font15;
            valueStyle.fontColor = Color.WHITE;
            Label.LabelStyle infoStyle = new Label.LabelStyle();
            infoStyle.font = labelFont;
            infoStyle.fontColor = Color.YELLOW;
            centerImage = new Image();
            Table infoBar = new Table();
            // The info bar background is a nine-patch with 4-pixel borders on each side, so it
            // stretches to the 204x48 size set below without distorting the corners.
            infoBar.setBackground(new NinePatchDrawable(new NinePatch(skin.bgCoin, 4, 4, 4, 4)));
            gameNameLabel = new Label("Cược:", valueStyle);
            gameNameLabel.setAlignment(Align.left);
            currencyLabel = new Label("Cược:", valueStyle);
            currencyLabel.setAlignment(Align.left);
            stakeValueLabel = new Label("", valueStyle);
            stakeValueLabel.setAlignment(Align.left);
            tableLabel = new Label(" | Bàn:", valueStyle);
            tableLabel.setAlignment(Align.left);
            moneyValueLabel = new Label("", valueStyle);
            moneyValueLabel.setAlignment(Align.left);
            infoBar.add(gameNameLabel).padLeft(3);
            infoBar.add(new Label("|", valueStyle)).padLeft(3);
            infoBar.add(currencyLabel).padLeft(3);
            infoBar.add(stakeValueLabel).padLeft(3).left();
            infoBar.add(tableLabel).padLeft(3);
            infoBar.add(moneyValueLabel).left().padLeft(3);
            infoBar.setSize(204, 48);
            // Anchored 60 pixels from the left, with its top flush to the top of the stage.
            infoBar.setPosition(60, stage.getHeight() - infoBar.getHeight());

            // Add live nodes.
            tableGroup.addActor(backdrop);
            tableGroup.addActor(headerBar);
            tableGroup.addActor(topSeat);
            tableGroup.addActor(leftSeat);
            tableGroup.addActor(rightSeat);
            tableGroup.addActor(bottomSeat);
            tableGroup.addActor(overlayImage);
            tableGroup.addActor(messageLabel);
            tableGroup.addActor(turnIndicator);
            tableGroup.addActor(infoBar);
            tableGroup.addActor(centerImage);
            tableGroup.addActor(localSeat);
            tableGroup.addActor(pot);
            tableGroup.addActor(timerWidget);
            // The spinner is hidden only once everything exists. resetTable, called next, needs
            // the pot and every panel.
            soundPlayer.hide();
            resetTable();

            // From now on, onEnter takes the short path and isActive returns true.
            roundStarted = true;

            SoundPlayer.getInstance().playChangeScreenSound();
        }
    }

    /**
     * Looks up the chat preset batch for the current game and passes it to the chat dialog. It
     * does nothing when GameState or its message batch is missing or empty.
     */
    private void loadChatMessages(ChatDialog chat) {
        GameState o1 = context.get(ServiceRegistry.class).find(GameState.class);
        if (o1 != null && o1.getMessages() != null) {
            MessageBatch b1 = o1.getMessages();
            if (b1 != null && b1.getMessages() != null && b1.getMessages().size() > 0) {
                List<String> list = null;
                for (GameMessage message : b1.getMessages()) {
                    // Chat presets are stored per game: 5 for TLDL, 2 otherwise.
                    int gameType = session.find(RoomInfo.class).getGameType().intValue() == GameType.TLDL.getId() ? 5 : 2;
                    if (message.getGameId() != null && message.getGameId().intValue() == gameType) {
                        list = message.getMessages();
                        break;
                    }
                }
                // If no batch entry matches the current game id, list is still null here and null
                // is passed on.
                chat.showMessages(list);
            }
        }
    }

    /**
     * Walks the actor tree depth-first. Actions are cleared only on leaf actors: a Group's own
     * actions stay, and only its descendants are cleared.
     */
    private void clearActionsRecursive(final Array<Actor> actors) {
        if (actors != null && actors.size > 0) {
            for (Actor actor : actors) {
                if (actor instanceof Group) {
                    clearActionsRecursive(((Group) actor).getChildren());
                } else {
                    actor.clearActions();
                }
            }
        }
    }

    /**
     * Returns a value in the inclusive range [min, max]. For min = 1 and max = 6, range is 5 and
     * nextInt(6) gives 0 to 5, so the result is 1 to 6. For min = Integer.MIN_VALUE and max =
     * Integer.MAX_VALUE, range wraps to -1 and the rejection loop is used instead.
     */
    int randomInRange(final int min, final int max, Random random) {
        if (min > max) {
            throw new IllegalArgumentException("min > max? [" + min + ", " + max + "].");
        }

        // Computed in int arithmetic, so any span wider than Integer.MAX_VALUE wraps to a negative
        // value. Exactly MAX_VALUE would make range + 1 overflow.
        int range = max - min;

        // When the range overflows an int, fall back to rejection sampling.
        return (range < 0 || range == Integer.MAX_VALUE) ? randomLoop(min, max, random)
                : (min + random.nextInt(range + 1));
    }

    // Draws random ints until one falls inside [min, max].
    private int randomLoop(int min, int max, Random random) {
        // Only reached when the span covers at least half of all ints, so each draw succeeds with
        // probability one half or more and the expected number of draws is at most two.
        int result;
        do {
            result = random.nextInt();
        } while (result < min || result > max);
        return result;
    }

    /**
     * Manage timer, update the label.
     */
    private void refreshRoomTimer() {
        // Returns silently if the widget is not built or the registry has no PlayerState count.
        // Otherwise it shows the count in short money format and schedules ChipRollTask every 2
        // seconds for as long as the widget lives.
        if (roomTimer == null || session.find(PlayerState.class) == null || session.find(PlayerState.class).getCount() == null)
            return;
        roomTimer.setValue(context.get(MoneyFormatter.class).formatShort(session.find(PlayerState.class).getCount().intValue()));
        roomTimer.addAction(Actions.forever(Actions.delay(2.0f, Actions.run(new ChipRollTask(this)))));
    }

    /**
     * Clearing the timer's actions also drops any pending FlagCheckTask that onSeatIndex scheduled
     * on the same widget.
     */
    private void hideCountdown() {
        timerWidget.clearActions();
        timerWidget.setVisible(false);
        turnIndicator.setVisible(false);
        overlayImage.setVisible(false);
    }

    /**
     * The duration goes straight to startSweep. onGameEnd passes the deal seconds from the rules.
     */
    private void showCountdown(String message, long duration) {
        timerWidget.setText(message);
        timerWidget.startSweep(duration);
        timerWidget.setVisible(true);
    }

    ///////////////////////////////////////////////////////////////
    // Dispatch
    ///////////////////////////////////////////////////////////////

    @Override
    public List<Message> processMessages(List<Message> messages) {

        // Messages are handled in list order. Branches that end in continue stop there. Every
        // other message, including a TableEvent with no matching subtype, falls through to the
        // later checks and finally to EventDispatcher.
        for (Message message : messages) {
            if (message instanceof TableEvent) {
                if (message instanceof SeatIndexEvent) {
                    onSeatIndex((SeatIndexEvent) message);
                    continue;
                }
                if (message instanceof TimeLeftEvent) {
                    onSeatPass((TimeLeftEvent) message);
                    continue;
                }
                if (message instanceof SeatCardsEvent) {
                    onSeatCards((SeatCardsEvent) message);
                    continue;
                }
                if (message instanceof RoundFinishedEvent) {
                    resetOverlaysAndActions();
                    continue;
                }
                if (message instanceof DealtCardsEvent) {
                    onRoundStart((DealtCardsEvent) message);
                    continue;
                }
                if (message instanceof SeatsDealtEvent) {
                    onGameEnd((SeatsDealtEvent) message);
                    continue;
                }
                if (message instanceof SeatsUpdatedEvent) {
                    onSeatsUpdated((SeatsUpdatedEvent) message);
                    continue;
                }
                if (message instanceof SeatsRankedEvent) {
                    onGameReset((SeatsRankedEvent) message);
                    continue;
                }
                if (message instanceof TableStateEvent) {
                    // The snapshot is kept in lastStateEvent as well as applied at once.
                    lastStateEvent = (TableStateEvent) message;
                    applyTableState(lastStateEvent);
                    continue;
                }
            }
            if (message instanceof GameStartedEvent) {
                onPlaying((GameStartedEvent) message);
                continue;
            }
            if (message instanceof GameStartEvent) {
                onGameStart((GameStartEvent) message);
                continue;
            }
            if (message instanceof GameCancelStartEvent) {
                onGameCancel((GameCancelStartEvent) message);
                continue;
            }
            if (message instanceof NewUserEnterEvent) {
                onUserEnter((NewUserEnterEvent) message);
                continue;
            }
            if (message instanceof NewRoomOwnerEvent) {
                onNewOwner((NewRoomOwnerEvent) message);
                continue;
            }
            if (message instanceof UserKickEvent) {
                onUserKick((UserKickEvent) message);
                continue;
            }
            if (message instanceof UserSeatEvent) {
                onUserSeat((UserSeatEvent) message);
                continue;
            }
            if (message instanceof GameUserContinueEvent) {
                onUserContinue((GameUserContinueEvent) message);
                continue;
            }
            if (message instanceof ObjectListEvent) {
                onObjectList((ObjectListEvent) message);
                continue;
            }
            if (message instanceof LeaderboardEvent) {
                onCardsDealt((LeaderboardEvent) message);
                continue;
            }
            if (message instanceof UserLeaveEvent) {
                // A non-empty result means the user who left holds the local seat. The screen then
                // goes home and hands the rest of the batch, from the leave event on, to that
                // screen.
                List<Message> remaining = onUserLeave((UserLeaveEvent) message, messages);
                if (!remaining.isEmpty()) {
                    soundPlayer.hide();
                    machine.changeState(context.get(HomeScreen.class));
                    return remaining;
                }
                continue;
            }
            if (message instanceof NoopEvent) {
                soundPlayer.hide();
                // The table list takes over, and this message plus everything after it in the
                // batch is returned for that screen to process.
                machine.changeState(context.get(HomeScreen.class));
                // Hand the remaining messages over to the next screen.
                return messages.subList(messages.indexOf(message), messages.size());
            }
            // When a count is present, only a code of 2 leads to a dialog (the recharge prompt)
            // and other codes show nothing. A name without a count becomes a one-second toast.
            if (message instanceof UserInfoEvent) {
                soundPlayer.hide();
                UserInfoEvent info = (UserInfoEvent) message;
                if (info.getName() != null) {
                    if (info.getCount() != null) {
                        showRechargeDialog(info.getName(), info.getCount().intValue());
                    } else {
                        showToast(info.getName());
                    }
                }
            }
            // Any status holder message sends the user to the disconnect dialog.
            if (message instanceof StatusHolder) {
                StatusHolder holder = (StatusHolder) message;
                showDisconnectDialog();
            }
            if (message instanceof LabelEvent) {
                soundPlayer.hide();
                LabelEvent label = (LabelEvent) message;
                if (label.getLabel() != null) {
                    dialogs.showInfo(getStage(), Arrays.asList(new String[]{label.getLabel()}));
                }
            }
            // Logs in again with the method stored in the "LoginPrefs" preferences, using the
            // stored user and password for the password method. Any other method does nothing. The
            // continue keeps this message from reaching EventDispatcher.
            if (message instanceof FlagEvent) {
                Preferences prefs = Gdx.app.getPreferences("LoginPrefs");
                if (prefs != null) {
                    Integer type = prefs.getInteger("type");
                    String user = prefs.getString("user");
                    String pass = prefs.getString("pass");
                    AuthMethod auth = AuthMethod.fromCode(type.intValue());
                    switch (auth) {
                        case PLAYNOW:
                            context.get(LoadingSpinner.class).show(5);
                            context.get(NettyLoginCommander.class).loginPlayNow();
                            break;
                        case PASSWORD:
                            context.get(LoadingSpinner.class).show(5);
                            context.get(NettyLoginCommander.class).loginPassword(user, pass);
                            break;
                        default:
                            break;
                    }
                }
                continue;
            }
            if (message instanceof EmptyEvent) {
                showDisconnectDialog();
            }
            if (message instanceof ValueEvent) {
                handleValueEvent(message);
            }
            // Stores the new jar value on the profile and registers it again, which notifies
            // PlayerState listeners. It then shows the winner popup centred on the stage.
            if (message instanceof JarExplodedEvent) {
                profile.setCount(((JarExplodedEvent) message).getJar());
                session.register(PlayerState.class, profile);
                resultPanel.setInfo(((JarExplodedEvent) message).getUsername(), "--", ((JarExplodedEvent) message).getGold().intValue());
                resultPanel.setPosition((stage.getWidth() - resultPanel.getWidth()) / 2f,
                        (stage.getHeight() - resultPanel.getHeight()) / 2f);
                resultPanel.show(stage);
            }
            if (message instanceof JarHistoriesEvent) {
                SoundPlayer.getInstance().playKoinOutSound();
                context.get(RankingController.class).show(stage);
                context.get(RankingController.class).setMatchResults(((JarHistoriesEvent) message).getHistories());
            }
            // Chat and emote relay. The seat is found by user id, so messages from spectators or
            // unbound users are dropped. The display name is the seat's key, or its channel (the
            // nickname set in bindPlayerToSeat) when the key contains "fb" and a channel exists.
            if (message instanceof IdNameEvent) {
                IdNameEvent idName = (IdNameEvent) message;
                BasePanel seat = findSeatById(idName.getUserId().intValue());
                if (seat != null) {
                    String name = seat.getResult().getKey();
                    if (seat.getResult().getKey().contains("fb") && seat.getResult().getChannel() != null) {
                        name = seat.getResult().getChannel();
                    }
                    if (idName.getNickname().contains("@emo_royal")) {
                        int id = 0;
                        try {
                            // The text after the first 10 characters is parsed as the emote id, so
                            // "@emo_royal12" gives 12. A parse failure leaves the id at 0.
                            id = Integer.parseInt(idName.getNickname().substring(10, idName.getNickname().length()));
                        } catch (Exception e) {
                        }
                        seat.getModel().playEmote(id);
                    } else {
                        seat.setTitle(idName.getNickname());
                        context.get(ChatDialog.class).addMessage(name, idName.getNickname());
                    }
                    SoundPlayer.getInstance().playChatSound();
                }
            }
            // True for every element, so each message that got this far is forwarded with the
            // current bet.
            if (message instanceof Message) {
                EventDispatcher.dispatch(message, GameType.TLMN, getBet(), 0L);
            }
        }
        return Collections.emptyList();
    }

    /**
     * A value of 3 while the lobby is not paused closes the open dialogs and then shows the
     * disconnect prompt.
     */
    private void handleValueEvent(final Message message) {
        if (((ValueEvent) message).getValue().intValue() == 3
                && !context.get(LobbyScreen.class).paused) {
            removeDialogs();
            showDisconnectDialog();
        }
    }

    /**
     * Loops over a copy from toArray, so removing actors does not disturb the loop. Removing a
     * SicBoPanel also sends a leave-table request.
     */
    private void removeDialogs() {
        Array<Actor> actors = context.get(Stage.class).getActors();
        for (Actor actor : actors.toArray()) {
            if (actor instanceof SicBoPanel) {
                actor.remove();
                context.get(GameActions.class).leaveTable();
            } else if (actor instanceof Dialog || actor instanceof ChatDialog || actor instanceof BetPanel) {
                actor.remove();
            } else if (actor instanceof ChipGroup) {
                ((ChipGroup) actor).clearChips();
            }
        }
    }

    /**
     * Resets the registry and switches to the login screen. It then shows a two-choice dialog
     * whose buttons run OpenLobbyTask and ReconnectTask with this screen.
     */
    private void showDisconnectDialog() {
        session.reset();
        final Map<String, Runnable> map = new HashMap<>();
        machine.changeState(context.get(LoginScreen.class));
        map.put("Thoát", new OpenLobbyTask(this));
        map.put("Đồng ý", new ReconnectTask(this));
        dialogs.showChoice(stage, "MẤT KẾT NỐI", Arrays.asList(new String[]{"Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"}), map);
    }

    private void showToast(String info) {
        toaster.show(info, 1.0f);
    }

    /**
     * Only code 2 opens a confirm dialog, which runs TableStartTask with this screen. Every code
     * hides the spinner first.
     */
    private void showRechargeDialog(String message, int code) {
        soundPlayer.hide();
        if (code == 2) {
            dialogs.showConfirm(stage, Arrays.asList(new String[]{"Bạn không đủ Vàng để chơi tiếp, "
                    + "Bạn có muốn nạp thêm Vàng ?"}), new TableStartTask(this));
        }
    }

    @Override
    public boolean isActive() {
        return roundStarted;
    }

    /**
     * The playing seat loses those cards from its panel. When the player is someone else, the
     * local hand gets the same cards so it can offer a hand that beats them.
     */
    private void onSeatCards(SeatCardsEvent event) {
        actionPending = true;
        SoundPlayer.getInstance().playThrowCardSound();
        BasePanel live = findSeatById(event.getSeat());
        BasePanel remote = findSeatById(event.getSeat());
        remote.removeCards(event.getCards());
        // Played cards are also passed to the local hand panel when another player plays them, so
        // it can offer a hand that beats them.
        if (!(live instanceof HandPanel) && localSeat != null) {
            ((HandPanel) localSeat).validateSelection(event.getCards());
        }
        if (event.getCards() != null) {
            Iterator<Card> iterator = event.getCards().iterator();
            while (iterator.hasNext() && iterator.next().getRank() != Rank.DEUCE) {
            }
        }
    }

    /**
     * Fades every card in the shared tray. Each bound seat (those in seatsByName) then gets
     * startTurn.
     */
    private void resetOverlaysAndActions() {
        pot.fadeOutAll();
        for (BasePanel panel : seatsByName.values()) {
            panel.startTurn();
        }
    }

    /**
     * Each listed seat shows its rank, with the win sound played once per entry. The local hand
     * also resets its action buttons.
     */
    private void onSeatsUpdated(SeatsUpdatedEvent event) {
        for (ItemListData playerState : event.getSeats()) {
            SoundPlayer.getInstance().playWinSound();
            BasePanel seat = findSeatById(playerState.getUserId().intValue());
            seat.showRank(Numeral.fromValue(playerState.getResult().intValue()));
            if (seat instanceof HandPanel) {
                ((HandPanel) seat).resetActions();
            }
        }
    }

    /**
     * Marks the game over and reveals each listed hand sorted, with its rank. Seats that are not
     * ready get the auto-play button when the rules auto-start. ScreenRefreshTask runs after 2
     * seconds, and the end-of-round countdown runs for the deal seconds.
     */
    private void onGameEnd(SeatsDealtEvent event) {
        gameEnded = true;
        SoundPlayer.getInstance().playWinSound();
        tableStatus = TableState.ENDED;
        for (ItemListData state : event.getSeats()) {
            BasePanel seat = findSeatById(state.getUserId().intValue());
            if (!seat.isReady() && rules.isAutoStart()) {
                seat.showAutoPlayButton();
            }
            List<Card> hole = state.getCards();
            if (hole != null && hole.size() > 0) {
                seat.sortCards(hole);
            }
            seat.showRank(Numeral.fromValue(state.getResult().intValue()));
        }
        hideSeats();
        pot.fadeOutAll();
        stage.addAction(Actions.delay(2.0f, Actions.run(new ScreenRefreshTask(this))));
        showCountdown("Kết thúc\nván", rules.getDealSeconds());
        incrementWinCount();
    }

    /**
     * Adds one to the card bundle total, starting from 1 when the total is null: a total of 4
     * becomes 5. GameState is registered again so listeners see the change. Nothing happens when
     * no bundle is stored.
     */
    private void incrementWinCount() {
        if (session.find(GameState.class).getCards() != null) {
            CardBundle bundle = session.find(GameState.class).getCards();
            if (bundle.getTotal() != null) {
                bundle.setTotal(Integer.valueOf(bundle.getTotal().intValue() + 1));
            } else {
                bundle.setTotal(Integer.valueOf(1));
            }
            GameState state = session.find(GameState.class);
            state.setCards(bundle);
            session.register(GameState.class, state);
        }
    }

    /**
     * SeatsRankedEvent carries the new seated list. The lists are rebuilt from it, the owner flag
     * is set again on the matching entry, and the table returns to WAITING with every panel not
     * ready.
     */
    private void onGameReset(SeatsRankedEvent event) {
        gameEnded = false;
        actionPending = false;
        resultPanel.remove();
        tableStatus = TableState.WAITING;
        for (BasePanel panel : seatsByName.values()) {
            panel.setReady(false);
        }
        playingPlayers.clear();
        seatedPlayers.clear();
        seatedPlayers.addAll(event.getSeats());
        for (ItemListData player : seatedPlayers) {
            if (this.ownerName.equalsIgnoreCase(player.getUsername())) {
                player.setOwner(Boolean.valueOf(true));
            }
        }
        hideCountdown();
        // The last round's hands go before the seats are laid out again, so the ready button the
        // layout offers stays.
        clearSeatHands();
        refreshSeats();
        pot.reset();
        hideSeats();
        updateStatusView();
    }

    /**
     * Puts the table in ENDED with empty player lists and no running actions. Every re-entry and
     * the first build call it, and the next TableStateEvent replaces the state.
     */
    private void resetTable() {
        context.get(ChatDialog.class).showDefaultMessages();
        tableStatus = TableState.ENDED;
        // Clears running actions on the stage's leaf actors, which includes the timer and seat
        // animations.
        clearActionsRecursive(stage.getActors());
        // The rules are read again from the global registry, so a reset picks up the current
        // config when one is registered.
        TlmnConfig currentRules = GlobalServices.getServices().get(ServiceRegistry.class).find(GameConfig.class).getTlmnConfig();
        if (currentRules != null) {
            rules = currentRules;
        }
        for (BasePanel panel : seatsByName.values()) {
            panel.setReady(false);
        }
        playingPlayers.clear();
        seatedPlayers.clear();
        hideCountdown();
        refreshSeats();
        gameEnded = false;
        pot.reset();
        hideSeats();
        clearSeatHands();
    }

    /**
     * The value from getSeconds is used as the seat slot id, and that seat's result is scheduled
     * to hide.
     */
    private void onSeatPass(TimeLeftEvent signEvent) {
        findSeatById(signEvent.getSeconds()).scheduleHideResult();
    }

    /**
     * A new turn index arrived. Each bound seat reacts to the event itself, and FlagCheckTask is
     * scheduled 10 seconds out; the next turn index or hideCountdown cancels it.
     */
    private void onSeatIndex(SeatIndexEvent timeEvent) {
        actionPending = false;
        hideSeats();
        for (BasePanel panel : seatsByName.values()) {
            panel.onSeatIndex(timeEvent);
        }
        timerWidget.clearActions();
        timerWidget.addAction(Actions.delay(10.0f, Actions.run(new FlagCheckTask(this))));
    }

    /**
     * Stops and hides the tip popups on all five panels, occupied or not, and hides anything in
     * overlays.
     */
    private void hideSeats() {
        for (CountdownLabel overlay : overlays) {
            overlay.setVisible(false);
        }
        for (BasePanel panel : allSeats) {
            panel.tipPopup.stop();
            panel.tipPopup.setVisible(false);
        }
    }

    /**
     * Asks all five panels to hide their overlays, whether or not they are bound.
     */
    private void clearSeatHands() {
        for (BasePanel panel : allSeats) {
            panel.hideOverlays();
        }
    }

    /**
     * Starts the round. Panels with no bound player are hidden, each bound seat is deselected and
     * gets the dealt cards, and the local action panel is hidden.
     */
    private void onRoundStart(DealtCardsEvent roundStartEvent) {
        dialogs.dismissCallbacks();
        tableStatus = TableState.PLAYING;
        if (tableStatus == TableState.PLAYING) {
            for (BasePanel panel : allSeats) {
                if (panel.getResult() == null) {
                    panel.setVisible(false);
                }
            }
        }
        for (BasePanel panel : seatsByName.values()) {
            panel.getModel().setSelected(false);
            if (localSeat != null) {
                ((HandPanel) localSeat).hideActionPanel();
            }
            SoundPlayer.getInstance().playDealCardSound();
            // Every bound seat receives the same dealt collection through a raw cast; each panel
            // decides how to show it.
            panel.dealCards((Collection) roundStartEvent.getCards());
        }
        updateStatusView();
    }

    /**
     * Entries during PLAYING become spectators and the status view is left alone. During STARTING
     * or WAITING they join the seated list with the owner flag applied. In ENDED or RESTARTING the
     * event is ignored.
     */
    private void onUserEnter(NewUserEnterEvent event) {
        switch (tableStatus) {
            case PLAYING:
                playingPlayers.add(event.getUser());
                refreshSeats();
                break;
            case STARTING:
            case WAITING:
                seatedPlayers.add(event.getUser());
                for (ItemListData player : seatedPlayers) {
                    if (this.ownerName.equalsIgnoreCase(player.getUsername())) {
                        player.setOwner(Boolean.valueOf(true));
                    }
                }
                refreshSeats();
                updateStatusView();
                break;
            default:
                break;
        }
    }

    /**
     * The owner's name comes from the seated entry whose user id matches. With no match, ownerName
     * keeps its old value. The second loop stops at the first entry with that name, so each event
     * refreshes the seats at most once.
     */
    private void onNewOwner(NewRoomOwnerEvent event) {
        for (ItemListData playerState : seatedPlayers) {
            if (playerState.getUserId().intValue() == event.getOwnerId()) {
                this.ownerName = playerState.getUsername();
            }
        }
        for (ItemListData playerState : seatedPlayers) {
            if (this.ownerName.equalsIgnoreCase(playerState.getUsername())) {
                findSeatByName(this.ownerName).setOwner(true);
                playerState.setOwner(Boolean.valueOf(true));
                refreshSeats();
                updateStatusView();
                break;
            }
        }
    }

    /**
     * When the local seat's slot equals the leaving user's id (say both are 7), the batch from
     * this event on is returned. Otherwise the first entry with that id is removed from
     * playingPlayers (PLAYING or ENDED) or from seatedPlayers (the waiting states), and an empty
     * list is returned.
     */
    private List<Message> onUserLeave(UserLeaveEvent leaveEvent, List<Message> messages) {
        ItemListData netPlayer = leaveEvent.getUser();
        BasePanel panel = findSeatByName(profile.getDetail());
        if (netPlayer != null) {
            if (panel != null && panel.getSlot() == netPlayer.getUserId().intValue())
                return messages.subList(messages.indexOf(leaveEvent), messages.size());
            switch (tableStatus) {
                case PLAYING:
                case ENDED:
                    Iterator<ItemListData> itr1 = playingPlayers.iterator();
                    while (itr1.hasNext()) {
                        ItemListData player = itr1.next();
                        if (Objects.equals(player.getUserId(), netPlayer.getUserId())) {
                            itr1.remove();
                            break;
                        }
                    }
                    refreshSeats();
                    break;
                case STARTING:
                case RESTARTING:
                case WAITING:
                    Iterator<ItemListData> itr2 = seatedPlayers.iterator();
                    while (itr2.hasNext()) {
                        ItemListData player = itr2.next();
                        if (Objects.equals(player.getUserId(), netPlayer.getUserId())) {
                            itr2.remove();
                            break;
                        }
                    }
                    refreshSeats();
                    updateStatusView();
                    break;
                default:
                    break;
            }
        }
        return Collections.emptyList();
    }

    /**
     * Marks the user named in the event as ready, on the panel when it is not yet ready and on
     * every seated entry with that id.
     */
    private void onUserKick(UserKickEvent userKickEvent) {
        Integer userId = userKickEvent.getUser().getUserId();
        if (userId != null) {
            BasePanel seat = findSeatById(userId.intValue());
            if (seat != null && !seat.isReady()) {
                seat.markReady();
            }
            for (ItemListData player : seatedPlayers) {
                if (player.getUserId().intValue() == userId.intValue()) {
                    player.setReady(true);
                }
            }
            updateStatusView();
        }
    }

    private void onUserContinue(GameUserContinueEvent event) {
        ((HandPanel) localSeat).hideActionPanel();
    }

    /**
     * Clears the ready mark on that user's panel. On the data entry, ready is set only when at
     * least two are seated: with one seated it becomes false.
     */
    private void onUserSeat(UserSeatEvent event) {
        Integer userId = event.getUser().getUserId();
        if (userId != null) {
            BasePanel seat = findSeatById(userId.intValue());
            if (seat != null) {
                seat.setReady(false);
            }
            for (ItemListData player : seatedPlayers) {
                if (player.getUserId().intValue() == userId.intValue()) {
                    if (seatedPlayers.size() >= 2) {
                        player.setReady(true);
                    } else {
                        player.setReady(false);
                    }
                }
            }
            updateStatusView();
        }
    }

    private void onObjectList(ObjectListEvent event) {
        List<Object> objects = event.getItems();
        if (objects != null && objects.size() > 0) {
        }
    }

    /**
     * Widens the int bet to long; it is 0 until a TableStateEvent has set roomState.
     */
    protected long getBet() {
        return roomState != null ? roomState.getBet().intValue() : 0L;
    }

    /**
     * Applies a full snapshot of the table. The bet info must be present. Both state groups
     * rebuild the player lists and take the owner from ownerId. Only PLAYING and ENDED also
     * restore spectators, the current turn, per-slot state, the local hand and the cards on the
     * table.
     */
    private void applyTableState(TableStateEvent tableStateEvent) {
        this.tableStatus = tableStateEvent.getState();
        this.roomState = tableStateEvent.getBetInfo();
        Integer ownerId = roomState.getOwnerId();
        updateStakeInfo(roomState.getBet());
        switch (this.tableStatus) {
            case PLAYING:
            case ENDED:
                List<PlayerSlot> slots = tableStateEvent.getActions();
                seatedPlayers.clear();
                seatedPlayers.addAll(tableStateEvent.getPlayers());
                for (ItemListData player : seatedPlayers) {
                    if (ownerId != null && ownerId.equals(player.getUserId())) {
                        this.ownerName = player.getUsername();
                    }
                    if (this.ownerName.equalsIgnoreCase(player.getUsername())) {
                        player.setOwner(Boolean.valueOf(true));
                    }
                }
                playingPlayers.clear();
                if (tableStateEvent.getSpectators() != null) {
                    playingPlayers.addAll(tableStateEvent.getSpectators());
                }
                refreshSeats();
                Range range = tableStateEvent.getRound();
                if (range != null) {
                    // The range's min is used as the seat slot of the current turn, and its max is
                    // the value passed to that seat's tip.
                    BasePanel panel = findSeatById(range.getMin().intValue());
                    panel.showTip(range.getMax().intValue());
                    panel.onSeatIndex(new SeatIndexEvent(range.getMin().intValue()));
                }
                // Each slot must belong to a bound seat. Only SeatPanels take the round state, and
                // only the local HandPanel gets the snapshot hand when it is non-empty.
                for (PlayerSlot seat : slots) {
                    BasePanel panel = findSeatById(seat.getId());
                    if (panel instanceof SeatPanel) {
                        panel.onRoundState(seat);
                    }
                    if (seat.getReady() != null) {
                        panel.scheduleHideResult();
                    }
                    if (seat.getBet() != null) {
                        panel.showRank(Numeral.fromValue(seat.getBet().intValue()));
                    }
                    if (panel instanceof HandPanel) {
                        Collection<Card> hand = tableStateEvent.getHand();
                        if (hand != null && hand.size() > 0) {
                            ((HandPanel) panel).setCards(hand);
                        }
                    }
                }

                // Rebuilds the actors for the cards on the table through cardFactory and puts them
                // in the shared tray.
                if (tableStateEvent.getTableCards() != null) {
                    List<ModelActor> cardTiles = new ArrayList<>(tableStateEvent.getTableCards().size());
                    for (Card c : tableStateEvent.getTableCards()) {
                        cardTiles.add(cardFactory.createActor(c));
                    }
                    pot.addCards(cardTiles);
                }
                updateStatusView();
                break;
            case RESTARTING:
            case STARTING:
            case WAITING:
                seatedPlayers.clear();
                playingPlayers.clear();
                seatedPlayers.addAll(tableStateEvent.getPlayers());
                for (ItemListData player : seatedPlayers) {
                    if (ownerId != null && ownerId.equals(player.getUserId())) {
                        this.ownerName = player.getUsername();
                    }
                    if (this.ownerName.equalsIgnoreCase(player.getUsername())) {
                        player.setOwner(Boolean.valueOf(true));
                    }
                }
                hideSeats();
                refreshSeats();
                updateStatusView();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the seat binding from scratch. It clears the maps and the five panels, then uses
     * one of two layouts: an observer layout when the local user is not seated, and a layout
     * centred on the local seat otherwise.
     */
    private synchronized void refreshSeats() {
        int spectatorIndex = 0;
        // The sort comes first, so ownIndex is the local player's position in the sorted list. It
        // stays at the list size when the local user is not seated.
        Collections.sort(seatedPlayers, seatComparator);
        ownPlayer = null;
        int ownIndex = 0;
        for (ItemListData p : seatedPlayers) {
            if (p.getUsername().equals(profile.getDetail())) {
                ownPlayer = p;
                break;
            }
            ownIndex++;
        }
        // The visibility pass runs before the results are cleared. During PLAYING it reads the
        // previous binding: a panel empty in the last layout is hidden.
        for (BasePanel seat : allSeats) {
            if (this.tableStatus == TableState.PLAYING && seat.getResult() == null) {
                seat.setVisible(false);
            } else {
                seat.setVisible(true);
            }
        }
        seatsByName.clear();
        seatsById.clear();
        this.topSeat.setResult((Session) null);
        this.bottomSeat.setResult((Session) null);
        this.leftSeat.setResult((Session) null);
        this.rightSeat.setResult((Session) null);
        this.localSeat.setResult((Session) null);
        this.bottomSeat.setVisible(false);
        localSeat.setVisible(false);
        this.topSeat.clearSeat();
        this.bottomSeat.clearSeat();
        this.leftSeat.clearSeat();
        this.rightSeat.clearSeat();
        this.localSeat.clearSeat();
        // Observer layout. One seated player goes to the top; two go to right and left; three to
        // right, top and left; four or more fill bottom, right, top and left, and only the first
        // four are bound.
        if (ownPlayer == null) {
            if (seatedPlayers.size() > 4) {
            }
            if (seatedPlayers.size() < 2) {
            }
            bottomSeat.setVisible(true);
            Iterator<ItemListData> iterator = seatedPlayers.iterator();
            if (seatedPlayers.size() != 0) {
                if (seatedPlayers.size() == 1) {
                    bindPlayerToSeat(iterator.next(), topSeat, true);
                } else if (seatedPlayers.size() == 2) {
                    bindPlayerToSeat(iterator.next(), rightSeat, true);
                    bindPlayerToSeat(iterator.next(), leftSeat, true);
                } else if (seatedPlayers.size() == 3) {
                    bindPlayerToSeat(iterator.next(), rightSeat, true);
                    bindPlayerToSeat(iterator.next(), topSeat, true);
                    bindPlayerToSeat(iterator.next(), leftSeat, true);
                } else {
                    bindPlayerToSeat(iterator.next(), bottomSeat, true);
                    bindPlayerToSeat(iterator.next(), rightSeat, true);
                    bindPlayerToSeat(iterator.next(), topSeat, true);
                    bindPlayerToSeat(iterator.next(), leftSeat, true);
                }
            }
            Collections.sort(playingPlayers, seatComparator);
            for (ItemListData p : playingPlayers) {
                if (p.getUsername().equals(profile.getDetail())) {
                    ownSpectator = p;
                    break;
                }
                spectatorIndex++;
            }
            // The local spectator sits at the bottom with touch disabled. With exactly two
            // spectators, the other one goes to the top: when the local one is at index 0,
            // ++spectatorIndex % 2 picks index 1, and index 1 picks index 0.
            if (seatedPlayers.size() < 4) {
                if (ownSpectator != null) {
                    bindPlayerToSeat(ownSpectator, bottomSeat, false);
                    bottomSeat.setTouchable(Touchable.disabled);
                    bottomSeat.setSpectator(true);
                    if (playingPlayers.size() == 2) {
                        ItemListData playerState = playingPlayers.get(++spectatorIndex % 2);
                        bindPlayerToSeat(playerState, topSeat, false);
                        topSeat.getModel().setSpectating(true);
                    }
                    return;
                }
                // Without a local spectator, the first one or two spectators go to the bottom and
                // top seats and are marked as spectating.
                if (playingPlayers != null && playingPlayers.size() > 0) {
                    switch (playingPlayers.size()) {
                        case 1:
                            bindPlayerToSeat(playingPlayers.get(0), bottomSeat, false);
                            bottomSeat.getModel().setSpectating(true);
                            return;
                        case 2:
                            bindPlayerToSeat(playingPlayers.get(0), bottomSeat, false);
                            bottomSeat.getModel().setSpectating(true);
                            bindPlayerToSeat(playingPlayers.get(1), topSeat, false);
                            topSeat.getModel().setSpectating(true);
                            return;
                        default:
                            return;
                    }
                }
            }
            return;
        }
        // Seated layout. The local panel shows the local session and profile, and its slot is the
        // local user's id.
        localSeat.setVisible(true);
        ((HandPanel) localSeat).hideActionPanel();
        localSeat.setActive(true);
        localSeat.setResult(balanceInfo);
        localSeat.setDetail(profile);
        localSeat.setSlot(ownPlayer.getUserId().intValue());
        if (ownerName != null && ownerName.equalsIgnoreCase(localSeat.getResult().getKey())) {
            localSeat.setOwner(true);
        }
        // While waiting, the take button appears only when the rules auto-start, the local seat
        // and its data are both not ready, ownerName is not empty and at least two are seated.
        // Otherwise the actions reset. A ready data entry then marks the panel ready.
        if (this.tableStatus == TableState.WAITING) {
            if (rules.isAutoStart() && !localSeat.isReady() && !ownerName.equalsIgnoreCase("") && seatedPlayers.size() >= 2 && !ownPlayer.isReady()) {
                ((HandPanel) localSeat).showTakeButton();
            } else {
                ((HandPanel) localSeat).resetActions();
            }
            if (ownPlayer.isReady() && !localSeat.isReady()) {
                localSeat.markReady();
            }
        }
        seatsByName.put(ownPlayer.getUsername(), localSeat);
        seatsById.put(ownPlayer.getSeatIndex(), localSeat);
        Collections.sort(playingPlayers, seatComparator);
        // Other players are placed clockwise, starting after the local player.
        switch (seatedPlayers.size()) {
            // With two seated, the opponent sits at the top. One or two spectators are put on the
            // right and left seats and dimmed there.
            case 2:
                bindPlayerToSeat(seatedPlayers.get((ownIndex + 1) % 2), topSeat, true);
                if (playingPlayers.size() == 1) {
                    bindPlayerToSeat(playingPlayers.get(0), rightSeat, false);
                    this.rightSeat.setSpectator(true);
                    this.rightSeat.getModel().setDimmed(true);
                    break;
                }
                if (playingPlayers.size() == 2) {
                    bindPlayerToSeat(playingPlayers.get(0), rightSeat, false);
                    bindPlayerToSeat(playingPlayers.get(1), leftSeat, false);
                    this.rightSeat.setSpectator(true);
                    this.leftSeat.setSpectator(true);
                    this.leftSeat.getModel().setDimmed(true);
                    this.rightSeat.getModel().setDimmed(true);
                }
                break;
            case 3:
                // Counting clockwise from the local player: with ownIndex 1 of 3, right gets index
                // (1+1)%3 = 2 and left gets index (1+2)%3 = 0.
                bindPlayerToSeat(seatedPlayers.get((ownIndex + 1) % 3), rightSeat, true);
                bindPlayerToSeat(seatedPlayers.get((ownIndex + 2) % 3), leftSeat, true);
                if (playingPlayers.size() == 1) {
                    bindPlayerToSeat(playingPlayers.get(0), topSeat, false);
                    this.topSeat.setSpectator(true);
                }
                break;
            case 4:
                bindPlayerToSeat(seatedPlayers.get((ownIndex + 1) % 4), rightSeat, true);
                bindPlayerToSeat(seatedPlayers.get((ownIndex + 2) % 4), topSeat, true);
                bindPlayerToSeat(seatedPlayers.get((ownIndex + 3) % 4), leftSeat, true);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh Session for each binding. Its key is the username, its username field holds
     * the avatar id, its channel holds the nickname, and its level and rank come from level and
     * experience. Only special bindings go into both lookup maps.
     */
    private void bindPlayerToSeat(ItemListData playerState, BasePanel seat, boolean special) {
        seat.setVisible(true);
        Session activeSession = new Session(playerState.getUsername());
        activeSession.setUsername(playerState.getAvatarId());
        activeSession.setChannel(playerState.getNickname());
        activeSession.setLevel(playerState.getLevel());
        activeSession.setRank(playerState.getExperience());
        seat.setActive(true);
        if (playerState.getMoney() != null) {
            // In gold rooms the money goes into the first token field, and in other rooms into the
            // second.
            if (session.find(RoomInfo.class).getCurrencyType().intValue() == CurrencyType.GOLD.getValue())
                activeSession.setToken(new EventEntry(playerState.getMoney(), Long.valueOf(0L), 0L));
            else
                activeSession.setToken(new EventEntry(Long.valueOf(0L), playerState.getMoney(), 0L));
        }
        seat.setResult(activeSession);
        seat.setSlot(playerState.getUserId());
        if (this.ownerName.equalsIgnoreCase(seat.getResult().getKey())) {
            seat.setOwner(true);
        }
        // The ready mark is copied from the data only while the table is WAITING.
        if (this.tableStatus == TableState.WAITING && playerState.isReady() && !seat.isReady()) {
            seat.markReady();
        }
        if (special) {
            seatsById.put(playerState.getSeatIndex(), seat);
            seatsByName.put(playerState.getUsername(), seat);
        }
        // The owner's seat is marked ready as well as owner.
        if (this.ownerName.equalsIgnoreCase(seat.getResult().getKey())) {
            seat.setOwner(true);
            seat.setReady(true);
        }
    }

    /**
     * Linear search by slot (a user id) over the bound seats. It returns null for spectators,
     * empty seats and unknown ids.
     */
    protected BasePanel findSeatById(int id) {
        for (BasePanel panel : seatsByName.values()) {
            if (panel.getSlot() == id) {
                return panel;
            }
        }
        return null;
    }

    protected BasePanel findSeatByName(String name) {
        return seatsByName.get(name);
    }

    /**
     * Looks up a seat by seat index, not by user id.
     */
    protected BasePanel findSeatOfPlayer(int id) {
        return seatsById.get(id);
    }

    public Stage getStage() {
        return stage;
    }

    protected boolean isWaiting() {
        return tableStatus == TableState.WAITING;
    }

    protected List<ItemListData> getSeatedPlayers() {
        return seatedPlayers;
    }

    /**
     * Clears the colour buffer, advances every actor by the frame's delta time, then draws the
     * stage.
     */
    @Override
    public void render() {
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    @Override
    public void pause() {
    }

    /**
     * Cancelling a start returns the table to WAITING and redraws the centre status.
     */
    private void onGameCancel(GameCancelStartEvent event) {
        tableStatus = TableState.WAITING;
        updateStatusView();
    }

    private void onGameStart(GameStartEvent event) {
        tableStatus = TableState.STARTING;
        updateStatusView();
    }

    private void onPlaying(GameStartedEvent startedEvent) {
        tableStatus = TableState.PLAYING;
        updateStatusView();
    }

    /**
     * Picks the centre status from the table state. While waiting, a local owner whose seat is
     * ready gets the start button when two or more are seated, and the waiting image otherwise.
     * Everyone else sees the waiting image. STARTING shows the ready or starting image with the
     * start countdown, and any other state hides everything.
     */
    private void updateStatusView() {
        if (isWaiting()) {
            this.centerButton.remove();
            statusLabel.remove();
            statusImage.remove();
            turnIndicator.setVisible(false);
            List<ItemListData> players = getSeatedPlayers();
            for (ItemListData player : players) {
                if (player.getUsername().equals(profile.getDetail())) {
                    // While scanning for the local entry, its level and experience are copied into
                    // the local session.
                    this.balanceInfo.setLevel(player.getLevel());
                    this.balanceInfo.setRank(player.getExperience());
                    Boolean state = player.isOwner();
                    if (state != null && state && localSeat.isReady()) {
                        if (players.size() >= 2) {
                            tableGroup.addActor(centerButton);
                            statusLabel.remove();
                            statusImage.remove();
                            return;
                        }
                        statusImage.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().waitingForPlayers));
                        statusImage.setSize(TaiXiuTextures.getInstance().waitingForPlayers.getRegionWidth(), TaiXiuTextures.getInstance().waitingForPlayers.getRegionHeight());
                        positionStatusImage();
                        centerButton.remove();
                        return;
                    }
                }
            }
            if (!(ownerName.equalsIgnoreCase(""))) {
                statusImage.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().waitingForPlayers));
                statusImage.setSize(TaiXiuTextures.getInstance().waitingForPlayers.getRegionWidth(), TaiXiuTextures.getInstance().waitingForPlayers.getRegionHeight());
                positionStatusImage();
            } else {
                statusImage.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().waitingForPlayers));
                statusImage.setSize(TaiXiuTextures.getInstance().waitingForPlayers.getRegionWidth(), TaiXiuTextures.getInstance().waitingForPlayers.getRegionHeight());
                positionStatusImage();
            }

            centerButton.remove();
        } else if (tableStatus == TableState.STARTING) {
            if (rules.isAutoStart()) {
                statusImage.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().readyText));
                statusImage.setSize(TaiXiuTextures.getInstance().readyText.getRegionWidth(), TaiXiuTextures.getInstance().readyText.getRegionHeight());
            } else {
                statusImage.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().gameStarting));
                statusImage.setSize(TaiXiuTextures.getInstance().gameStarting.getRegionWidth(), TaiXiuTextures.getInstance().gameStarting.getRegionHeight());
            }
            positionStatusImage();
            hideCountdown();
            // The countdown length comes from the registered game config, not from the TLMN rules.
            turnIndicator.setCountdown(session.find(GameConfig.class).getStartGameCountdownSeconds());
            turnIndicator.setVisible(true);
        } else {
            centerButton.remove();
            statusLabel.remove();
            statusImage.remove();
            turnIndicator.setVisible(false);
        }
    }

    /**
     * Each entry is applied to the seat found by seat index, together with whether the game has
     * ended. Entries for the local seat also update the profile's start and end times, replace its
     * session token and register the profile again. Entries with no seat are skipped.
     */
    protected void onCardsDealt(LeaderboardEvent dealtCardsEvent) {
        SoundPlayer.getInstance().playKoinOutSound();
        for (TimedEvent playerInfo : dealtCardsEvent.getEntries()) {
            BasePanel seat = findSeatOfPlayer(playerInfo.getSlot());
            if (seat != null) {
                seat.applyEvent(playerInfo, gameEnded);
            }
            if (seat instanceof HandPanel) {
                if (playerInfo.getStartTime() != null) {
                    profile.updateStartTime(playerInfo.getStartTime(), playerInfo.getDuration());
                }
                if (playerInfo.getEndTime() != null) {
                    profile.updateEndTime(playerInfo.getEndTime(), playerInfo.getDuration());
                }
                profile.getSession().replaceToken(new EventEntry(
                        profile.getStartTime(), profile.getEndTime(), playerInfo.getDuration()));
                session.register(PlayerState.class, profile);
            }
        }
    }

    /**
     * The label style uses the region as its background.
     */
    private void createStatusNodes(TextureRegion region, BitmapFont font) {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = font;
        style.background = new TextureRegionDrawable(new TextureRegion(region));
        this.statusLabel = new Label("", style);
    }

    /**
     * Creates the seven action buttons, in two styles, that the local HandPanel receives.
     */
    private void setupBetButtons() {
        this.playButton = UiDecorator.createTextButton("Đánh", skin.button2Style);
        this.skipTurnButton = UiDecorator.createTextButton("Bỏ lượt", skin.button1Style);
        this.deselectButton = UiDecorator.createTextButton("Bỏ chọn", skin.button1Style);
        this.surrenderButton = UiDecorator.createTextButton("Xếp", skin.button2Style);
        this.readyButton = UiDecorator.createTextButton("Sẵn sàng", skin.button2Style);
        this.unreadyButton = UiDecorator.createTextButton("Bỏ sẵn sàng", skin.button2Style);
        this.continueButton = UiDecorator.createTextButton("Chơi tiếp", skin.button2Style);
    }

    /**
     * The image starts empty, so this first placement uses a zero size. positionStatusImage
     * centres it again once a drawable and size are set.
     */
    private void createStatusImage() {
        this.statusImage = new Image();
        statusImage.setPosition((getStage().getWidth() - statusImage.getWidth()) / 2,
                (getStage().getHeight() - statusImage.getHeight()) / 2 - 45);
    }

    /**
     * Centres the image 45 pixels below the middle of the stage. It puts the turn indicator 40
     * pixels in from the image's right edge and 3 below it, then adds the image to tableGroup,
     * which moves it to the top of the draw order.
     */
    private void positionStatusImage() {
        statusImage.setPosition((getStage().getWidth() - statusImage.getWidth()) / 2,
                (getStage().getHeight() - statusImage.getHeight()) / 2 - 45);
        turnIndicator.setPosition(statusImage.getX() + statusImage.getWidth() - 40, statusImage.getY() - 3);
        tableGroup.addActor(statusImage);
    }

    /**
     * The centre button uses the first frame of the start animation, is sized 122x58 and is
     * centred on the stage. ButtonCooldownListener handles its taps.
     */
    private void createJoinButton() {
        final ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(TaiXiuTextures.getInstance().startButtonFrames.get(0));
        centerButton = new ImageButton(style);
        centerButton.setSize(122, 58);
        centerButton.setPosition((getStage().getWidth() - centerButton.getWidth()) / 2,
                (getStage().getHeight() - centerButton.getHeight()) / 2);
        centerButton.addListener(new ButtonCooldownListener(this));
    }

    /**
     * Wires a seat view to JoinTableListener, which receives both this screen and the view.
     */
    protected void addSeatListener(final PlayerCard seat) {
        seat.addListener(new JoinTableListener(this, seat));
    }

    /**
     * Sets the game caption from the room's game type and shows the formatted stake. The table
     * number appears in both currency branches, and the currency caption follows the room
     * currency. Every seat view is given the room currency type.
     */
    private void updateStakeInfo(Integer bet) {
        if (session.find(RoomInfo.class).getGameType().intValue() == GameType.TLDL.getId()) {
            gameNameLabel.setText("TLDL");
        } else {
            gameNameLabel.setText("TLMN");
        }
        centerImage.setPosition((stage.getWidth() - centerImage.getWidth()) / 2,
                (stage.getHeight() - centerImage.getHeight()) / 2 + 50);
        if (stakeValueLabel != null) {
            stakeValueLabel.setText(context.get(MoneyFormatter.class).format(bet.intValue()));
        }
        if (moneyValueLabel != null && session.find(RoomInfo.class).getCurrencyType().intValue() == CurrencyType.COIN.getValue()) {
            moneyValueLabel.setText(String.valueOf(session.find(RoomInfo.class).getTableNumber()));
            tableLabel.setVisible(true);
            currencyLabel.setText("Xu:");
        } else {
            moneyValueLabel.setText(String.valueOf(session.find(RoomInfo.class).getTableNumber()));
            tableLabel.setVisible(true);
            currencyLabel.setText("Vàng:");
        }
        topSeatView.setTeamId(session.find(RoomInfo.class).getCurrencyType());
        leftSeatView.setTeamId(session.find(RoomInfo.class).getCurrencyType());
        rightSeatView.setTeamId(session.find(RoomInfo.class).getCurrencyType());
        bottomSeatView.setTeamId(session.find(RoomInfo.class).getCurrencyType());
        localSeatView.setTeamId(session.find(RoomInfo.class).getCurrencyType());
    }

    /**
     * Only detaches tableGroup from its parent, so the actors stay built while the screen object
     * exists.
     */
    @Override
    public void dispose() {
        this.tableGroup.remove();
    }

    /**
     * Returns the same group that onEnter adds to the host.
     */
    @Override
    protected Group createRoot() {
        return tableGroup;
    }
}
