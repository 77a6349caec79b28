/*
 * Runs one multiplayer chip-betting table as a libGDX stage screen. The first onEnter builds every
 * widget, and after that server messages arrive through processMessages, which routes each one to
 * a handler. The handlers update the phase held in state, the players list, ten seat panels, the
 * central BetBoard and the local balance stored in the registered PlayerState. layoutSeats is the
 * hub: it sorts players, binds them to panels, refills the static seat maps read by findSeatById
 * and the settlement loops, and reattaches each user's chip tallies from betsBySeatId. onEnter
 * must run before any message arrives, since the handlers use the widgets it creates.
 */
package game.client.table3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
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
import com.badlogic.gdx.utils.Array;

import game.client.GlobalServices;
import game.client.lobby.Currency;
import game.client.lobby.CurrencyType;
import game.client.lobby.GameType;
import game.client.config.GameConfig;
import game.client.config.OeConfig;
import game.client.service.ServiceLocator;
import game.client.registry.Message;
import game.client.session.EventEntry;
import game.client.session.PlayerState;
import game.client.session.Session;
import game.client.session.TimedEvent;
import game.client.a.services.ServiceListener;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.CardBundle;
import game.client.a.services.lobby.GameState;
import game.client.a.services.message.GameMessage;
import game.client.a.services.message.MessageBatch;
import game.client.model.ItemListData;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.common.MoneyFormatter;
import game.client.assets.AssetLibrary;
import game.client.assets.MenuAtlasHolder;
import game.client.assets.SoundPlayer;
import game.client.assets.TaiXiuTextures;
import game.client.status.EmptyEvent;
import game.client.status.FlagEvent;
import game.client.status.StatusHolder;
import game.client.event2.NoopEvent;
import game.client.event.message.LabelEvent;
import game.client.event.message.LeaderboardEvent;
import game.client.event.message.UserInfoEvent;
import game.client.event.message.ValueEvent;
import game.client.event3.TableBetEvent;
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
import game.client.login.AuthMethod;
import game.client.login.NettyLoginCommander;
import game.client.net.sender.request.GameActions;
import game.client.hud.ScoreGroup;
import game.client.screen.state.ScreenSize;
import game.client.screen.state.StageScreen;
import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;
import game.client.ui.dialog.PopupManager;
import game.client.digits.MapActorFactory;
import game.client.bet.SicBoPanel;
import game.client.tablebet.action.OeActions;
import game.client.event3.CaiNewEvent;
import game.client.event3.GameFinishedEvent;
import game.client.event3.GameResultEvent;
import game.client.event3.GameStateEvent;
import game.client.event3.MasterAllInEvent;
import game.client.event3.MasterCancelEvent;
import game.client.event3.MasterRequestEvent;
import game.client.event3.MasterSellEvenEvent;
import game.client.event3.MasterSellOddEvent;
import game.client.event3.NoCaiEvent;
import game.client.event3.RestartedEvent;
import game.client.event3.ReturnBetEvent;
import game.client.event3.StartBetEvent;
import game.client.event3.StopBetEvent;
import game.client.event3.UpdateBetEvent;
import game.client.event3.UserBetEvent;
import game.client.event3.UserResetBetEvent;
import game.client.tablebet.oe.model.HandBet;
import game.client.tablebet.oe.model.HandBetPosition;
import game.client.tablebet.oe.model.IntPair;
import game.client.tablebet.oe.model.IntegerHolder;
import game.client.tablebet.oe.model.OeAction;
import game.client.tablebet.oe.model.OeActionType;
import game.client.tablebet.oe.model.OeBet;
import game.client.tablebet.oe.model.OeChip;
import game.client.tablebet.oe.model.OeCombo;
import game.client.tablebet.oe.model.OeKind;
import game.client.tablebet.oe.model.OeState;
import game.client.clock.ClockType;
import game.client.ui.BalanceDisplay;
import game.client.ui.BetPanel;
import game.client.ui.ChipGroup;
import game.client.clock.panel.ClockActionPanel;
import game.client.clock.panel.ClockPanel;
import game.client.clock.panel.ClockPanelBase;
import game.client.loading.UiDecorator;
import game.client.loading.WidgetFactory;
import game.client.home.screen.HomeScreen;
import game.client.mailbox.ui.LobbyScreen;
import game.client.ui.login.LoginScreen;
import game.client.chat.ChatDialog;
import game.client.chat.CountdownDisplay;
import game.client.chat.EffectLayer;
import game.client.chat.FrameAnimationActor;
import game.client.chat.PlayerCard;
import game.client.chat.ResultInfoPresenter;
import game.client.chat.SpeechBubble;
import game.client.chat.SweepTimer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Listens for PlayerState changes through onChanged and onReset, which swap userData and
 * tableContext. StageScreen receives the table group from createRoot, and render drives the stage
 * each frame.
 */
public class TableScreen extends StageScreen implements ServiceListener<PlayerState> {

    /**
     * Seat panel per username, refilled by layoutSeats and bindPlayerToSeat. It is static so the
     * static findSeatById can scan it. Every settlement loop walks its values, so only panels
     * bound in the latest layout take part in payouts.
     */
    private static final Map<String, ClockPanelBase> playersByName = new HashMap<>(10);
    /**
     * Seat panel keyed by each player's getSlot() value rather than by user id. Only onLeaderboard
     * reads it, through findSeatByPlayerId, because leaderboard entries carry a slot.
     */
    private static final Map<Integer, ClockPanelBase> playersById = new HashMap<>(10);
    // bets placed per player id, kept across seat re-layouts within a round
    private static final Map<Integer, Map<OeKind, Map<OeChip, Integer>>> betsBySeatId = new HashMap<>(10);
    /**
     * True once the local player has bet in this round (applyUserBet). While it is set,
     * removeDialogs leaves BetPanel actors on the stage. onNewRound and resetTable clear it.
     */
    private boolean reserved;
    /**
     * Nine other-player panels, named by the clock position given to their ClockPanel. layoutSeats
     * decides which user sits in which, so a field does not map to a fixed player.
     */
    private ClockPanelBase seat12;
    private ClockPanelBase seat11;
    private ClockPanelBase seat2;
    private ClockPanelBase seat3;
    private ClockPanelBase seat4;
    private ClockPanelBase seat6;
    private ClockPanelBase seat8;
    private ClockPanelBase seat9;
    private ClockPanelBase seat10;
    /**
     * Panel for the local player. layoutSeats binds currentPlayer here whenever the local user is
     * listed, and the bet, reset and refund handlers treat its counts as the local player's chips
     * and balance.
     */
    private ClockActionPanel bankerSeat;
    /**
     * Sweep timer at the centre of the table. hideCountdown stops and hides it.
     */
    private SweepTimer countdown;
    /**
     * Central betting board. Every chip move, payout and result animation goes through it, and it
     * receives the six chip areas built in onEnter.
     */
    private BetBoard resultPanel;
    private Image placeholderImage;
    private Label moneyLabel;
    private Label coinLabel;
    private Image backgroundImage;
    /**
     * Round countdown shown beside the status image while the table is starting and after a round
     * ends. hideCountdown hides it together with the sweep timer.
     */
    private CountdownDisplay roundInfo;
    /**
     * Player-list entry whose username equals tableContext.getKey(), set by layoutSeats. Null
     * means the local user is only watching: refreshButtons then shows the spectating image and
     * layoutSeats uses the spectator seating.
     */
    ItemListData currentPlayer;
    private Label betLabel;
    private BalanceDisplay currencyIcon;
    private Label tableLabel;
    /**
     * Taken from the last GameStateEvent. getFirst() is the user id whose username goes into
     * selfName, and getSecond() is the per-unit amount returned by getMultiplier and shown by
     * setCoinDisplay. It is null until that event arrives.
     */
    private IntPair tableInfo;
    /**
     * One avatar card per panel. betChip10 goes to the local panel and is the origin of the local
     * player's chip animations; the other nine go to the clock panels.
     */
    private PlayerCard betChip1;
    private PlayerCard betChip2;
    private PlayerCard betChip3;
    private PlayerCard betChip4;
    private PlayerCard betChip5;
    private PlayerCard betChip6;
    private PlayerCard betChip7;
    private PlayerCard betChip8;
    private PlayerCard betChip9;
    private PlayerCard betChip10;
    private Label currencyLabel;
    /**
     * False until the first onEnter has built the widgets. Later entries only reset the table, and
     * isActive reports this flag.
     */
    boolean started;
    /**
     * refreshButtons adds this to root only when the table is waiting, the local player is host
     * and at least two players are listed.
     */
    public Button joinButton;
    public Button secondaryButton;
    public Image statusImage;
    /**
     * User id of the seat highlighted as banker. setBanker and applyGameState set it; resetBanker
     * and resetTable clear it. settleRound unboxes it whenever any seat is master.
     */
    public Integer bankerPlayerId;
    /**
     * Current table phase, written by the event handlers. resetTable sets ENDED during the first
     * onEnter. This matters because onUserEnter and onUserLeave switch on it, and a switch over a
     * null enum throws.
     */
    OeState state;
    private ChipGroup cardPile;
    /**
     * Sort order applied to players in layoutSeats. Every other player's seat follows from this
     * order.
     */
    protected final Comparator<ItemListData> seatOrder = new SeatComparator(this);
    /**
     * All ten panels in a fixed order, with the local panel sixth. resetSeats, clearSeatHighlights
     * and anySeatActive walk this list, so they also reach panels nobody is bound to.
     */
    private final List<ClockPanelBase> seats = new ArrayList<>();
    /**
     * Users at the table. GameStateEvent and RestartedEvent replace it wholesale, onUserEnter
     * grows it, onUserLeave shrinks it, and every layout re-sorts it in place.
     */
    private final List<ItemListData> players = new ArrayList<>(10);
    private final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(TableScreen.class);
    /**
     * Username of the room owner, learned in applyGameState or onNewRoomOwner. Every entry and
     * panel whose name matches it is marked host. The empty string, restored on each onEnter,
     * means no owner is known; layoutSeats and refreshButtons test for that.
     */
    public String selfName = "";
    /**
     * True from GameFinishedEvent until RestartedEvent or resetTable. onLeaderboard passes it to
     * each panel's applyEvent.
     */
    private boolean roundEnded = false;
    /**
     * Cleared at round end, new round and reset. Its sum is passed to the event dispatcher for
     * every TableBetEvent.
     */
    Map<Integer, Integer> pendingPayouts = new HashMap<>();
    private final AssetLibrary resources;
    private final ScreenSize layout;
    final GameActions music;
    final OeActions sessionManager;
    /**
     * Shared registry. The handlers look up GameConfig, GameState and RoomInfo here and
     * re-register changed objects so other listeners see them.
     */
    private final ServiceRegistry dataStore;
    /**
     * Local player state. onChanged replaces it and onReset nulls it. addCoins reads a fresh copy
     * from the global registry instead of this field.
     */
    private PlayerState userData;
    private final ResultInfoPresenter gameManager;
    /**
     * Local session. Its getKey() is the local username that layoutSeats and onUserLeave use to
     * find the local player, and layoutSeats binds it to the local panel.
     */
    private Session tableContext;
    private final AssetManager assetManager;
    private final PopupManager dialogs;
    final MessageToast toast;
    private final LoadingSpinner busyIndicator;
    private final ScoreGroup gameClient;
    /**
     * Holds every table actor. onEnter attaches it to the ScoreGroup on each entry, createRoot
     * hands it to StageScreen, and dispose detaches it.
     */
    private final Group root;
    /**
     * Table timing and count settings. getMaxPlayers feeds the betting countdown, getMaxBet the
     * win animation, getCommissionPercent the stop-bet countdown, and getMinBet the post-round
     * countdown. It is read here and read again in onEnter if still null.
     */
    private OeConfig bettingConfig;

    /**
     * Only resolves services; widgets are built in the first onEnter, so fields such as
     * resultPanel stay null until then. dataStore must be set before userData, and userData before
     * tableContext, since each is read from the one before.
     */
    public TableScreen(ServiceLocator serviceLocator) {
        super(serviceLocator);
        this.resources = serviceLocator.get(AssetLibrary.class);
        this.layout = serviceLocator.get(ScreenSize.class);
        this.music = serviceLocator.get(GameActions.class);
        this.sessionManager = serviceLocator.get(OeActions.class);
        this.dataStore = serviceLocator.get(ServiceRegistry.class);
        this.userData = dataStore.find(PlayerState.class);
        this.gameManager = new ResultInfoPresenter(serviceLocator);
        tableContext = userData.getSession();
        assetManager = serviceLocator.get(AssetManager.class);
        dialogs = serviceLocator.get(PopupManager.class);
        toast = serviceLocator.get(MessageToast.class);
        busyIndicator = serviceLocator.get(LoadingSpinner.class);
        gameClient = serviceLocator.get(ScoreGroup.class);
        root = new Group();
        bettingConfig = dataStore.find(GameConfig.class).getOeConfig();
    }

    /**
     * Leaves the room through GameActions, shows the busy spinner, and clears dialogs and overlays
     * from the shared stage.
     */
    @Override
    public void resume() {
        music.leaveRoom();
        busyIndicator.show(2);
        removeDialogs();
    }

    /**
     * Fixed identifier for this screen.
     */
    @Override
    public String getName() {
        return "game.xd";
    }

    /**
     * On every entry it clears selfName and re-attaches root. The first entry builds the whole
     * table. Later entries only reset it and reload chat, because the widgets and the seat list
     * already exist.
     */
    @Override
    protected void onEnter(game.client.screen.state.GameState args) {
        selfName = "";
        gameClient.addActor(root);
        if (started) {
            resetTable();
            SoundPlayer.getInstance().playChangeScreenSound();
            loadChatMessages(context.get(ChatDialog.class));
        } else {
            // First entry: pending popup callbacks are dropped, and the chat dialog is built and
            // emptied before the table's chat history is loaded into it.
            dialogs.dismissCallbacks();

            ChatDialog chatDialog = context.get(ChatDialog.class);
            chatDialog.buildUi();
            chatDialog.clearMessages();
            chatDialog.handleBack();

            loadChatMessages(chatDialog);

            // Both lists are emptied so that seats ends up with exactly the ten panels created
            // below.
            players.clear();

            seats.clear();

            TextureRegion avatarRegion = TaiXiuTextures.getInstance().bankerIcon;
            TextureRegion playerAvatar = TaiXiuTextures.getInstance().bankerIcon;
            TextureRegion plusButtonRegion = TaiXiuTextures.getInstance().inviteIcon;
            BitmapFont bitmapFont = resources.getDefaultFont();
            TextureRegion playerBackgroundRegion = TaiXiuTextures.getInstance().avatarBackgroundAlt;
            TextureRegionDrawable playerBackground = new TextureRegionDrawable(new TextureRegion(playerBackgroundRegion));
            TextureRegionDrawable avatarDrawable = new TextureRegionDrawable(new TextureRegion(avatarRegion));
            TextureRegionDrawable avatarDrawable2 = new TextureRegionDrawable(new TextureRegion(playerAvatar));
            TextureRegionDrawable avatarDrawable3 = new TextureRegionDrawable(new TextureRegion(TaiXiuTextures.getInstance().bankerIcon));
            CardAtlas cardAtlas = assetManager.get(AssetLibrary.chipsLangPath, CardAtlas.class);
            // Every card shares one background, font and set of avatar drawables. The first nine
            // take an extra true argument; betChip10, the local player's card, does not.
            betChip1 = new PlayerCard(playerBackground, resources.coinTop, resources.xuIcon, bitmapFont, bitmapFont, avatarDrawable, avatarDrawable2, avatarDrawable3, true);
            betChip2 = new PlayerCard(playerBackground, resources.coinTop, resources.xuIcon, bitmapFont, bitmapFont, avatarDrawable, avatarDrawable2, avatarDrawable3, true);
            betChip3 = new PlayerCard(playerBackground, resources.coinTop, resources.xuIcon, bitmapFont, bitmapFont, avatarDrawable, avatarDrawable2, avatarDrawable3, true);
            betChip4 = new PlayerCard(playerBackground, resources.coinTop, resources.xuIcon, bitmapFont, bitmapFont, avatarDrawable, avatarDrawable2, avatarDrawable3, true);
            betChip5 = new PlayerCard(playerBackground, resources.coinTop, resources.xuIcon, bitmapFont, bitmapFont, avatarDrawable, avatarDrawable2, avatarDrawable3, true);
            betChip6 = new PlayerCard(playerBackground, resources.coinTop, resources.xuIcon, bitmapFont, bitmapFont, avatarDrawable, avatarDrawable2, avatarDrawable3, true);
            betChip7 = new PlayerCard(playerBackground, resources.coinTop, resources.xuIcon, bitmapFont, bitmapFont, avatarDrawable, avatarDrawable2, avatarDrawable3, true);
            betChip8 = new PlayerCard(playerBackground, resources.coinTop, resources.xuIcon, bitmapFont, bitmapFont, avatarDrawable, avatarDrawable2, avatarDrawable3, true);
            betChip9 = new PlayerCard(playerBackground, resources.coinTop, resources.xuIcon, bitmapFont, bitmapFont, avatarDrawable, avatarDrawable2, avatarDrawable3, true);
            betChip10 = new PlayerCard(playerBackground, resources.coinTop, resources.xuIcon, bitmapFont, bitmapFont, avatarDrawable, avatarDrawable2, avatarDrawable3);
            // Each card gets its own drawable wrappers, but all of them share the same texture
            // regions from TaiXiuTextures.
            betChip1.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(plusButtonRegion)));
            betChip3.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(plusButtonRegion)));
            betChip4.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(plusButtonRegion)));
            betChip5.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(plusButtonRegion)));
            betChip6.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(plusButtonRegion)));
            betChip7.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(plusButtonRegion)));
            betChip8.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(plusButtonRegion)));
            betChip9.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(plusButtonRegion)));
            betChip2.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(plusButtonRegion)));
            betChip10.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(plusButtonRegion)));
            betChip1.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().hoverCard));
            betChip3.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().hoverCard));
            betChip4.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().hoverCard));
            betChip5.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().hoverCard));
            betChip6.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().hoverCard));
            betChip7.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().hoverCard));
            betChip8.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().hoverCard));
            betChip9.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().hoverCard));
            betChip2.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().hoverCard));
            betChip10.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().hoverCard));
            // Each listener holds this screen and its card. betChip10 on the local panel gets
            // none.
            addChipListener(betChip1);
            addChipListener(betChip3);
            addChipListener(betChip4);
            addChipListener(betChip5);
            addChipListener(betChip6);
            addChipListener(betChip7);
            addChipListener(betChip8);
            addChipListener(betChip9);
            Label.LabelStyle style = new Label.LabelStyle();
            style.font = bitmapFont;
            style.fontColor = Color.WHITE;
            // Ten identical speech bubbles, one per panel. Pairing with the panels below is not in
            // numeric order; for example seat11 takes chatBubble9 and effectLayer9.
            SpeechBubble chatBubble1 = new SpeechBubble(layout, 20, 150.0F, resources.bgMessage, null, style);
            SpeechBubble chatBubble2 = new SpeechBubble(layout, 20, 150.0F, resources.bgMessage, null, style);
            SpeechBubble chatBubble3 = new SpeechBubble(layout, 20, 150.0F, resources.bgMessage, null, style);
            SpeechBubble chatBubble4 = new SpeechBubble(layout, 20, 150.0F, resources.bgMessage, null, style);
            SpeechBubble chatBubble5 = new SpeechBubble(layout, 20, 150.0F, resources.bgMessage, null, style);
            SpeechBubble chatBubble6 = new SpeechBubble(layout, 20, 150.0F, resources.bgMessage, null, style);
            SpeechBubble chatBubble7 = new SpeechBubble(layout, 20, 150.0F, resources.bgMessage, null, style);
            SpeechBubble chatBubble8 = new SpeechBubble(layout, 20, 150.0F, resources.bgMessage, null, style);
            SpeechBubble chatBubble9 = new SpeechBubble(layout, 20, 150.0F, resources.bgMessage, null, style);
            SpeechBubble chatBubble10 = new SpeechBubble(layout, 20, 150.0F, resources.bgMessage, null, style);
            // One factory over the rank atlas is shared by all ten effect layers.
            CardAtlas cardAtlas2 = assetManager.get(AssetLibrary.rankLangPath, CardAtlas.class);
            MapActorFactory mapActorFactory = new MapActorFactory(cardAtlas2);
            EffectLayer effectLayer1 = new EffectLayer(mapActorFactory);
            EffectLayer effectLayer2 = new EffectLayer(mapActorFactory);
            EffectLayer effectLayer3 = new EffectLayer(mapActorFactory);
            EffectLayer effectLayer4 = new EffectLayer(mapActorFactory);
            EffectLayer effectLayer5 = new EffectLayer(mapActorFactory);
            EffectLayer effectLayer6 = new EffectLayer(mapActorFactory);
            EffectLayer effectLayer7 = new EffectLayer(mapActorFactory);
            EffectLayer effectLayer8 = new EffectLayer(mapActorFactory);
            EffectLayer effectLayer9 = new EffectLayer(mapActorFactory);
            EffectLayer effectLayer10 = new EffectLayer(mapActorFactory);
            TextureRegionDrawable textureRegionDrawable = new TextureRegionDrawable(TaiXiuTextures.getInstance().readyText);
            Label.LabelStyle style2 = new Label.LabelStyle();
            style2.font = bitmapFont;
            style2.fontColor = Color.WHITE;
            // Shared chip pile: a 60 by 60 box whose corner sits 40 left of and 43 below the stage
            // centre. On an 800 by 480 stage that corner is at (360, 197). Every panel receives
            // this same ChipGroup.
            Rectangle rectangle = new Rectangle();
            rectangle.set(stage.getWidth() / 2.0F - 40.0F, stage.getHeight() / 2.0F - 43.0F, 60.0F, 60.0F);
            cardPile = new ChipGroup(rectangle, cardAtlas);
            // Balance badge, 86.4 by 33.6, centred and shifted 30 down. It starts hidden, and
            // onNewRound and resetTable hide and reset it again.
            currencyIcon = new BalanceDisplay(resources.font18);
            currencyIcon.setSize(86.4F, 33.600002F);
            currencyIcon.setPosition((stage.getWidth() - currencyIcon.getWidth()) / 2.0F, (stage.getHeight() - currencyIcon.getHeight()) / 2.0F - 30.0F);
            currencyIcon.setVisible(false);
            // The config lookup is retried. If it is still missing, a new OeConfig with fixed
            // values is used, because the round handlers unbox its fields and would throw on
            // nulls.
            if (bettingConfig == null) {
                bettingConfig = dataStore.find(GameConfig.class).getOeConfig();
            }
            if (bettingConfig == null) {
                bettingConfig = new OeConfig();
                bettingConfig.setMinBet(Integer.valueOf(30));
                bettingConfig.setMaxBet(Integer.valueOf(10));
                bettingConfig.setCommissionPercent(Integer.valueOf(10));
                bettingConfig.setMaxPlayers(Integer.valueOf(10));
            }
            // Nine clock panels. All of them share the chip pile and the ready drawable and pass
            // null as the last argument.
            seat12 = new ClockPanel(layout, ClockType.Clock_12, betChip1, chatBubble1, new FrameAnimationActor(assetManager), effectLayer1, cardPile,
                    textureRegionDrawable, null);
            seat11 = new ClockPanel(layout, ClockType.Clock_11, betChip2, chatBubble9, new FrameAnimationActor(assetManager), effectLayer9, cardPile,
                    textureRegionDrawable, null);
            seat2 = new ClockPanel(layout, ClockType.Clock_2, betChip3, chatBubble2, new FrameAnimationActor(assetManager), effectLayer2, cardPile,
                    textureRegionDrawable, null);
            seat3 = new ClockPanel(layout, ClockType.Clock_3, betChip4, chatBubble3, new FrameAnimationActor(assetManager), effectLayer3, cardPile,
                    textureRegionDrawable, null);
            seat4 = new ClockPanel(layout, ClockType.Clock_4, betChip5, chatBubble4, new FrameAnimationActor(assetManager), effectLayer4, cardPile,
                    textureRegionDrawable, null);
            seat6 = new ClockPanel(layout, ClockType.Clock_6, betChip6, chatBubble5, new FrameAnimationActor(assetManager), effectLayer5, cardPile,
                    textureRegionDrawable, null);
            seat8 = new ClockPanel(layout, ClockType.Clock_8, betChip7, chatBubble6, new FrameAnimationActor(assetManager), effectLayer6, cardPile,
                    textureRegionDrawable, null);
            seat9 = new ClockPanel(layout, ClockType.Clock_9, betChip8, chatBubble7, new FrameAnimationActor(assetManager), effectLayer7, cardPile,
                    textureRegionDrawable, null);
            seat10 = new ClockPanel(layout, ClockType.Clock_10, betChip9, chatBubble8, new FrameAnimationActor(assetManager), effectLayer8, cardPile,
                    textureRegionDrawable, null);
            // One BetPanel is shared: the local panel gets it here, and resultPanel reports to it
            // through setBetObserver.
            BetPanel betPanel = new BetPanel(context);
            // The local panel also receives the presenter, the OeActions sender and six labelled
            // text buttons, so the local player's table actions are issued from this panel.
            bankerSeat = new ClockActionPanel(layout, betChip10, chatBubble10, new FrameAnimationActor(assetManager), effectLayer10, cardPile, gameManager,
                    sessionManager, textureRegionDrawable, betPanel,
                    UiDecorator.createTextButton("B\u00e1n L\u1ebb", resources.button2Style),
                    UiDecorator.createTextButton("B\u00e1n Ch\u1eb5n", resources.button2Style),
                    UiDecorator.createTextButton("C\u00e1i C\u00e2n", resources.button1Style),
                    UiDecorator.createTextButton("S\u1eb5n s\u00e0ng", resources.button2Style),
                    UiDecorator.createTextButton("B\u1ecf S\u1eb5n s\u00e0ng", resources.button2Style),
                    UiDecorator.createTextButton("Ch\u01a1i ti\u1ebfp", resources.button2Style), null);
            // bankerSeat sits sixth. anySeatActive, resetSeats and clearSeatHighlights rely on
            // this list holding all ten panels.
            seats.addAll(Arrays.asList(new ClockPanelBase[]{seat12, seat2, seat3, seat4, seat6, bankerSeat, seat11, seat8, seat9, seat10}));
            roundInfo = new CountdownDisplay(assetManager);

            // These are created before the board is built because refreshButtons, called from
            // resetTable at the end, touches joinButton and statusImage.
            createJoinButton();
            createSecondaryButton();
            createStatusImage();
            // Sweep timer centred 42 above the middle and then scaled to 0.8. The centring uses
            // the unscaled size.
            countdown = new SweepTimer(layout, TaiXiuTextures.getInstance().countdownFrame, bitmapFont);
            countdown.setPosition((stage.getWidth() - countdown.getWidth()) / 2.0F,
                    (stage.getHeight() - countdown.getHeight()) / 2.0F + 42.0F);
            countdown.setScale(0.8F);
            // Six chip areas for the board. Two 120 by 36 boxes sit 48 above centre at x offsets
            // -270 and +133. Four 80 by 20 boxes sit 46 below centre at -260, -110, +30 and +170.
            Rectangle rectangle2 = new Rectangle();
            rectangle2.set(stage.getWidth() / 2.0F - 270.0F, stage.getHeight() / 2.0F + 48.0F, 120.0F, 36.0F);
            ChipGroup chipGroup3 = new ChipGroup(rectangle2, cardAtlas);
            Rectangle rectangle4 = new Rectangle();
            rectangle4.set(stage.getWidth() / 2.0F + 133.0F, stage.getHeight() / 2.0F + 48.0F, 120.0F, 36.0F);
            ChipGroup chipGroup4 = new ChipGroup(rectangle4, cardAtlas);
            Rectangle rectangle6 = new Rectangle();
            rectangle6.set(stage.getWidth() / 2.0F - 260.0F, stage.getHeight() / 2.0F - 46.0F, 80.0F, 20.0F);
            ChipGroup chipGroup5 = new ChipGroup(rectangle6, cardAtlas);
            Rectangle rectangle8 = new Rectangle();
            rectangle8.set(stage.getWidth() / 2.0F - 110.0F, stage.getHeight() / 2.0F - 46.0F, 80.0F, 20.0F);
            ChipGroup chipGroup6 = new ChipGroup(rectangle8, cardAtlas);
            Rectangle rectangle10 = new Rectangle();
            rectangle10.set(stage.getWidth() / 2.0F + 170.0F, stage.getHeight() / 2.0F - 46.0F, 80.0F, 20.0F);
            ChipGroup chipGroup7 = new ChipGroup(rectangle10, cardAtlas);
            Rectangle rectangle12 = new Rectangle();
            rectangle12.set(stage.getWidth() / 2.0F + 30.0F, stage.getHeight() / 2.0F - 46.0F, 80.0F, 20.0F);
            ChipGroup chipGroup8 = new ChipGroup(rectangle12, cardAtlas);
            // These groups are added to root after resultPanel, so they are drawn over it and
            // would take its touches if they stayed touchable.
            chipGroup3.setTouchable(Touchable.disabled);
            chipGroup4.setTouchable(Touchable.disabled);
            chipGroup5.setTouchable(Touchable.disabled);
            chipGroup8.setTouchable(Touchable.disabled);
            chipGroup7.setTouchable(Touchable.disabled);
            chipGroup6.setTouchable(Touchable.disabled);
            // The BetBoard constructor gets the areas as 3, 4, 5, 8, 7, 6, so the lower ones
            // arrive in the order -260, +30, +170, -110. Which area holds which bet kind depends
            // on that parameter order. build runs before setPosition so the centring uses the
            // built size.
            resultPanel = new BetBoard(resources, chipGroup3, chipGroup4, chipGroup5, chipGroup8, chipGroup7, chipGroup6);
            resultPanel.build();
            resultPanel.setPosition((stage.getWidth() - resultPanel.getWidth()) / 2.0F, (stage.getHeight() - resultPanel.getHeight()) / 2.0F + 5.0F);
            resultPanel.setBetObserver(betPanel);
            // Needs countdown and roundInfo, both created above.
            hideCountdown();

            // Full-stage background. It is the first child of root, so everything else draws over
            // it.
            backgroundImage = new Image(TaiXiuTextures.getInstance().oddEvenBackground);
            backgroundImage.setSize(stage.getWidth(), stage.getHeight());
            backgroundImage.setPosition(0.0F, 0.0F);
            // Top bar inset 5 scaled units from the top-left. It has a header image with
            // BackClickListener on the left and two 45 by 34 buttons, with JoinListener and
            // LeaveTableListener, on the right.
            Table table = new Table();
            table.setSize(stage.getWidth() - 5.0F * layout.getScale(), 55.0F);
            Image infoIcon = WidgetFactory.createHeaderImage(resources, stage.getWidth(), stage.getHeight());
            infoIcon.addListener(new BackClickListener(this));
            table.add(infoIcon).size(42.0F, 45.0F).expand().left();
            table.setPosition(layout.getScale() * 5.0F, stage.getHeight() - table.getHeight() - 5.0F);
            ImageButton.ImageButtonStyle infoButtonStyle = new ImageButton.ImageButtonStyle();
            infoButtonStyle.up = new TextureRegionDrawable(TaiXiuTextures.getInstance().iap);
            infoButtonStyle.down = new TextureRegionDrawable(TaiXiuTextures.getInstance().iap);
            ImageButton infoButton = new ImageButton(infoButtonStyle);
            infoButton.addListener(new JoinListener(this));
            ImageButton.ImageButtonStyle chatButtonStyle = new ImageButton.ImageButtonStyle();
            chatButtonStyle.up = new TextureRegionDrawable(TaiXiuTextures.getInstance().chatPlay);
            chatButtonStyle.down = new TextureRegionDrawable(TaiXiuTextures.getInstance().chatPlay);
            ImageButton chatButton = new ImageButton(chatButtonStyle);
            chatButton.addListener(new LeaveTableListener(this));
            table.add(infoButton).size(45.0F, 34.0F).right().padRight(layout.getScale() * 5.0F);
            table.add(chatButton).size(45.0F, 34.0F).right().padRight(layout.getScale() * 5.0F);
            Label.LabelStyle moneyStyle = new Label.LabelStyle();
            moneyStyle.font = resources.getDefaultFont();
            moneyStyle.fontColor = Color.WHITE;
            Label.LabelStyle coinStyle = new Label.LabelStyle();
            coinStyle.font = bitmapFont;
            coinStyle.fontColor = Color.YELLOW;
            placeholderImage = new Image();
            // Info box on a nine-patch with 4-pixel borders. It holds currencyLabel and
            // moneyLabel. Alignment 8 is libGDX Align.left.
            Table infoTable = new Table();
            infoTable.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().tableInfo, 4, 4, 4, 4)));
            betLabel = new Label("C\u01b0\u1ee3c:", moneyStyle);
            betLabel.setAlignment(8);
            currencyLabel = new Label("C\u01b0\u1ee3c:", moneyStyle);
            currencyLabel.setAlignment(8);
            moneyLabel = new Label("", moneyStyle);
            moneyLabel.setAlignment(8);
            tableLabel = new Label(" | B\u00e0n:", moneyStyle);
            tableLabel.setAlignment(8);
            coinLabel = new Label("", moneyStyle);
            coinLabel.setAlignment(8);
            infoTable.add(currencyLabel).padLeft(3.0F);
            infoTable.add(moneyLabel).padLeft(3.0F).left();
            infoTable.setSize(100.0F, 48.0F);
            infoTable.setPosition(60.0F, stage.getHeight() - infoTable.getHeight());
            // Adding order is drawing and hit order: background, top bar, clock panels, badge,
            // pile, timer, board, chip areas, local panel, info box, and the status image and
            // round countdown last.
            root.addActor(backgroundImage);
            root.addActor(table);
            root.addActor(seat2);
            root.addActor(seat3);
            root.addActor(seat4);
            root.addActor(seat6);
            root.addActor(seat8);
            root.addActor(seat9);
            root.addActor(seat10);
            root.addActor(seat11);
            root.addActor(seat12);
            root.addActor(currencyIcon);
            root.addActor(cardPile);
            root.addActor(countdown);
            root.addActor(resultPanel);
            root.addActor(chipGroup3);
            root.addActor(chipGroup4);
            root.addActor(chipGroup5);
            root.addActor(chipGroup8);
            root.addActor(chipGroup7);
            root.addActor(chipGroup6);
            root.addActor(bankerSeat);
            root.addActor(infoTable);
            root.addActor(placeholderImage);
            root.addActor(roundInfo);

            // resetTable lays out an empty table in the ENDED state. started is set only
            // afterwards, so a build that throws leaves the next entry to rebuild.
            resetTable();
            started = true;
            SoundPlayer.getInstance().playChangeScreenSound();
        }
    }

    /**
     * Picks the first batch entry whose game id equals the OE id and shows its messages. If no
     * entry matches, showMessages receives null. Nothing is shown when the batch is missing or
     * empty.
     */
    private void loadChatMessages(ChatDialog dialog) {
        GameState gameState = context.get(ServiceRegistry.class).find(GameState.class);

        if (gameState != null && gameState.getMessages() != null) {
            MessageBatch batch = gameState.getMessages();
            if (batch != null && batch.getMessages() != null
                    && batch.getMessages().size() > 0) {
                List<String> messages = null;
                for (GameMessage msg : batch.getMessages()) {
                    if (msg.getGameId() != null
                            && msg.getGameId().intValue() == GameType.OE.getId()) {
                        messages = msg.getMessages();
                        break;
                    }
                }
                dialog.showMessages(messages);
            }
        }
    }

    /**
     * Sums the values into a long. An empty map gives 0, and {5: 100, 7: 250} gives 350.
     */
    private long totalPending() {
        long ret = 0L;
        for (Integer i : pendingPayouts.keySet()) {
            ret = pendingPayouts.get(i).intValue() + ret;
        }
        return ret;
    }

    /**
     * Handles a batch in order. Most branches end with continue, so one handler runs per message.
     * Branches without continue (new or no banker, banker request and cancel, user info, status,
     * label, chat, empty and value events) let a message matching several types reach each of
     * them. Returns the tail from the triggering message when leaving for the home screen,
     * otherwise an empty list.
     */
    @Override
    public List<Message> processMessages(List<Message> list) {
        for (Message message : list) {
            if (message instanceof TableBetEvent) {
                // TableBetEvent messages are also dispatched before the chain below. There is no
                // continue here, so the same message can still match a later branch.
                EventDispatcher.dispatch(message, GameType.OE, (long) getMultiplier(), totalPending());
            }
            if (message instanceof GameStateEvent) {
                applyGameState((GameStateEvent) message);
                continue;
            }
            if (message instanceof MasterSellOddEvent) {
                applyOddResult((MasterSellOddEvent) message);
                continue;
            }
            if (message instanceof MasterSellEvenEvent) {
                applyEvenResult((MasterSellEvenEvent) message);
                continue;
            }
            if (message instanceof MasterAllInEvent) {
                onClearBets((MasterAllInEvent) message);
                continue;
            }
            if (message instanceof ReturnBetEvent) {
                applyBetUpdates((ReturnBetEvent) message);
                continue;
            }
            // This is the event3 GameStartEvent, which moves to STARTED and shows the round
            // buttons. The imported GameStartEvent further down moves to STARTING instead.
            if (message instanceof game.client.event3.GameStartEvent) {
                onRoundStarted((game.client.event3.GameStartEvent) message);
                continue;
            }
            if (message instanceof StartBetEvent) {
                onBetStart((StartBetEvent) message);
                continue;
            }
            if (message instanceof CaiNewEvent) {
                onDealerChanged((CaiNewEvent) message);
            }
            if (message instanceof NoCaiEvent) {
                resetBanker((NoCaiEvent) message);
            }
            // Banker request and cancel only show a one-second toast.
            if (message instanceof MasterRequestEvent) {
                toast.showFor("B\u1ea1n \u0111\u00e3 \u0111\u0103ng k\u00fd l\u00e0m c\u00e1i th\u00e0nh c\u00f4ng.", 1.0F);
            }
            if (message instanceof MasterCancelEvent) {
                toast.showFor("B\u1ea1n \u0111\u00e3 \u0111\u0103ng k\u00fd hu\u1ef7 l\u00e0m c\u00e1i th\u00e0nh c\u00f4ng.",
                        1.0F);
            }
            if (message instanceof StopBetEvent) {
                onStopBet((StopBetEvent) message);
                continue;
            }
            if (message instanceof UserBetEvent) {
                applyUserBet((UserBetEvent) message);
                continue;
            }
            if (message instanceof UserResetBetEvent) {
                applyUserBetReset((UserResetBetEvent) message);
                continue;
            }
            if (message instanceof UpdateBetEvent) {
                applyBetUpdate((UpdateBetEvent) message);
                continue;
            }
            if (message instanceof GameFinishedEvent) {
                onEnded((GameFinishedEvent) message);
                continue;
            }
            if (message instanceof GameResultEvent) {
                showGameResult((GameResultEvent) message);
                continue;
            }
            if (message instanceof RestartedEvent) {
                onNewRound((RestartedEvent) message);
                continue;
            }
            if (message instanceof GameCancelStartEvent) {
                onWaiting((GameCancelStartEvent) message);
                continue;
            }
            if (message instanceof GameStartedEvent) {
                onGameStarted((GameStartedEvent) message);
                continue;
            }
            if (message instanceof GameStartEvent) {
                onGameStart((GameStartEvent) message);
                continue;
            }
            if (message instanceof GameStartedEvent) {
                onGameStarted((GameStartedEvent) message);
                continue;
            }
            if (message instanceof NewUserEnterEvent) {
                onUserEnter((NewUserEnterEvent) message);
                continue;
            }
            if (message instanceof NewRoomOwnerEvent) {
                onNewRoomOwner((NewRoomOwnerEvent) message);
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
                onLeaderboard((LeaderboardEvent) message);
                continue;
            }
            // onUserLeave returns the remaining batch when the local player leaves, and that
            // batch is handed to the home screen as below.
            if (message instanceof UserLeaveEvent) {
                List<Message> remaining = onUserLeave((UserLeaveEvent) message, list);
                if (!remaining.isEmpty()) {
                    busyIndicator.hide();
                    machine.changeState(context.get(HomeScreen.class));
                    return remaining;
                }
                continue;
            }
            // The home screen is entered, and the tail from this message onward is returned
            // unprocessed.
            if (message instanceof NoopEvent) {
                busyIndicator.hide();
                machine.changeState(context.get(HomeScreen.class));
                return list.subList(list.indexOf(message), list.size());
            }
            // A name is required. With a count the message goes to showTopUpPrompt, which acts
            // only for count 2; otherwise the name is shown as a one-second toast.
            if (message instanceof UserInfoEvent) {
                busyIndicator.hide();
                UserInfoEvent evt = (UserInfoEvent) message;
                if (evt.getName() != null) {
                    if (evt.getCount() != null) {
                        showTopUpPrompt(evt.getName(), evt.getCount().intValue());
                    } else {
                        showToast(evt.getName());
                    }
                }
            }
            // Any status message leads to the disconnected flow, which resets the registry and
            // moves to the login screen.
            if (message instanceof StatusHolder) {
                StatusHolder holder = (StatusHolder) message;
                showDisconnected();
            }
            // A non-null label is shown as a one-line info dialog.
            if (message instanceof LabelEvent) {
                busyIndicator.hide();
                LabelEvent evt = (LabelEvent) message;
                if (evt.getLabel() != null) {
                    dialogs.showInfo(getStage(), Arrays.asList(new String[]{evt.getLabel()}));
                }
            }
            // Chat and emote messages from a seated user, found by user id. Messages from users
            // bound to no panel are dropped.
            if (message instanceof IdNameEvent) {
                IdNameEvent nne = (IdNameEvent) message;
                ClockPanelBase pci = findSeatById(nne.getUserId().intValue());
                if (pci != null) {
                    // getKey() is dereferenced before the null check on getChannel(), so a seat
                    // with a session but no name fails here.
                    String name = pci.getResult().getKey();
                    // facebook accounts show their full name in the chat
                    String themName = pci.getResult().getKey().contains("fb") && pci.getResult().getChannel() != null
                            ? pci.getResult().getChannel() : name;
                    // The "@emo_royal" marker is 10 characters long, so substring(10) keeps what
                    // follows: "@emo_royal7" plays emote 7. contains also matches the marker
                    // mid-text, so "hi @emo_royal7" yields "yal7", the parse fails, and emote 0
                    // plays.
                    if (nne.getNickname().contains("@emo_royal")) {
                        int val = 0;
                        try {
                            val = Integer.parseInt(nne.getNickname().substring(10, nne.getNickname().length()));
                        } catch (Exception e) {
                        }
                        pci.getModel().playEmote(val);
                    } else {
                        // Plain text becomes the panel's title and a chat line under the sender's
                        // display name. The chat sound plays for both kinds of message.
                        pci.setTitle(nne.getNickname());
                        context.get(ChatDialog.class).addMessage(themName, nne.getNickname());
                    }
                    SoundPlayer.getInstance().playChatSound();
                }
            }
            // Logs in again from the stored "LoginPrefs". The saved type code selects the method.
            // Only the play-now and password methods start a login, each behind a spinner shown
            // with argument 5; any other method does nothing.
            if (message instanceof FlagEvent) {
                Preferences prefs = Gdx.app.getPreferences("LoginPrefs");
                if (prefs != null) {
                    Integer localType = prefs.getInteger("type");
                    String user = prefs.getString("user");
                    String pass = prefs.getString("pass");

                    AuthMethod authMethod = AuthMethod.fromCode(localType.intValue());
                    switch (authMethod) {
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
                showDisconnected();
            }
            // A ValueEvent with value 3 triggers the disconnected flow unless the lobby is paused.
            if (message instanceof ValueEvent) {
                handleValueEvent(message);
            }
        }

        // Every message was handled here, so nothing is passed on.
        return Collections.emptyList();
    }

    /**
     * For returned bets the overlay is shown. Then, per player and kind, the returned count is
     * taken from that panel, and for the local player also from the board. The count is written as
     * X1 into that kind's map. For the local player, the sum of count × chip value × multiplier
     * over that map is refunded: X1: 3 with X1 worth v at multiplier 100 refunds 300·v. Every
     * player id must be bound, because the lookup result is dereferenced.
     */
    private void applyBetUpdates(ReturnBetEvent betEvent) {
        if (betEvent.getBets() != null) {
            resultPanel.resultOverlay.setVisible(true);
            for (HandBetPosition c : betEvent.getBets()) {
                for (HandBet b : c.getBets()) {
                    findSeatById(c.getPlayerId()).consumeResource(b.getCount(), b.getKind());
                    if (c.getPlayerId() == bankerSeat.getPlayerId()) {
                        resultPanel.removeBet(b.getKind(), findSeatById(c.getPlayerId()).getModel(), b.getCount() * getMultiplier());
                    }
                    Map<OeChip, Integer> resources = findSeatById(c.getPlayerId()).getCounts().get(b.getKind());
                    if (resources == null) {
                        resources = new HashMap<>();
                    }
                    resources.put(OeChip.X1, b.getCount());
                    if (c.getPlayerId() == bankerSeat.getPlayerId()) {
                        long clear = 0L;
                        for (OeChip r : resources.keySet()) {
                            int value = r.getValue() * getMultiplier();
                            clear += (long) (resources.get(r).intValue() * value);
                        }
                        addCoins(clear);
                    }
                    resultPanel.payBets(findSeatById(c.getPlayerId()).getModel(), b.getKind(), resources);
                }
            }
        }
    }

    /**
     * Even-side sale. First every bound panel's EVEN chips are animated off the board. Then the
     * local player is credited count × chip value × multiplier for their EVEN chips, and EVEN is
     * removed from every panel's counts. Because those maps are shared with betsBySeatId,
     * settleRound later finds no EVEN bets. EVEN {X1: 4}, X1 worth v, multiplier 50 credits 200·v.
     */
    private void applyEvenResult(MasterSellEvenEvent betEvent) {
        for (ClockPanelBase seat : playersByName.values()) {
            Map<OeKind, Map<OeChip, Integer>> resources = seat.getCounts();
            for (OeKind c : resources.keySet()) {
                if (c == OeKind.EVEN) {
                    resultPanel.payBets(seat.getModel(), c, resources.get(c));
                }
            }
        }

        for (ClockPanelBase seat : playersByName.values()) {
            Map<OeKind, Map<OeChip, Integer>> resources = seat.getCounts();
            if (seat.getPlayerId() == bankerSeat.getPlayerId()) {
                long clear = 0L;
                if (resources.get(OeKind.EVEN) != null) {
                    for (OeChip r : resources.get(OeKind.EVEN).keySet()) {
                        int oldValue = r.getValue();
                        int value = getMultiplier() * oldValue;
                        clear = resources.get(OeKind.EVEN).get(r).intValue() * value + clear;
                    }
                    addCoins(clear);
                }
            }
            resources.remove(OeKind.EVEN);
        }
        resultPanel.showLeftOverlay();
    }

    /**
     * Only shows the centre overlay; counts and balances are not touched.
     */
    private void onClearBets(MasterAllInEvent betEvent) {
        resultPanel.showCenterOverlay();
    }

    /**
     * Same as applyEvenResult but for ODD, ending with the right overlay. A later THREE_RED or
     * THREE_WHITE result then pays no ODD bets, because that entry is gone.
     */
    private void applyOddResult(MasterSellOddEvent betEvent) {
        for (ClockPanelBase seat : playersByName.values()) {
            Map<OeKind, Map<OeChip, Integer>> resources = seat.getCounts();
            for (OeKind c : resources.keySet()) {
                if (c == OeKind.ODD) {
                    resultPanel.payBets(seat.getModel(), c, resources.get(c));
                }
            }
        }

        for (ClockPanelBase seat : playersByName.values()) {
            Map<OeKind, Map<OeChip, Integer>> resources = seat.getCounts();
            if (seat.getPlayerId() == bankerSeat.getPlayerId()) {
                long clear = 0L;
                if (resources.get(OeKind.ODD) != null) {
                    for (OeChip r : resources.get(OeKind.ODD).keySet()) {
                        int oldValue = r.getValue();
                        int value = getMultiplier() * oldValue;
                        clear = resources.get(OeKind.ODD).get(r).intValue() * value + clear;
                    }
                    addCoins(clear);
                }
            }
            resources.remove(OeKind.ODD);
        }
        resultPanel.showRightOverlay();
    }

    /**
     * Clears the banker id and hides every panel's highlight.
     */
    private void resetBanker(NoCaiEvent c) {
        bankerPlayerId = null;
        clearSeatHighlights();
    }

    /**
     * The event is captured by the delayed action, so settleRound sees the same result three
     * seconds later.
     */
    private void showGameResult(final GameResultEvent c) {
        resultPanel.playResult(c.getResult());
        // settle the bets once the result animation had time to play
        stage.addAction(Actions.delay(3.0F, Actions.run(new Runnable() {
            @Override
            public void run() {
                settleRound(c);
            }
        })));
    }

    /**
     * Winning kinds per result: ALL_RED and ALL_WHITE pay only their own kind; THREE_RED and
     * THREE_WHITE pay their own kind plus ODD; TWO_WHITE pays EVEN; any other result pays nobody.
     * Kinds removed earlier by a sell event are skipped because their entry no longer exists.
     * Afterwards the local panel's round buttons are closed and cleared.
     */
    void settleRound(GameResultEvent action) {
        for (ClockPanelBase seat : playersByName.values()) {
            Map<OeKind, Map<OeChip, Integer>> resources = seat.getCounts();
            Map<OeChip, Integer> winnings;
            switch (action.getResult()) {
                case ALL_RED:
                    winnings = resources.get(OeKind.ALL_RED);
                    if (winnings != null) {
                        resultPanel.payWinners(action.getResult(), seat.getModel(), winnings);
                    }
                    break;
                case ALL_WHITE:
                    winnings = resources.get(OeKind.ALL_WHITE);
                    if (winnings != null) {
                        resultPanel.payWinners(action.getResult(), seat.getModel(), winnings);
                    }
                    break;
                case THREE_RED:
                    winnings = resources.get(OeKind.THREE_RED);
                    if (winnings != null) {
                        resultPanel.payWinners(action.getResult(), seat.getModel(), winnings);
                    }
                    winnings = resources.get(OeKind.ODD);
                    if (winnings != null) {
                        resultPanel.payWinners(action.getResult(), seat.getModel(), winnings);
                    }
                    break;
                case THREE_WHITE:
                    winnings = resources.get(OeKind.THREE_WHITE);
                    if (winnings != null) {
                        resultPanel.payWinners(action.getResult(), seat.getModel(), winnings);
                    }
                    winnings = resources.get(OeKind.ODD);
                    if (winnings != null) {
                        resultPanel.payWinners(action.getResult(), seat.getModel(), winnings);
                    }
                    break;
                case TWO_WHITE:
                    winnings = resources.get(OeKind.EVEN);
                    if (winnings != null) {
                        resultPanel.payWinners(action.getResult(), seat.getModel(), winnings);
                    }
                    break;
                default:
                    break;
            }
        }
        // The banker collects the leftover bets only when some seat is master. bankerPlayerId must
        // then be set, and its seat must be found, or the unboxing and getModel() fail.
        if (anySeatActive()) {
            for (ClockPanelBase seat : playersByName.values()) {
                Map<OeKind, Map<OeChip, Integer>> winnings = seat.getCounts();
                resultPanel.settleWinners(action.getResult(), findSeatById(bankerPlayerId.intValue()).getModel(), winnings);
            }
        }
        bankerSeat.onClose();
        bankerSeat.clearButtons();
    }

    /**
     * Applies the listed actions the same way the bet handlers do.
     */
    private void applyBetUpdate(UpdateBetEvent betEvent) {
        applyBetResults(betEvent.getBets());
    }

    /**
     * The stop-bet countdown runs with the commission percent when any panel is master, and with 0
     * otherwise. The local display is hidden, and a master local player gets its buttons laid out.
     */
    private void onStopBet(StopBetEvent betEvent) {
        if (anySeatActive()) {
            resultPanel.startCountdown(bettingConfig.getCommissionPercent().intValue());
        } else {
            resultPanel.startCountdown(0);
        }
        bankerSeat.hideDisplay();
        if (bankerSeat.isMaster()) {
            bankerSeat.layoutButtons();
        }
    }

    /**
     * Enters BET and opens the board with getMaxPlayers as countdown. A seated, visible,
     * non-master local player also gets the display scaled by the multiplier.
     */
    private void onBetStart(StartBetEvent betEvent) {
        state = OeState.BET;
        roundInfo.setVisible(false);
        resultPanel.openBetting(bettingConfig.getMaxPlayers().intValue(), bankerSeat.isMaster());
        if (bankerSeat != null && !bankerSeat.isMaster()
                && bankerSeat.getResult() != null && bankerSeat.isVisible()) {
            bankerSeat.showDisplay(getMultiplier());
        }
    }

    /**
     * Enters STARTED, so refreshButtons drops the join button and status image for a seated
     * player. The first button appears only for a seated, visible, non-master local player while
     * no panel is master. The second appears only when the local player is master.
     */
    private void onRoundStarted(game.client.event3.GameStartEvent betEvent) {
        state = OeState.STARTED;
        refreshButtons();
        resultPanel.animateWin(bettingConfig.getMaxBet().intValue());
        if (bankerSeat != null && !bankerSeat.isMaster()
                && bankerSeat.getResult() != null && bankerSeat.isVisible()
                && !anySeatActive()) {
            resultPanel.showFirstButton();
        }
        if (bankerSeat != null && bankerSeat.isMaster()) {
            resultPanel.showSecondButton();
        }
    }

    /**
     * One-second toast.
     */
    private void showToast(String message) {
        toast.showFor(message, 1.0F);
    }

    /**
     * Only id 2 opens the confirm dialog, whose confirm action is a ReadyRunnable. Other ids just
     * hide the spinner.
     */
    private void showTopUpPrompt(String message, int id) {
        busyIndicator.hide();
        if (id == 2) {
            dialogs.showConfirm(getStage(),
                    Arrays.asList(new String[]{"B\u1ea1n kh\u00f4ng \u0111\u1ee7 V\u00e0ng \u0111\u1ec3 ch\u01a1i ti\u1ebfp, B\u1ea1n c\u00f3 mu\u1ed1n n\u1ea1p th\u00eam V\u00e0ng ?"}),
                    new ReadyRunnable(this));
        }
    }

    /**
     * Walks a copy of the stage's actors so removals do not disturb the iteration. SicBo panels
     * are removed and a leave-table request is sent. Dialogs and the chat dialog are removed. Chip
     * groups stay but are emptied. A BetPanel is removed only while reserved is false. Anything
     * else stays.
     */
    private void removeDialogs() {
        for (Actor a : context.get(Stage.class).getActors().toArray()) {
            if (a instanceof SicBoPanel) {
                a.remove();
                context.get(GameActions.class).leaveTable();
                continue;
            }
            if (!(a instanceof Dialog) && !(a instanceof ChatDialog)) {
                if (a instanceof ChipGroup) {
                    ((ChipGroup) a).clearChips();
                    continue;
                }
                if (a instanceof BetPanel && !reserved) {
                    a.remove();
                }
                continue;
            }
            a.remove();
        }
    }

    /**
     * getValue() is unboxed, so a null value throws.
     */
    private void handleValueEvent(Message message) {
        if (((ValueEvent) message).getValue().intValue() == 3 && !context.get(LobbyScreen.class).paused) {
            removeDialogs();
            showDisconnected();
        }
    }

    /**
     * The registry is reset and overlays removed before moving to the login screen. Then a choice
     * dialog is shown on this stage with one reset action and one reconnect action.
     */
    private void showDisconnected() {
        dataStore.reset();
        removeDialogs();
        machine.changeState(context.get(LoginScreen.class));
        Map<String, Runnable> actions = new HashMap<>();
        actions.put("Tho\u00e1t", new ResetRunnable(this));
        actions.put("\u0110\u1ed3ng \u00fd", new ReconnectRunnable(this));
        dialogs.showChoice(stage, "M\u1ea4T K\u1ebeT N\u1ed0I",
                Arrays.asList(new String[]{"B\u1ea1n b\u1ecb m\u1ea5t k\u1ebft n\u1ed1i. B\u1ea1n c\u00f3 mu\u1ed1n k\u1ebft n\u1ed1i l\u1ea1i ?"}),
                actions);
    }

    /**
     * Each entry goes to the panel found by its slot, and a missing panel is skipped. For the
     * local ClockActionPanel, non-null start and end values update userData along with the entry's
     * duration. A fresh token built from them is then set and registered so listeners see the
     * change.
     */
    protected void onLeaderboard(LeaderboardEvent betEvent) {
        SoundPlayer.getInstance().playKoinOutSound();
        for (TimedEvent d : betEvent.getEntries()) {
            ClockPanelBase panel = findSeatByPlayerId(Integer.valueOf(d.getSlot()));
            if (panel != null) {
                panel.applyEvent(d, roundEnded);
            }
            if (panel instanceof ClockActionPanel) {
                if (d.getStartTime() != null) {
                    userData.updateStartTime(d.getStartTime(), d.getDuration());
                }
                if (d.getEndTime() != null) {
                    userData.updateEndTime(d.getEndTime(), d.getDuration());
                }
                userData.getSession().setToken(new EventEntry(userData.getStartTime(), userData.getEndTime(), d.getDuration()));
                dataStore.register(PlayerState.class, userData);
            }
        }
    }

    /**
     * While WAITING, the local entry, matched by userData.getDetail(), copies level and experience
     * into the session. A local host, flagged on both entry and panel, gets the join button with
     * two or more players and the waiting image otherwise. Other players see the ready image once
     * an owner is known, else the waiting image. Outside WAITING, STARTING shows the starting
     * image and the start countdown, a spectator sees the spectating image, and a seated player
     * sees neither.
     */
    private void refreshButtons() {
        if (isWaiting()) {
            joinButton.remove();
            statusImage.remove();
            roundInfo.setVisible(false);
            List<ItemListData> players = getPlayers();
            for (ItemListData p : players) {
                if (p.getUsername().equals(userData.getDetail())) {
                    tableContext.setLevel(p.getLevel());
                    tableContext.setRank(p.getExperience());
                    Boolean host = p.isHost();
                    if (host != null && host && bankerSeat.isHost()) {
                        // the host can start the game once a second player is present
                        if (players.size() >= 2) {
                            root.addActor(joinButton);
                            statusImage.remove();
                            return;
                        }
                        statusImage.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().waitingForPlayers));
                        statusImage.setSize(TaiXiuTextures.getInstance().waitingForPlayers.getRegionWidth(),
                                TaiXiuTextures.getInstance().waitingForPlayers.getRegionHeight());
                        positionStatus();
                        joinButton.remove();
                        return;
                    }
                }
            }

            if (!selfName.equalsIgnoreCase("")) {
                statusImage.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().readyText));
                statusImage.setSize(TaiXiuTextures.getInstance().readyText.getRegionWidth(),
                        TaiXiuTextures.getInstance().readyText.getRegionHeight());
                positionStatus();
            } else {
                statusImage.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().waitingForPlayers));
                statusImage.setSize(TaiXiuTextures.getInstance().waitingForPlayers.getRegionWidth(),
                        TaiXiuTextures.getInstance().waitingForPlayers.getRegionHeight());
                positionStatus();
            }
            joinButton.remove();
            return;
        }
        if (state == OeState.STARTING) {
            statusImage.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().gameStarting));
            statusImage.setSize(TaiXiuTextures.getInstance().gameStarting.getRegionWidth(),
                    TaiXiuTextures.getInstance().gameStarting.getRegionHeight());
            positionStatus();
            hideCountdown();
            roundInfo.setCountdown(dataStore.find(GameConfig.class).getStartGameCountdownSeconds());
            roundInfo.setVisible(true);
        } else if (currentPlayer == null) {
            statusImage.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().spectating));
            statusImage.setSize(TaiXiuTextures.getInstance().spectating.getRegionWidth(),
                    TaiXiuTextures.getInstance().spectating.getRegionHeight());
            positionStatus();
        } else {
            joinButton.remove();
            statusImage.remove();
            roundInfo.setVisible(false);
        }
    }

    /**
     * These three handlers only set the phase and refresh the buttons.
     */
    private void onGameStart(GameStartEvent betEvent) {
        state = OeState.STARTING;
        refreshButtons();
    }

    private void onGameStarted(GameStartedEvent betEvent) {
        state = OeState.STARTED;
        refreshButtons();
    }

    private void onWaiting(GameCancelStartEvent betEvent) {
        state = OeState.WAITING;
        refreshButtons();
    }

    /**
     * After a round, a visible, non-host local panel sends continue automatically when the config
     * is enabled. The ended image and a getMinBet countdown are shown, pending payouts are cleared
     * and the round counter is bumped.
     */
    private void onEnded(GameFinishedEvent betEvent) {
        roundEnded = true;
        SoundPlayer.getInstance().playWinSound();
        resultPanel.stopAllSlots();
        state = OeState.ENDED;
        if (bankerSeat.isVisible() && !bankerSeat.isHost() && bettingConfig.isEnabled()) {
            sessionManager.sendContinue();
        }
        hideCountdown();
        statusImage.setDrawable(new TextureRegionDrawable(MenuAtlasHolder.getInstance().statusEnded));
        statusImage.setSize(MenuAtlasHolder.getInstance().statusEnded.getRegionWidth(), MenuAtlasHolder.getInstance().statusEnded.getRegionHeight());
        positionStatus();
        roundInfo.setCountdown(bettingConfig.getMinBet().intValue());
        roundInfo.setVisible(true);
        pendingPayouts.clear();
        bumpRoundCounter();
    }

    /**
     * Increments the total in the GameState's card bundle and re-registers the state. A null total
     * becomes 1, 4 becomes 5, and nothing happens when there is no bundle.
     */
    private void bumpRoundCounter() {
        if (dataStore.find(GameState.class).getCards() != null) {
            CardBundle list = dataStore.find(GameState.class).getCards();
            if (list.getTotal() != null) {
                list.setTotal(Integer.valueOf(list.getTotal().intValue() + 1));
            } else {
                list.setTotal(Integer.valueOf(1));
            }
            GameState gs = dataStore.find(GameState.class);
            gs.setCards(list);
            dataStore.register(GameState.class, gs);
        }
    }

    /**
     * Local bet. Setting reserved keeps the BetPanel on screen. The chip flies from betChip10 to
     * its kind and is added to the local counts, and its value × multiplier is taken from the
     * balance: a chip worth 5 at multiplier 100 costs 500. Other players' actions in the same
     * event follow.
     */
    private void applyUserBet(UserBetEvent betEvent) {
        reserved = true;
        SoundPlayer.getInstance().playChipSound();
        OeBet bet = betEvent.getBet();
        if (bet != null) {
            resultPanel.settleBet(bet.getKind(), betChip10, bet.getChip().getValue() * getMultiplier());
            bankerSeat.addResource(bet.getChip(), bet.getKind());
            addCoins((long) -(bet.getChip().getValue() * getMultiplier()));
        }
        applyBetResults(betEvent.getBets());
    }

    /**
     * Adds a signed delta to the PlayerState's start-time value, which serves as the balance here.
     * It then replaces the session token with an entry holding the new value and zeros, and
     * re-registers the state. For example, 1000 and -500 leave 500. A null start value throws on
     * unboxing.
     */
    private void addCoins(long coins) {
        PlayerState userData = GlobalServices.getServices().get(ServiceRegistry.class).find(PlayerState.class);
        userData.setStartTime(Long.valueOf(userData.getStartTime().longValue() + coins));
        userData.getSession().replaceToken(new EventEntry(userData.getStartTime(), Long.valueOf(0L), 0L));
        GlobalServices.getServices().get(ServiceRegistry.class).register(PlayerState.class, userData);
    }

    /**
     * The local panel's chips are animated back, their total value × multiplier is refunded, and
     * the counts are cleared. Because the map is shared with betsBySeatId, the stored tally is
     * emptied too. The clear must follow the sum, which reads the same map.
     */
    private void applyUserBetReset(UserResetBetEvent resetEvent) {
        SoundPlayer.getInstance().playChipSound();
        resultPanel.settleRound(betChip10, bankerSeat.getCounts());
        long clear = 0L;
        for (Map<OeChip, Integer> r : bankerSeat.getCounts().values()) {
            for (OeChip o : r.keySet()) {
                int value = o.getValue() * getMultiplier();
                clear += (long) (r.get(o).intValue() * value);
            }
        }
        addCoins(clear);
        bankerSeat.getCounts().clear();
        applyBetResults(resetEvent.getBets());
    }

    /**
     * getPosition() is a user id looked up among bound panels. Bet animates one chip and adds it
     * to that panel's counts. BetReset animates every kind back and clears the counts. Other
     * action types are ignored, and a null list does nothing.
     */
    private void applyBetResults(List<OeAction> bets) {
        if (bets != null) {
            for (OeAction action : bets) {
                ClockPanelBase seat = findSeatById(action.getPosition());
                OeActionType type = action.getActionType();
                if (type == OeActionType.Bet) {
                    OeBet bet = action.getBet();
                    OeKind castType = bet.getKind();
                    resultPanel.applyBet(castType, seat.getModel(), (long) (bet.getChip().getValue() * getMultiplier()));
                    seat.addResource(bet.getChip(), castType);
                    continue;
                }
                if (type == OeActionType.BetReset) {
                    Map<OeKind, Map<OeChip, Integer>> resources = seat.getCounts();
                    for (OeKind c : resources.keySet()) {
                        resultPanel.payBets(seat.getModel(), c, resources.get(c));
                    }
                    seat.clearCounts();
                }
            }
        }
    }

    /**
     * Highlights are cleared and buttons refreshed. Then the new banker is set, and a two-second
     * toast names them when their panel is bound.
     */
    private void onDealerChanged(CaiNewEvent changeEvent) {
        clearSeatHighlights();
        int value = changeEvent.getValue();
        refreshButtons();
        setBanker(Integer.valueOf(value));
        ClockPanelBase player = findSeatById(value);
        if (player != null) {
            toast.showFor("Chuy\u1ec3n C\u00e1i cho ng\u01b0\u1eddi ch\u01a1i " + player.getDisplayName(), 2.0F);
        }
    }

    /**
     * Each listed phase adds the user, marks the owner again, re-lays the table and refreshes
     * buttons. Any other phase ignores the entry.
     */
    private void onUserEnter(NewUserEnterEvent user) {
        switch (state) {
            case WAITING:
            case STARTING:
            case BET:
            case STOP_BET:
            case RESULT:
            case STARTED:
            case ENDED:
            case RESTARTING:
                players.add(user.getUser());
                for (ItemListData data : players) {
                    if (selfName != null && selfName.equalsIgnoreCase(data.getUsername())) {
                        data.setHost(Boolean.valueOf(true));
                    }
                }
                layoutSeats();
                refreshButtons();
                break;
            default:
                break;
        }
    }

    /**
     * The last entry whose user id matches the owner id sets selfName; if none matches, selfName
     * keeps its old value. That user's panel and entry are then marked host, and the table is
     * re-laid once.
     */
    private void onNewRoomOwner(NewRoomOwnerEvent user) {
        for (ItemListData data : players) {
            if (data.getUserId().intValue() == user.getOwnerId()) {
                selfName = data.getUsername();
            }
        }
        for (ItemListData data : players) {
            if (!selfName.equalsIgnoreCase(data.getUsername())) {
                continue;
            }
            findSeatByName(selfName).setHost(true);
            data.setHost(Boolean.valueOf(true));
            layoutSeats();
            refreshButtons();
            break;
        }
    }

    /**
     * If the leaver is bound to the local user's panel, the tail from this message is returned so
     * the caller leaves the table. Otherwise, in the listed phases, the first entry with the same
     * user id is removed and the table re-laid, and an empty list is returned.
     */
    private List<Message> onUserLeave(UserLeaveEvent user, List<Message> list) {
        ItemListData data = user.getUser();
        ClockPanelBase pci = findSeatByName(tableContext.getKey());
        List<Message> result;
        if (pci != null && pci.getPlayerId() == data.getUserId().intValue()) {
            result = list.subList(list.indexOf(user), list.size());
        } else {
            switch (state) {
                case WAITING:
                case STARTING:
                case BET:
                case STOP_BET:
                case RESULT:
                case STARTED:
                case ENDED:
                case RESTARTING:
                    Iterator<ItemListData> it = players.iterator();
                    while (it.hasNext()) {
                        if (Objects.equals(it.next().getUserId(), data.getUserId())) {
                            it.remove();
                            break;
                        }
                    }
                    layoutSeats();
                    refreshButtons();
                    break;
                default:
                    break;
            }
            result = Collections.emptyList();
        }
        return result;
    }

    /**
     * A bound non-host panel for the user shows its indicator. Every matching entry is flagged
     * ready, so later layouts in WAITING keep showing the indicator.
     */
    private void onUserKick(UserKickEvent user) {
        Integer playerId = user.getUser().getUserId();
        if (playerId != null) {
            ClockPanelBase seat = findSeatById(playerId.intValue());
            if (seat != null && !seat.isHost()) {
                seat.setIndicatorVisible(true);
            }
            for (ItemListData data : players) {
                if (data.getUserId().intValue() == playerId.intValue()) {
                    data.setReady(true);
                }
            }
        }
    }

    /**
     * Reopens the local panel.
     */
    private void onUserContinue(GameUserContinueEvent user) {
        bankerSeat.onOpen();
    }

    /**
     * Hides a bound panel's indicator; the entry's ready flag stays set.
     */
    private void onUserSeat(UserSeatEvent user) {
        Integer playerId = user.getUser().getUserId();
        if (playerId != null) {
            ClockPanelBase seat = findSeatById(playerId.intValue());
            if (seat != null) {
                seat.setIndicatorVisible(false);
            }
        }
    }

    private void onObjectList(ObjectListEvent user) {
    }

    /**
     * Starts a fresh round. Panels are reset, players replaced, the owner marked again, and
     * betsBySeatId emptied so layoutSeats gives everyone new empty tallies. setBanker runs after
     * layoutSeats, so it overrides highlights the layout drew from the previous banker id. Board,
     * timer, chip pile and buttons are reset afterwards.
     */
    private void onNewRound(RestartedEvent betEvent) {
        roundEnded = false;
        state = OeState.WAITING;
        for (ClockPanelBase p : playersByName.values()) {
            p.reset();
        }
        players.clear();
        players.addAll(betEvent.getPlayers());
        for (ItemListData data : players) {
            if (selfName != null && selfName.equalsIgnoreCase(data.getUsername())) {
                data.setHost(Boolean.valueOf(true));
            }
        }
        currencyIcon.setVisible(false);
        currencyIcon.reset();
        betsBySeatId.clear();
        resetSeats();
        layoutSeats();
        if (betEvent.getMasterId() != null) {
            setBanker(betEvent.getMasterId());
        }
        resultPanel.resetBoard();
        hideCountdown();
        cardPile.clearChips();
        refreshButtons();
        reserved = false;
        clearSeatState();
        pendingPayouts.clear();
    }

    /**
     * Descends into groups and clears actions on leaf actors only; a group's own actions are left
     * in place.
     */
    private void clearActionsRecursive(Array<Actor> children) {
        if (children != null && children.size > 0) {
            for (Actor a : children) {
                if (a instanceof Group) {
                    clearActionsRecursive(((Group) a).getChildren());
                    continue;
                }
                a.clearActions();
            }
        }
    }

    /**
     * Returns the table to an empty ENDED state. It sends the chat back, clears leaf actions,
     * resets panels and empties players, then clears the banker id, the flags and the pending
     * payouts.
     */
    private void resetTable() {
        context.get(ChatDialog.class).handleBack();
        clearActionsRecursive(stage.getActors());
        state = OeState.ENDED;
        for (ClockPanelBase p : playersByName.values()) {
            p.reset();
        }
        players.clear();
        currencyIcon.setVisible(false);
        currencyIcon.reset();
        resetSeats();
        layoutSeats();
        hideCountdown();
        cardPile.clearChips();
        refreshButtons();
        resultPanel.resetBoard();
        reserved = false;
        roundEnded = false;
        bankerPlayerId = null;
        clearSeatState();
        pendingPayouts.clear();
    }

    /**
     * Clears actions on each bound panel.
     */
    private void clearSeatState() {
        for (ClockPanelBase p : playersByName.values()) {
            p.clearActions();
        }
    }

    /**
     * Applies a full snapshot: phase, table info, players with the owner marked, result history,
     * banker and layout. Table info must come before setCoinDisplay, which reads the multiplier.
     * In betting and later phases it reopens the board with the snapshot's countdown and replays
     * the bets already placed.
     */
    private void applyGameState(GameStateEvent event) {
        state = event.getRoomInfo();
        System.out.println("State: " + state);
        tableInfo = event.getStatus();
        Integer id = tableInfo.getFirst();
        setCoinDisplay(tableInfo.getSecond());
        players.clear();
        players.addAll(event.getPlayers());
        for (ItemListData data : players) {
            if (id != null && id.equals(data.getUserId())) {
                selfName = data.getUsername();
            }
            if (selfName != null && selfName.equalsIgnoreCase(data.getUsername())) {
                data.setHost(Boolean.valueOf(true));
            }
        }
        List<OeCombo> history = event.getResultTypes();
        resultPanel.showHistory(history);
        resetSeats();
        if (event.getMasterPosition() != null) {
            bankerPlayerId = event.getMasterPosition();
            setBanker(event.getMasterPosition());
        } else {
            bankerPlayerId = null;
            clearSeatHighlights();
        }
        layoutSeats();
        hideCountdown();
        switch (state) {
            case WAITING:
            case STARTING:
                refreshButtons();
                break;
            case BET:
            case STOP_BET:
            case RESULT:
            case STARTED:
            case ENDED:
            case RESTARTING:
                if (event.getCountDown() != null) {
                    IntegerHolder cdh = event.getCountDown();
                    hideCountdown();
                    if (cdh.getValue() != null) {
                        resultPanel.openBetting(cdh.getValue().intValue(), bankerSeat.isMaster());
                        if (currentPlayer != null && state == OeState.BET && bankerSeat != null && !bankerSeat.isMaster()
                                && bankerSeat.getResult() != null && bankerSeat.isVisible()) {
                            bankerSeat.showDisplay(getMultiplier());
                        }
                    }
                }
                if (event.getPositionBets() != null) {
                    // replay the chips already on the table, one unit chip at a time
                    for (HandBetPosition position : event.getPositionBets()) {
                        for (HandBet hb : position.getBets()) {
                            for (int i = 0; i < hb.getCount(); i++) {
                                // Each unit of a bet replays as one X1 chip, so a count of 3 makes
                                // three addResource calls and three board moves. For the local
                                // player, each unit also takes X1 value × multiplier from the
                                // balance.
                                if (position.getPlayerId() == bankerSeat.getPlayerId()) {
                                    findSeatById(position.getPlayerId()).addResource(OeChip.X1, hb.getKind());
                                    resultPanel.settleBet(hb.getKind(), findSeatById(position.getPlayerId()).getModel(),
                                            OeChip.X1.getValue() * getMultiplier());
                                    addCoins((long) -(OeChip.X1.getValue() * getMultiplier()));
                                } else {
                                    findSeatById(position.getPlayerId()).addResource(OeChip.X1, hb.getKind());
                                    resultPanel.applyBet(hb.getKind(), findSeatById(position.getPlayerId()).getModel(),
                                            (long) (OeChip.X1.getValue() * getMultiplier()));
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        refreshButtons();
    }

    /**
     * Hides every highlight, then shows the bound panel for id. The id is stored even when no
     * panel is bound to it, and a null id leaves bankerPlayerId unchanged.
     */
    private void setBanker(Integer id) {
        clearSeatHighlights();
        if (id != null) {
            ClockPanelBase panel = findSeatById(id.intValue());
            if (panel != null) {
                panel.show();
            }
            bankerPlayerId = id;
        }
    }

    /**
     * Returns 0 until the first GameStateEvent, so every chip amount computed before then is 0.
     */
    protected int getMultiplier() {
        return tableInfo != null ? tableInfo.getSecond().intValue() : 0;
    }

    /**
     * Hides the highlight on all ten panels, bound or not.
     */
    private void clearSeatHighlights() {
        for (ClockPanelBase seat : seats) {
            seat.hide();
        }
    }

    /**
     * True when any of the ten panels reports master, bound or not.
     */
    private boolean anySeatActive() {
        for (ClockPanelBase t : seats) {
            if (t.isMaster()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets all ten panels.
     */
    private void resetSeats() {
        for (ClockPanelBase seat : seats) {
            seat.reset();
        }
    }

    /**
     * Rebuilds seating from players. The sort fixes the order, and idx becomes the local player's
     * index, or the list size when absent. Visibility is first decided from the previous binding,
     * because sessions are cleared only afterwards. Then both maps are emptied and every panel is
     * unbound and hidden, so departed users drop out of findSeatById.
     */
    private void layoutSeats() {
        Collections.sort(players, seatOrder);
        currentPlayer = null;
        int idx = 0;
        for (ItemListData p : players) {
            if (p.getUsername().equals(tableContext.getKey())) {
                currentPlayer = p;
                break;
            }
            idx++;
        }

        for (ClockPanelBase a : seats) {
            if (state == OeState.STARTED && a.getResult() == null) {
                a.setVisible(false);
                continue;
            }
            a.setVisible(true);
        }

        playersByName.clear();
        playersById.clear();

        seat12.setPlayerId(-1);
        seat11.setPlayerId(-1);
        seat2.setPlayerId(-1);
        seat3.setPlayerId(-1);
        seat4.setPlayerId(-1);
        seat6.setPlayerId(-1);
        seat8.setPlayerId(-1);
        seat9.setPlayerId(-1);
        seat10.setPlayerId(-1);
        bankerSeat.setPlayerId(-1);

        seat12.hide();
        seat11.hide();
        seat2.hide();
        seat3.hide();
        seat4.hide();
        seat6.hide();
        seat8.hide();
        seat9.hide();
        seat10.hide();
        bankerSeat.hide();

        seat12.setResult((Session) null);
        seat11.setResult((Session) null);
        seat2.setResult((Session) null);
        seat3.setResult((Session) null);
        seat4.setResult((Session) null);
        seat6.setResult((Session) null);
        seat8.setResult((Session) null);
        seat9.setResult((Session) null);
        seat10.setResult((Session) null);
        bankerSeat.setResult((Session) null);

        seat6.setVisible(false);
        bankerSeat.setVisible(false);

        seat12.clearState();
        seat11.clearState();
        seat2.clearState();
        seat3.clearState();
        seat4.clearState();
        seat6.clearState();
        seat8.clearState();
        seat9.clearState();
        seat10.clearState();
        bankerSeat.clearState();

        if (currentPlayer != null) {
            // the local player takes the bottom seat, the others follow in table order
            bankerSeat.setVisible(true);
            bankerSeat.setResult(tableContext);
            bankerSeat.setDetail(userData);
            bankerSeat.setActive(true);
            bankerSeat.setPlayerId(currentPlayer.getUserId().intValue());
            playersByName.put(currentPlayer.getUsername(), bankerSeat);
            playersById.put(currentPlayer.getSlot(), bankerSeat);
            if (bankerPlayerId != null && bankerSeat.getPlayerId() == bankerPlayerId.intValue()) {
                bankerSeat.show();
            } else {
                bankerSeat.hide();
            }

            if (selfName != null && selfName.equalsIgnoreCase(bankerSeat.getDisplayName())) {
                bankerSeat.setHost(true);
            }

            // In WAITING, a non-host gets the ready button once an owner is known, and a ready
            // non-host shows its indicator.
            if (state == OeState.WAITING) {
                if (!bankerSeat.isHost() && !selfName.equalsIgnoreCase("")) {
                    bankerSeat.showReadyButton();
                } else {
                    bankerSeat.clearActions();
                }
                if (currentPlayer.isReady() && !bankerSeat.isHost()) {
                    bankerSeat.setIndicatorVisible(true);
                }
            }

            // Other players are taken cyclically after the local player. With sorted A, B, C, D
            // and local C at idx 2: seat11 gets D (3), seat12 gets A (4 mod 4), seat9 gets B (5
            // mod 4). A lone player or a list of more than nine binds nobody else.
            switch (players.size()) {
                case 2:
                    bindPlayerToSeat(players.get((++idx) % 2), seat10);
                    break;
                case 3:
                    bindPlayerToSeat(players.get((++idx) % 3), seat11);
                    bindPlayerToSeat(players.get((++idx) % 3), seat12);
                    break;
                case 4:
                    bindPlayerToSeat(players.get((++idx) % 4), seat11);
                    bindPlayerToSeat(players.get((++idx) % 4), seat12);
                    bindPlayerToSeat(players.get((++idx) % 4), seat9);
                    break;
                case 5:
                    bindPlayerToSeat(players.get((++idx) % 5), seat11);
                    bindPlayerToSeat(players.get((++idx) % 5), seat12);
                    bindPlayerToSeat(players.get((++idx) % 5), seat9);
                    bindPlayerToSeat(players.get((++idx) % 5), seat3);
                    break;
                case 6:
                    bindPlayerToSeat(players.get((++idx) % 6), seat11);
                    bindPlayerToSeat(players.get((++idx) % 6), seat12);
                    bindPlayerToSeat(players.get((++idx) % 6), seat9);
                    bindPlayerToSeat(players.get((++idx) % 6), seat3);
                    bindPlayerToSeat(players.get((++idx) % 6), seat2);
                    break;
                case 7:
                    bindPlayerToSeat(players.get((++idx) % 7), seat11);
                    bindPlayerToSeat(players.get((++idx) % 7), seat12);
                    bindPlayerToSeat(players.get((++idx) % 7), seat9);
                    bindPlayerToSeat(players.get((++idx) % 7), seat3);
                    bindPlayerToSeat(players.get((++idx) % 7), seat2);
                    bindPlayerToSeat(players.get((++idx) % 7), seat10);
                    break;
                case 8:
                    bindPlayerToSeat(players.get((++idx) % 8), seat11);
                    bindPlayerToSeat(players.get((++idx) % 8), seat12);
                    bindPlayerToSeat(players.get((++idx) % 8), seat9);
                    bindPlayerToSeat(players.get((++idx) % 8), seat3);
                    bindPlayerToSeat(players.get((++idx) % 8), seat2);
                    bindPlayerToSeat(players.get((++idx) % 8), seat10);
                    bindPlayerToSeat(players.get((++idx) % 8), seat4);
                    break;
                case 9:
                    bindPlayerToSeat(players.get((++idx) % 9), seat11);
                    bindPlayerToSeat(players.get((++idx) % 9), seat12);
                    bindPlayerToSeat(players.get((++idx) % 9), seat9);
                    bindPlayerToSeat(players.get((++idx) % 9), seat3);
                    bindPlayerToSeat(players.get((++idx) % 9), seat2);
                    bindPlayerToSeat(players.get((++idx) % 9), seat10);
                    bindPlayerToSeat(players.get((++idx) % 9), seat4);
                    bindPlayerToSeat(players.get((++idx) % 9), seat8);
                    break;
                default:
                    break;
            }
        } else {
            // Spectating: seat6 is shown, and users fill fixed panel patterns by count in sorted
            // order. Zero players, or more than nine, bind nobody.
            seat6.setVisible(true);
            seat6.getModel().setVisible(true);

            Iterator<ItemListData> p = players.iterator();

            switch (players.size()) {
                case 1:
                    bindPlayerToSeat(p.next(), seat10);
                    break;
                case 2:
                    bindPlayerToSeat(p.next(), seat3);
                    bindPlayerToSeat(p.next(), seat9);
                    break;
                case 3:
                    bindPlayerToSeat(p.next(), seat10);
                    bindPlayerToSeat(p.next(), seat3);
                    bindPlayerToSeat(p.next(), seat9);
                    break;
                case 4:
                    bindPlayerToSeat(p.next(), seat2);
                    bindPlayerToSeat(p.next(), seat3);
                    bindPlayerToSeat(p.next(), seat9);
                    bindPlayerToSeat(p.next(), seat10);
                    break;
                case 5:
                    bindPlayerToSeat(p.next(), seat10);
                    bindPlayerToSeat(p.next(), seat2);
                    bindPlayerToSeat(p.next(), seat4);
                    bindPlayerToSeat(p.next(), seat8);
                    bindPlayerToSeat(p.next(), seat3);
                    break;
                case 6:
                    bindPlayerToSeat(p.next(), seat2);
                    bindPlayerToSeat(p.next(), seat3);
                    bindPlayerToSeat(p.next(), seat4);
                    bindPlayerToSeat(p.next(), seat8);
                    bindPlayerToSeat(p.next(), seat9);
                    bindPlayerToSeat(p.next(), seat10);
                    break;
                case 7:
                    bindPlayerToSeat(p.next(), seat6);
                    bindPlayerToSeat(p.next(), seat2);
                    bindPlayerToSeat(p.next(), seat3);
                    bindPlayerToSeat(p.next(), seat4);
                    bindPlayerToSeat(p.next(), seat8);
                    bindPlayerToSeat(p.next(), seat9);
                    bindPlayerToSeat(p.next(), seat10);
                    break;
                case 8:
                    bindPlayerToSeat(p.next(), seat6);
                    bindPlayerToSeat(p.next(), seat2);
                    bindPlayerToSeat(p.next(), seat3);
                    bindPlayerToSeat(p.next(), seat4);
                    bindPlayerToSeat(p.next(), seat8);
                    bindPlayerToSeat(p.next(), seat9);
                    bindPlayerToSeat(p.next(), seat10);
                    bindPlayerToSeat(p.next(), seat11);
                    break;
                case 9:
                    bindPlayerToSeat(p.next(), seat6);
                    bindPlayerToSeat(p.next(), seat2);
                    bindPlayerToSeat(p.next(), seat3);
                    bindPlayerToSeat(p.next(), seat4);
                    bindPlayerToSeat(p.next(), seat8);
                    bindPlayerToSeat(p.next(), seat9);
                    bindPlayerToSeat(p.next(), seat10);
                    bindPlayerToSeat(p.next(), seat11);
                    bindPlayerToSeat(p.next(), seat12);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a fresh Session from the entry. Its key is the username, setUsername receives the
     * avatar id, and level, experience and display name are copied. The panel is then marked host
     * or highlighted according to selfName and bankerPlayerId and entered into both maps.
     */
    private void bindPlayerToSeat(ItemListData user, ClockPanelBase seat) {
        seat.setVisible(true);
        Session session = new Session(user.getUsername());
        session.setUsername(user.getAvatarId());
        session.setLevel(user.getLevel());
        session.setRank(user.getExperience());
        session.setChannel(user.getDisplayName());
        // The balance goes into the first token slot in gold rooms and the second otherwise; 5000
        // in a coin room gives an entry of (0, 5000, 0).
        if (user.getBalance() != null) {
            if (dataStore.find(RoomInfo.class).getCurrencyType().intValue() == CurrencyType.GOLD.getValue()) {
                session.replaceToken(new EventEntry(user.getBalance(), Long.valueOf(0L), 0L));
            } else {
                session.replaceToken(new EventEntry(Long.valueOf(0L), user.getBalance(), 0L));
            }
        }
        seat.setActive(true);
        seat.setResult(session);
        seat.setPlayerId(user.getUserId());
        if (selfName != null && selfName.equalsIgnoreCase(seat.getDisplayName())) {
            seat.setHost(true);
        }
        if (bankerPlayerId != null && seat.getPlayerId() == bankerPlayerId.intValue()) {
            seat.show();
        } else {
            seat.hide();
        }
        playersByName.put(user.getUsername(), seat);
        playersById.put(user.getSlot(), seat);
        // Bets are looked up by user id in betsBySeatId, so a player's chips stay attached when a
        // re-layout moves that player to another seat. A new empty map is registered on first
        // sight. The panel then shares the map instance, so edits through seat.getCounts() also land
        // in betsBySeatId.
        if (betsBySeatId.get(user.getUserId()) != null) {
            seat.setCounts(betsBySeatId.get(user.getUserId()));
        } else {
            HashMap<OeKind, Map<OeChip, Integer>> map = new HashMap<>();
            betsBySeatId.put(user.getUserId(), map);
            seat.setCounts(map);
        }
        // The ready indicator appears only while WAITING and never on the owner's panel.
        if (state == OeState.WAITING && user.isReady() && !seat.isHost()) {
            seat.setIndicatorVisible(true);
        }
    }

    /**
     * Stops and resets the sweep timer and hides it along with the round countdown.
     */
    private void hideCountdown() {
        countdown.clearActions();
        countdown.reset();
        countdown.setVisible(false);
        roundInfo.setVisible(false);
    }

    /**
     * 16384 is GL_COLOR_BUFFER_BIT. The frame is cleared, actions advance by the frame delta, and
     * then the stage draws.
     */
    @Override
    public void render() {
        Gdx.graphics.getGL20().glClear(16384);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    protected boolean isWaiting() {
        return state == OeState.WAITING;
    }

    /**
     * Returns the live list, not a copy.
     */
    protected List<ItemListData> getPlayers() {
        return players;
    }

    /**
     * Static linear scan over bound panels by player id; unbound panels carry -1. Returns null
     * when nothing matches.
     */
    public static ClockPanelBase findSeatById(int id) {
        for (ClockPanelBase p : playersByName.values()) {
            if (p.getPlayerId() == id) {
                return p;
            }
        }
        return null;
    }

    /**
     * Lookup by username among panels bound in the latest layout.
     */
    protected ClockPanelBase findSeatByName(String name) {
        return playersByName.get(name);
    }

    /**
     * Lookup by slot value among panels bound in the latest layout.
     */
    protected ClockPanelBase findSeatByPlayerId(Integer playerId) {
        return playersById.get(playerId);
    }

    public Stage getStage() {
        return stage;
    }

    @Override
    public void pause() {
    }

    /**
     * Starts at 100 by 10, centred 20 above the middle. positionStatus later moves it to y 75.
     */
    private void createStatusImage() {
        statusImage = new Image();
        statusImage.setSize(100.0F, 10.0F);
        statusImage.setPosition((getStage().getWidth() - statusImage.getWidth()) / 2.0F,
                (getStage().getHeight() - statusImage.getHeight()) / 2.0F + 20.0F);
    }

    /**
     * Centres the status image horizontally at y 75 and places roundInfo 40 in from its right edge
     * and 8 lower. Callers set the drawable and size first, because the centring uses the current
     * width.
     */
    private void positionStatus() {
        statusImage.setPosition((getStage().getWidth() - statusImage.getWidth()) / 2.0F, 75.0F);
        roundInfo.setPosition(statusImage.getX() + statusImage.getWidth() - 40.0F, statusImage.getY() - 8.0F);
        root.addActor(statusImage);
    }

    /**
     * First frame of the start animation, 226 by 111, centred on the stage, with a
     * DisableButtonListener.
     */
    private void createJoinButton() {
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(TaiXiuTextures.getInstance().startButtonFrames.get(0));
        joinButton = new ImageButton(style);
        joinButton.setSize(226.0F, 111.0F);
        joinButton.setPosition((getStage().getWidth() - joinButton.getWidth()) / 2.0F,
                (getStage().getHeight() - joinButton.getHeight()) / 2.0F);
        joinButton.addListener(new DisableButtonListener(this));
    }

    /**
     * Sized to its texture and centred horizontally 80 below the middle, with a
     * RemoveDialogListener.
     */
    private void createSecondaryButton() {
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(TaiXiuTextures.getInstance().changeBankerText);
        secondaryButton = new ImageButton(style);
        secondaryButton.setSize(TaiXiuTextures.getInstance().changeBankerText.getRegionWidth(),
                TaiXiuTextures.getInstance().changeBankerText.getRegionHeight());
        secondaryButton.setPosition((getStage().getWidth() - secondaryButton.getWidth()) / 2.0F,
                getStage().getHeight() / 2.0F - 80.0F);
        secondaryButton.addListener(new RemoveDialogListener(this));
    }

    /**
     * Shows the multiplier as formatted money. Coin rooms show the table number and coin styling;
     * other rooms show gold styling. Every card gets the room's currency type and the board gets
     * the chip value. A RoomInfo must be registered, since its currency type is unboxed.
     */
    private void setCoinDisplay(Integer money) {
        betLabel.setText("X\u00d3C \u0110\u0128A");
        betLabel.setVisible(false);
        if (moneyLabel != null) {
            moneyLabel.setText(context.get(MoneyFormatter.class).format(money.intValue()));
        }
        if (coinLabel != null && dataStore.find(RoomInfo.class).getCurrencyType().intValue() == CurrencyType.COIN.getValue()) {
            coinLabel.setText(String.valueOf(dataStore.find(RoomInfo.class).getTableNumber()));
            currencyIcon.updateBackground(Currency.COIN);
            tableLabel.setVisible(true);
            currencyLabel.setText("Xu:");
        } else {
            coinLabel.setText("");
            tableLabel.setVisible(false);
            currencyIcon.updateBackground(Currency.GOLD);
            currencyLabel.setText("V\u00e0ng:");
        }

        betChip9.setTeamId(dataStore.find(RoomInfo.class).getCurrencyType());
        betChip3.setTeamId(dataStore.find(RoomInfo.class).getCurrencyType());
        betChip4.setTeamId(dataStore.find(RoomInfo.class).getCurrencyType());
        betChip5.setTeamId(dataStore.find(RoomInfo.class).getCurrencyType());
        betChip6.setTeamId(dataStore.find(RoomInfo.class).getCurrencyType());
        betChip7.setTeamId(dataStore.find(RoomInfo.class).getCurrencyType());
        betChip8.setTeamId(dataStore.find(RoomInfo.class).getCurrencyType());
        betChip2.setTeamId(dataStore.find(RoomInfo.class).getCurrencyType());
        betChip1.setTeamId(dataStore.find(RoomInfo.class).getCurrencyType());
        betChip10.setTeamId(dataStore.find(RoomInfo.class).getCurrencyType());

        resultPanel.setChipValue(getMultiplier());
    }

    /**
     * The listener keeps references to this screen and to the card.
     */
    protected void addChipListener(PlayerCard card) {
        card.addListener(new InviteListener(this, card));
    }

    /**
     * Only detaches root; the widgets stay built and started stays true.
     */
    @Override
    public void dispose() {
        root.remove();
    }

    @Override
    protected Group createRoot() {
        // The same group is returned on every call, so StageScreen and onEnter share one tree.
        return root;
    }

    @Override
    public boolean isActive() {
        return started;
    }

    /**
     * Called by the registry when PlayerState changes. Later layouts find the local player through
     * the new session's key.
     */
    @Override
    public void onChanged(PlayerState t) {
        this.userData = t;
        this.tableContext = userData.getSession();
    }

    /**
     * Drops the player state and session. layoutSeats and onUserLeave read tableContext and fail
     * until onChanged supplies a new one.
     */
    @Override
    public void onReset() {
        this.userData = null;
        this.tableContext = null;
    }
}
