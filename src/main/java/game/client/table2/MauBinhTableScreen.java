/*
 * Runs the client's Mau Binh card table. It builds the table scene once, turns server messages
 * into seat, score and status updates, and plays the end-of-round settlement. processMessages is
 * the only entry for network messages. Each handler updates shared state (gameState, the waiting
 * and playing player lists, ownerName, roundInfo), then calls refreshSeats to map players onto the
 * five seat views and updateButtons to pick the centre status image, start button and turn timer.
 * onEnter must run before any message is handled, because the handlers use its seats, labels and
 * status widgets without null checks.
 */
package game.client.table2;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GlobalServices;
import game.client.common.MoneyFormatter;
import game.client.assets.AssetLibrary;
import game.client.assets.SoundManager;
import game.client.assets.SoundPlayer;
import game.client.assets.TaiXiuTextures;
import game.client.status.EmptyEvent;
import game.client.status.FlagEvent;
import game.client.status.StatusHolder;
import game.client.event2.NoopEvent;
import game.client.event.message.JarExplodedEvent;
import game.client.event.message.LabelEvent;
import game.client.event.message.LeaderboardEvent;
import game.client.event.message.UserInfoEvent;
import game.client.event.message.ValueEvent;
import game.client.event3.TableBetEvent;
import game.client.app.server.events.IdNameEvent;
import game.client.app.server.events.EventDispatcher;
import game.client.app.server.events.GameStartedEvent;
import game.client.app.server.events.GameStartEvent;
import game.client.app.server.events.ObjectListEvent;
import game.client.app.server.events.NewRoomOwnerEvent;
import game.client.app.server.events.NewUserEnterEvent;
import game.client.app.server.events.UserLeaveEvent;
import game.client.app.server.events.UserKickEvent;
import game.client.app.server.events.UserSeatEvent;
import game.client.app.server.events.GameCancelStartEvent;
import game.client.app.server.events.RoomInfo;
import game.client.app.server.events.GameUserContinueEvent;
import game.client.net.sender.request.GameActions;
import game.client.login.AuthMethod;
import game.client.login.NettyLoginCommander;
import game.client.hud.LabelWidget;
import game.client.hud.ScoreGroup;
import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;
import game.client.ui.dialog.PopupManager;
import game.client.screen.state.GameState;
import game.client.screen.state.ScreenSize;
import game.client.screen.state.StageScreen;
import game.client.lobby.CurrencyType;
import game.client.lobby.GameType;
import game.client.cards.Card;
import game.client.config.GameConfig;
import game.client.config.MauBinhConfig;
import game.client.service.ServiceLocator;
import game.client.registry.Message;
import game.client.session.EventEntry;
import game.client.session.PlayerState;
import game.client.session.Session;
import game.client.session.TimedEvent;
import game.client.model.ItemListData;
import game.client.a.services.ServiceListener;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.message.GameMessage;
import game.client.a.services.message.MessageBatch;
import game.client.a.services.lobby.CardBundle;
import game.client.digits.MapActorFactory;
import game.client.actors.RegionTileFactory;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.match.widget.Countdown;
import game.client.bet.SicBoPanel;
import game.client.ui.BetPanel;
import game.client.ui.ChipGroup;
import game.client.rules.DecoratedCardView;
import game.client.room.sender.GameSender;
import game.client.room.message.BaseMessage;
import game.client.room.message.CountMessage;
import game.client.room.message.DealtCardsMessage;
import game.client.room.message.GameLayoutMessage;
import game.client.room.message.PositionMessage;
import game.client.room.message.RevealedCardsMessage;
import game.client.room.message.SeatIndexMessage;
import game.client.room.message.SelectedCardsMessage;
import game.client.room.message.TableStateMessage;
import game.client.room.state2.GameStatus;
import game.client.room.state.TableInfo;
import game.client.room.state2.Chi;
import game.client.room.state2.SeatPosition;
import game.client.room.state2.CardGroup;
import game.client.room.state2.Side;
import game.client.room.view.HandView;
import game.client.room.view.IconColumn;
import game.client.room.view.Outcome;
import game.client.room.view.OutcomeBadge;
import game.client.room.view.RankingTable;
import game.client.room.view.ResultBadge;
import game.client.room.view.ScoreTile;
import game.client.board.drag.HandSelectionPanel;
import game.client.board.drag.ResultPopup;
import game.client.board.drag.SeatView;
import game.client.loading.UiDecorator;
import game.client.loading.WidgetFactory;
import game.client.chat.BaseResultPanel;
import game.client.chat.ChatDialog;
import game.client.chat.CountdownDisplay;
import game.client.chat.CountdownLabel;
import game.client.chat.EffectLayer;
import game.client.chat.FrameAnimationActor;
import game.client.chat.FrameCycler;
import game.client.chat.PlayerCard;
import game.client.chat.ResultInfoPresenter;
import game.client.chat.SpeechBubble;
import game.client.chat.SweepTimer;
import game.client.home.screen.HomeScreen;
import game.client.mailbox.ui.LobbyScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Listens for PlayerState changes through ServiceListener, so roomInfo and localPlayerInfo follow
 * the registry. As a StageScreen it returns tableGroup from createRoot, and onEnter adds that
 * group to the shared ScoreGroup on every entry.
 */
public class MauBinhTableScreen extends StageScreen implements ServiceListener<PlayerState>
{

    /**
     * These services are fetched once in the constructor, and the handlers then use them without
     * null checks.
     */
    private final AssetManager assetManager;
    private final PopupManager dialogManager;
    final MessageToast toastManager;
    private final LoadingSpinner progressManager;

    private final AssetLibrary assetLibrary;
    private final ScreenSize screenSize;
    final GameActions gameActions;
    final GameSender gameSender;
    final ServiceRegistry dataStore;

    /**
     * Sorts both waitingPlayers and playingPlayers in refreshSeats. The index-based placement
     * there depends on this order, so a different comparator moves players to different seat
     * positions.
     */
    protected final Comparator<ItemListData> playerComparator = new SeatOrderComparator(this);
    /**
     * Players at the table for the current or next round. TableStateMessage and DealtCardsMessage
     * refill it, and joins while waiting add to it. refreshSeats places these as full seats and
     * searches here for the local user.
     */
    private final List<ItemListData> waitingPlayers = new ArrayList<ItemListData>(4);
    /**
     * Players listed or joining while a round is in progress. refreshSeats only puts them in spare
     * seats marked as spectators or dimmed, and always with register false, so they never enter
     * the lookup maps.
     */
    private final List<ItemListData> playingPlayers = new ArrayList<ItemListData>(4);
    /**
     * Holds one CountdownLabel per seat, in the order left, top, right, bottom, own. Each is also
     * passed to its seat view, and resetSeatVisuals hides all five.
     */
    private final List<CountdownLabel> betChips = new ArrayList<CountdownLabel>(5);

    /**
     * Lookup maps that refreshSeats rebuilds: this one is keyed by username, seatsById by
     * ItemListData.getPosition(). Both are cleared before each rebuild, so a player missing from
     * the latest layout, and every spectator seat, resolves to null.
     */
    final Map<String, ResultPopup> seatsByName = new HashMap<String, ResultPopup>(4);
    private final Map<Integer, ResultPopup> seatsById = new HashMap<Integer, ResultPopup>(4);

    /**
     * All five seat views in the fixed order left, right, top, bottom, own, whether occupied or
     * not. Loops that must also reach empty seats use this list rather than the maps.
     */
    private final List<ResultPopup> seats = new ArrayList<ResultPopup>(4);

    private ResultPopup seatTop;
    private ResultPopup seatLeft;
    private ResultPopup seatRight;
    private ResultPopup seatBottom;

    /**
     * The local player's seat, with the arrange and ready controls. refreshSeats sets its slot to
     * the server seat index, and applyRoundScore skips scoring when that slot is -1.
     */
    HandSelectionPanel mySeat;

    private DecoratedCardView cardSorter;
    private SweepTimer countdown;
    private CountdownDisplay turnTimer;
    private Label messageLabel;
    private BitmapFont labelFont;

    /**
     * The local user's entry in waitingPlayers, recomputed on every refreshSeats. Null means the
     * local user is not seated, and refreshSeats then uses the watching layout.
     */
    ItemListData currentPlayer;
    /**
     * The local user's entry in playingPlayers. refreshSeats sets it when the user is found but
     * never sets it back to null.
     */
    private ItemListData watchingPlayer;
    private game.client.hud.PlayerCard resultPanel;
    LabelWidget avatarButton;
    private Image infoImage;
    private Label stakeLabel;
    private Label betLabel;
    private Label balanceLabel;
    private Image backgroundImage;
    /**
     * Avatar cards handed to the seat views, and updateBetInfo sets each card's currency type.
     * onEnter declares CountdownLabel locals with the same names, so inside onEnter the
     * this-qualified name is the card and the bare name is the label.
     */
    private PlayerCard topChip;

    private PlayerCard leftChip;
    private PlayerCard rightChip;

    private PlayerCard bottomChip;

    private PlayerCard myChip;

    private Label currencyLabel;

    public Button startButton;
    public Image statusImage;
    public Label statusLabel;
    Label tableLabel;
    /**
     * Table phase as last reported by the server. Handlers assign it before calling updateButtons,
     * which reads it to choose what the table centre shows. resetTable starts it at ENDED.
     */
    GameStatus gameState;
    /**
     * True from a card reveal until the next deal or reset. handleBalanceUpdate passes it to each
     * seat's applyEvent.
     */
    private boolean roundActive = false;

    /**
     * onChanged replaces it and onReset nulls it. handleBalanceUpdate and the JarExplodedEvent
     * branch write into it and register it back into the store.
     */
    PlayerState roomInfo;
    private final ResultInfoPresenter resultInfoPresenter;
    private Session localPlayerInfo;


    /**
     * Username of the room owner. It is compared case-insensitively with player usernames to mark
     * the owner ready and flag the owner's seat. onEnter sets it to the placeholder noOwner until
     * a TableStateMessage or NewRoomOwnerEvent supplies a real name.
     */
    public String ownerName = "";

    private final ScoreGroup mainStage;
    private final Group tableGroup;

    /**
     * May still be null after the constructor. onEnter then falls back to a default MauBinhConfig,
     * and resetTable swaps in the global registry's copy whenever one exists.
     */
    private MauBinhConfig gameSettings;

    /**
     * Round data from the latest TableStateMessage. currentBet reads the stake from it, so every
     * displayed score stays 0 until the first table state arrives.
     */
    private TableInfo roundInfo;

    /**
     * Set after the first full build in onEnter, so later entries only reset state. isActive
     * reports it.
     */
    private boolean initialized;

    /**
     * Reads its services from the locator. roomInfo must already be in the registry, because its
     * session is read at once. The Mau Binh config may still be missing here; onEnter handles that
     * case.
     */
    public MauBinhTableScreen(ServiceLocator context)
    {
        super(context);
        this.assetLibrary = context.get(AssetLibrary.class);
        this.screenSize = context.get(ScreenSize.class);

        this.gameActions = context.get(GameActions.class);
        this.gameSender = context.get(GameSender.class);
        this.dataStore = context.get(ServiceRegistry.class);
        this.roomInfo = dataStore.find(PlayerState.class);
        this.resultInfoPresenter = new ResultInfoPresenter(context);
        this.localPlayerInfo = roomInfo.getSession();
        this.assetManager = context.get(AssetManager.class);
        this.dialogManager = context.get(PopupManager.class);
        this.toastManager = context.get(MessageToast.class);
        this.progressManager = context.get(LoadingSpinner.class);

        this.mainStage = context.get(ScoreGroup.class);
        this.tableGroup = new Group();

        this.gameSettings = dataStore.find(GameConfig.class).getMauBinhConfig();

    }

    /**
     * Keeps the cached room info and session in step whenever PlayerState is replaced in the
     * registry.
     */
    @Override
    public void onChanged(PlayerState roomInfo)
    {
        this.roomInfo = roomInfo;
        this.localPlayerInfo = roomInfo.getSession();
    }

    /**
     * Drops both references when the registry is reset; a later onChanged restores them.
     */
    @Override
    public void onReset()
    {
        this.roomInfo = null;
        this.localPlayerInfo = null;
    }

    /**
     * On application resume the client leaves the room and shows the progress spinner, instead of
     * resuming play at this table.
     */
    @Override
    public void resume()
    {
        gameActions.leaveRoom();
        progressManager.show(2);
    }

    /**
     * Per-round accumulators. roundTotal sums the local player's chi results, and animationDelay
     * holds the seconds until the settlement's last step. handleDealtCards and resetTable zero
     * both; handleDealCards only adds to animationDelay.
     */
    int roundTotal = 0;
    float animationDelay = 0;
    boolean playersReady = false;

    @Override
    public String getName()
    {
        return "game.maubinh";
    }

    /**
     * Builds the whole scene on the first entry and only resets it on later entries. In both cases
     * tableGroup is attached to the shared ScoreGroup first, so the table is drawn.
     */
    @Override
    protected void onEnter(GameState fromState)
    {
        // A placeholder owner name that matches no real player until the server names the owner.
        this.ownerName = "noOwner";
        mainStage.addActor(tableGroup);

        // Re-entry path: every widget already exists, so only the state, sound, count display and
        // chat history are refreshed.
        if (initialized)
        {
            resetTable();
            SoundPlayer.getInstance().playChangeScreenSound();
            refreshAvatar();

            applyChatHistory(context.get(ChatDialog.class));
        }
        else
        {
            // First entry: dialogs and the chat UI are prepared, every widget is created in
            // dependency order, the scene is assembled, and resetTable then brings the state to an
            // empty table.
            dialogManager.ensureDialogs();
            ChatDialog chatDialog = context.get(ChatDialog.class);
            chatDialog.buildUi();
            chatDialog.clearMessages();
            applyChatHistory(chatDialog);

            playingPlayers.clear();
            waitingPlayers.clear();

            // Textures and fonts shared by all seats. labelFont is kept as a field because the
            // bet-info strip built later uses it too.
            TextureRegion vIcon = TaiXiuTextures.getInstance().vIcons.get(0);
            TextureRegion vIconActive = TaiXiuTextures.getInstance().vIcons.get(1);
            CardAtlas fullAtlas = assetLibrary.getFullCardAtlas();
            TextureRegion inviteIcon = TaiXiuTextures.getInstance().inviteIcon;
            TextureRegion safeCardIcon = TaiXiuTextures.getInstance().cardBack;
            BitmapFont font = assetLibrary.font15;
            labelFont = assetLibrary.font18;
            BitmapFont countdownFont = assetLibrary.semiboldFont;

            TextureRegion yellowIcon = TaiXiuTextures.getInstance().avatarBackgroundAlt;
            TextureRegionDrawable avatarIcon = new TextureRegionDrawable(new TextureRegion(yellowIcon));

            TextureRegionDrawable vHall = new TextureRegionDrawable(new TextureRegion(vIcon));
            TextureRegionDrawable vIcon1 = new TextureRegionDrawable(new TextureRegion(vIconActive));
            TextureRegionDrawable vIcon2 = new TextureRegionDrawable(new TextureRegion(TaiXiuTextures.getInstance().vIcons.get(2)));

            CardAtlas rankAtlas = this.assetManager.get(AssetLibrary.rankLangPath, CardAtlas.class);
            // turnTimer is created here because hideCountdown, called later in the build, also
            // hides it. createStartButton and createStatusImage size themselves from the stage.
            this.turnTimer = new CountdownDisplay(this.assetManager);
            createStatusLabel(assetLibrary.bgTran, countdownFont);
            createStartButton();

            createStatusImage();

            // Five identical avatar cards, one per seat position, all with the same default
            // avatar, coin and currency icons and the three V icons.
            topChip =
                new PlayerCard(
                    avatarIcon,
                    assetLibrary.coinTop,
                    assetLibrary.xuIcon,
                    font,
                    labelFont,
                    vHall,
                    vIcon1,
                    vIcon2
                );

            leftChip
                = new PlayerCard(
                avatarIcon,
                assetLibrary.coinTop,
                assetLibrary.xuIcon,
                font,
                labelFont,
                vHall,
                vIcon1,
                vIcon2
            );

            rightChip =
                new PlayerCard(
                    avatarIcon,
                    assetLibrary.coinTop,
                    assetLibrary.xuIcon,
                    font,
                    labelFont,
                    vHall,
                    vIcon1,
                    vIcon2
                );

            bottomChip =
                new PlayerCard(
                    avatarIcon,
                    assetLibrary.coinTop,
                    assetLibrary.xuIcon,
                    font,
                    labelFont,
                    vHall,
                    vIcon1,
                    vIcon2
                );

            myChip
                = new PlayerCard(
                avatarIcon,
                assetLibrary.coinTop,
                assetLibrary.xuIcon,
                font,
                labelFont,
                vHall,
                vIcon1,
                vIcon2
            );

            // Each card gets its own invite background drawable and FrameCycler effect. Only the
            // four other seats get the invite click listener; myChip gets none.
            topChip.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(inviteIcon)));
            leftChip.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(inviteIcon)));
            rightChip.setDefaultBackground( new TextureRegionDrawable(new TextureRegion(inviteIcon)));
            bottomChip.setDefaultBackground( new TextureRegionDrawable(new TextureRegion(inviteIcon)) );
            myChip.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(inviteIcon)));

            topChip.setEffect(new FrameCycler(assetManager));
            leftChip.setEffect(new FrameCycler(assetManager));
            rightChip.setEffect(new FrameCycler(assetManager));
            bottomChip.setEffect(new FrameCycler(assetManager));
            myChip.setEffect(new FrameCycler(assetManager));
            addChipListener(topChip);
            addChipListener(leftChip);
            addChipListener(rightChip);
            addChipListener(bottomChip);

            // One MapActorFactory over the rank atlas feeds both the jackpot result panel and
            // every seat's EffectLayer.
            MapActorFactory instance = new MapActorFactory(rankAtlas);
            resultPanel = new game.client.hud.PlayerCard(context, instance);
            this.resultPanel.build();
            avatarButton = new LabelWidget(context);
            this.avatarButton.build();
            refreshAvatar();

            EffectLayer topEffectLayer = new EffectLayer(instance);
            EffectLayer leftEffectLayer = new EffectLayer(instance);
            EffectLayer rightEffectLayer = new EffectLayer(instance);
            EffectLayer bottomEffectLayer = new EffectLayer(instance);
            EffectLayer myEffectLayer = new EffectLayer(instance);

            LabelStyle style4 = new LabelStyle();
            style4.font = font;
            style4.fontColor = Color.WHITE;

            // One chat bubble per seat, all built with the same arguments 20 and 150.0f, the
            // message background and the white label style.
            SpeechBubble topBubble = new SpeechBubble(screenSize, 20, 150.0f, assetLibrary.bgMessage, null, style4);
            SpeechBubble leftBubble = new SpeechBubble(screenSize, 20, 150.0f, assetLibrary.bgMessage, null, style4);
            SpeechBubble rightBubble = new SpeechBubble(screenSize, 20, 150.0f, assetLibrary.bgMessage, null, style4);
            SpeechBubble bottomBubble = new SpeechBubble(screenSize, 20, 150.0f, assetLibrary.bgMessage, null, style4);
            SpeechBubble myBubble = new SpeechBubble(screenSize, 20, 150.0f, assetLibrary.bgMessage, null, style4);

            // From here on, these CountdownLabel locals shadow the PlayerCard fields of the same
            // names. Each seat view below receives both: the card through this and the label
            // through the bare name.
            CountdownLabel topChip = new CountdownLabel(new TextureRegion(assetLibrary.bgMessage), labelFont);
            topChip.setSize(38.0f, 34.0f);

            CountdownLabel leftChip = new CountdownLabel(new TextureRegion(assetLibrary.bgMessage), labelFont);
            leftChip.setSize(38.0f, 34.0f);

            CountdownLabel rightChip = new CountdownLabel(new TextureRegion(assetLibrary.bgMessage), labelFont);
            rightChip.setSize(38.0f, 34.0f);

            CountdownLabel bottomChip = new CountdownLabel(new TextureRegion(assetLibrary.bgMessage), labelFont);
            bottomChip.setSize(38.0f, 34.0f);

            CountdownLabel myChip = new CountdownLabel(new TextureRegion(assetLibrary.bgMessage), labelFont);
            myChip.setSize(38.0f, 34.0f);

            // betChips is filled in the order left, top, right, bottom, own. This differs from the
            // order of the seats list.
            this.betChips.add(leftChip);
            this.betChips.add(topChip);
            this.betChips.add(rightChip);
            this.betChips.add(bottomChip);
            this.betChips.add(myChip);

            // A single DecoratedCardView is shared by all five seats.
            cardSorter = new DecoratedCardView(new RegionTileFactory(fullAtlas), TaiXiuTextures.getInstance().safeCards);
            LabelStyle countStyle = new LabelStyle();
            countStyle.font = assetLibrary.getDefaultFont();
            countStyle.fontColor = Color.WHITE;

            // Only the four opponent seats get a ScoreTile; mySeat is built without one.
            ScoreTile topHand = new ScoreTile(13, safeCardIcon, countStyle);
            ScoreTile leftHand = new ScoreTile(13, safeCardIcon, countStyle);
            ScoreTile rightHand = new ScoreTile(13, safeCardIcon, countStyle);
            ScoreTile bottomHand = new ScoreTile(13, safeCardIcon, countStyle);

            // Each seat has its own frame animation, showdown hand view and result badge.
            FrameAnimationActor topFrameCycler = new FrameAnimationActor(this.assetManager);
            FrameAnimationActor leftFrameCycler = new FrameAnimationActor(this.assetManager);
            FrameAnimationActor rightFrameCycler = new FrameAnimationActor(this.assetManager);
            FrameAnimationActor bottomFrameCycler = new FrameAnimationActor(this.assetManager);
            FrameAnimationActor myFrameCycler = new FrameAnimationActor(this.assetManager);

            HandView topShowDownCard = new HandView(this.assetManager);
            HandView leftShowDownCard = new HandView(this.assetManager);
            HandView rightShowDownCard = new HandView(this.assetManager);
            HandView bottomShowDownCard = new HandView(this.assetManager);
            HandView myShowDownCard = new HandView(this.assetManager);

            ResultBadge topResultBadge = new ResultBadge(this.assetManager);
            ResultBadge leftResultBadge = new ResultBadge(this.assetManager);
            ResultBadge rightResultBadge = new ResultBadge(this.assetManager);
            ResultBadge bottomResultBadge = new ResultBadge(this.assetManager);
            ResultBadge myResultBadge = new ResultBadge(this.assetManager);

            // The constructor's read may have returned null. The code retries, then falls back to
            // a default config, so no seat view is built with null settings.
            if (gameSettings == null)
            {
                gameSettings = dataStore.find(GameConfig.class).getMauBinhConfig();
            }
            if (gameSettings == null)
            {
                gameSettings = new MauBinhConfig();
            }
            // The four opponent SeatViews differ only in their Side and their per-seat parts. The
            // card, label, bubble, effect layer and title, arranged and arranging images are fresh
            // for each seat; the card view and card-back icon are shared.
            seatTop =
                new SeatView(
                    screenSize,
                    Side.TOP,
                    topHand,
                    gameSettings,
                    this.topChip, topBubble,
                        topEffectLayer,
                    cardSorter,
                    topChip,
                    topFrameCycler,
                    new Image(TaiXiuTextures.getInstance().binhTitle),
                    new Image(),

                    new Image(TaiXiuTextures.getInstance().arrangedText),
                    new Image(TaiXiuTextures.getInstance().arrangingText),
                    topShowDownCard,
                    topResultBadge,
                    safeCardIcon);

            seatLeft =
                new SeatView(
                    screenSize,
                    Side.LEFT,
                    leftHand,
                        gameSettings,
                        this.leftChip, leftBubble,
                        leftEffectLayer,
                        cardSorter,
                        leftChip, leftFrameCycler,
                        new Image(TaiXiuTextures.getInstance().binhTitle),
                        new Image(),

                    new Image(TaiXiuTextures.getInstance().arrangedText),
                    new Image(TaiXiuTextures.getInstance().arrangingText),
                    leftShowDownCard,
                    leftResultBadge,
                    safeCardIcon);

            seatRight =
                new SeatView(
                    screenSize,
                    Side.RIGHT,
                    rightHand,
                        gameSettings,
                    this.rightChip, rightBubble,
                    rightEffectLayer,
                    cardSorter,
                    rightChip, rightFrameCycler,
                    new Image(TaiXiuTextures.getInstance().binhTitle),
                        new Image(),

                    new Image(TaiXiuTextures.getInstance().arrangedText),
                    new Image(TaiXiuTextures.getInstance().arrangingText),
                    rightShowDownCard,
                    rightResultBadge,
                    safeCardIcon);

            seatBottom =
                new SeatView(
                    screenSize,
                    Side.BOTTOM,
                    bottomHand,
                        gameSettings,
                    this.bottomChip,
                        bottomBubble,
                    bottomEffectLayer, cardSorter,
                    bottomChip, bottomFrameCycler,
                    new Image(TaiXiuTextures.getInstance().binhTitle),
                        new Image(),

                    new Image(TaiXiuTextures.getInstance().arrangedText),
                    new Image(TaiXiuTextures.getInstance().arrangingText),
                    bottomShowDownCard,
                    bottomResultBadge,
                    safeCardIcon);

            // These three result widgets go only to the local seat.
            OutcomeBadge olang = new OutcomeBadge(assetLibrary);
            IconColumn xep3Chi = new IconColumn(assetLibrary);
            RankingTable binhLung = new RankingTable(assetLibrary);

            Image infoImage = new Image(
                new NinePatchDrawable(new NinePatch(assetLibrary.bgTran, 1, 1, 1, 1))
            );

            // Only mySeat gets gameSender, the result presenter, the toast and dialog managers and
            // the five text buttons, in constructor order. In the places where opponent seats get
            // the arranged and arranging images, it gets blank Images.
            mySeat =
                new HandSelectionPanel(
                    screenSize,
                    gameSender,
                    resultInfoPresenter,
                    UiDecorator.createTextButton("Xếp xong", assetLibrary.getButton2Style()),
                    UiDecorator.createTextButton("Xếp lại", assetLibrary.getButton2Style()),
                    UiDecorator.createTextButton("Sẵn sàng", assetLibrary.button2Style),
                    UiDecorator.createTextButton("Bỏ sẵn sàng", assetLibrary.button2Style),
                    UiDecorator.createTextButton("Chơi tiếp", assetLibrary.button2Style),
                    gameSettings,
                    this.myChip,
                        myBubble,
                        myEffectLayer,
                    cardSorter,
                    myChip, myFrameCycler, new Image(TaiXiuTextures.getInstance().binhTitle),
                        new Image(),
                        new Image(),
                        new Image(),


                    myShowDownCard,
                    myResultBadge,
                    xep3Chi,
                    binhLung,
                    olang,
                    new Group(),
                    toastManager,
                    dialogManager,
                    infoImage
                );

            // The same five views in left, right, top, bottom, own order. They are created once
            // and reused for every layout.
            this.seats.add(seatLeft);
            this.seats.add(seatRight);
            this.seats.add(seatTop);
            this.seats.add(seatBottom);
            this.seats.add(mySeat);

            // messageLabel starts hidden at y 90; handleDealtCards and resetTable hide it again.
            LabelStyle style3 = new LabelStyle();
            style3.font = labelFont;
            style3.background = new TextureRegionDrawable(assetLibrary.getBgMessage());
            messageLabel = new Label("", style3);
            messageLabel.setY(90.0f);
            messageLabel.setVisible(false);
            // The end-of-round countdown is centred on the stage. The hideCountdown call just
            // below needs turnTimer, which was created earlier.
            countdown = new SweepTimer(screenSize, TaiXiuTextures.getInstance().loadingEllipsis, font);
            countdown.setPosition((stage.getWidth() - countdown.getWidth()) / 2.0f, (stage.getHeight() - countdown.getHeight())
                / 2.0f);

            hideCountdown();
            // A full-stage background. It is added first to tableGroup, so everything else draws
            // over it.
            backgroundImage = new Image(TaiXiuTextures.getInstance().playBackground);
            backgroundImage.setSize(stage.getWidth(), stage.getHeight());
            backgroundImage.setPosition(0, 0);

            // The header row starts 5 times the aspect ratio from the left edge, reaches the right
            // edge, is 55 high and sits 5 below the top.
            Table headerTable = new Table();
            headerTable.setSize(stage.getWidth() - 5 * screenSize.getAspectRatio(), 55);
            Image headerImage = WidgetFactory.createHeaderImage(assetLibrary, stage.getWidth(), stage.getHeight());
            headerImage.addListener(new ContinueClickListener(this));
            headerTable.add(headerImage).size(42, 45).expand().left();
            headerTable.setPosition(screenSize.getAspectRatio() * 5, stage.getHeight() - headerTable.getHeight() - 5);

            ImageButton changeTableButton;
            ImageButton.ImageButtonStyle style2 = new ImageButton.ImageButtonStyle();
            style2.up = new TextureRegionDrawable(TaiXiuTextures.getInstance().chatPlayAlt);
            style2.down = new TextureRegionDrawable(TaiXiuTextures.getInstance().chatPlayAlt);
            changeTableButton = new ImageButton(style2);

            changeTableButton.addListener(new PlayNowClickListener(this));

            ImageButton tutorialButton;
            ImageButton.ImageButtonStyle tutorialStyle = new ImageButton.ImageButtonStyle();
            tutorialStyle.up = new TextureRegionDrawable(TaiXiuTextures.getInstance().chatPlay);
            tutorialStyle.down = new TextureRegionDrawable(TaiXiuTextures.getInstance().chatPlay);
            tutorialButton = new ImageButton(tutorialStyle);
            tutorialButton.addListener(new ChangeTableClickListener(this));

            avatarButton.addListener(new ShuffleClickListener(this));
            // avatarButton joins the header only when PlayerState already carries a count. This is
            // the same condition refreshAvatar uses to fill it.
            if (roomInfo != null && roomInfo.getCount() != null)
            {
                headerTable.add(avatarButton)
                    .size(115, 32)
                    .right()
                    .padRight(5)
                    .padTop(-15);
            }
            headerTable.add(changeTableButton)
                .size(45, 34)
                .right()
                .padRight(5 * screenSize.getAspectRatio());

        // Still inside the first-entry branch despite the indentation, so the bet-info strip and
        // scene assembly below run once.
        LabelStyle style5 = new LabelStyle();
        style5.font = assetLibrary.font15;
        style5.fontColor = Color.WHITE;

        LabelStyle style6 = new LabelStyle();
        style6.font = labelFont;
        style6.fontColor = Color.YELLOW;

        // This field is a fresh empty Image added to the scene. The nine-patch infoImage local
        // above went to mySeat instead.
        this.infoImage = new Image();

        // Top-left info strip with a nine-patch background. updateBetInfo later writes the stake,
        // currency and table number into these labels.
        Table table = new Table();
        final NinePatch ninePatch = new NinePatch(TaiXiuTextures.getInstance().tableInfo, 4, 4, 4, 4);
        NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(ninePatch);
        table.setBackground(ninePatchDrawable);


        betLabel = new Label("Cược:", style5);
        betLabel.setAlignment(Align.left);
        currencyLabel = new Label("Cược:", style5);
        currencyLabel.setAlignment(Align.left);
        stakeLabel = new Label("", style5);
        stakeLabel.setAlignment(Align.left);
        tableLabel = new Label(" | Bàn:", style5);
        tableLabel.setAlignment(Align.left);
        balanceLabel = new Label("", style5);
        balanceLabel.setAlignment(Align.left);

        table.add(betLabel).padLeft(3.0f);
        table.add(new Label("|", style5)).padLeft(3.0f);
        table.add(currencyLabel).padLeft(3.0f);
        table.add(stakeLabel).padLeft(3.0f).left();
        table.add(tableLabel).padLeft(3.0f);
        table.add(balanceLabel).left().padLeft(3.0f);

        // The strip is 204 by 48, at x 60, with its top against the stage's top edge.
        table.setSize(204, 48);
        table.setPosition(60.0f, stage.getHeight() - table.getHeight());

        // Insertion order is draw order: the background is drawn first and mySeat last, on top.
        // toFront here only lifts turnTimer above what was added before it; positionStatusImage
        // lifts it again after adding the status image.
        tableGroup.addActor(backgroundImage);
        tableGroup.addActor(headerTable);
        tableGroup.addActor(seatTop);
        tableGroup.addActor(seatLeft);
        tableGroup.addActor(seatRight);
        tableGroup.addActor(seatBottom);
        tableGroup.addActor(messageLabel);
        tableGroup.addActor(countdown);
        tableGroup.addActor(turnTimer);
        turnTimer.toFront();
        tableGroup.addActor(table);
        tableGroup.addActor(this.infoImage);
        tableGroup.addActor(mySeat);

            // resetTable runs only once every widget exists, because it touches the seats, labels
            // and status controls. initialized is then set, so later entries take the short path.
            progressManager.hide();
            resetTable();
            initialized = true;
            SoundPlayer.getInstance().playChangeScreenSound();

        }

    }

    /**
     * Finds the stored GameState's chat list whose game id matches Mau Binh and passes it to the
     * chat dialog. With no GameState, no batch or an empty batch it returns without touching the
     * dialog. If no entry matches, it passes null.
     */
    private void applyChatHistory(final ChatDialog chat) {
        game.client.a.services.lobby.GameState registry = this.context.get(ServiceRegistry.class).find(game.client.a.services.lobby.GameState.class);
        if (registry == null || registry.getMessages() == null) {
            return;
        }
        MessageBatch messages = registry.getMessages();
        if (messages == null || messages.getMessages() == null || messages.getMessages().size() <= 0) {
            return;
        }
        List<String> gameMessages = null;
        for (GameMessage m : messages.getMessages()) {
            if (m.getGameId() != null && m.getGameId().intValue() == GameType.MAU_BINH.getId()) {
                gameMessages = m.getMessages();
                break;
            }
        }
        chat.showMessages(gameMessages);
    }

    /**
     * The multiplier for every displayed score, read from roundInfo and 0 before any
     * TableStateMessage. For example, a seat scoring 3 at a stake of 1000 shows 3000.
     */
    protected long currentBet()
    {
        if (roundInfo != null)
        {
            return roundInfo.getBet().intValue();
        }
        else
        {
            return 0;
        }
    }

    /**
     * Stops the sweep animation and hides both the centre countdown and the turn timer.
     */
    private void hideCountdown()
    {
        this.countdown.clearActions();
        this.countdown.setVisible(false);
        turnTimer.setVisible(false);
    }

    /**
     * Shows the centre countdown with the given text and starts its sweep for the given number of
     * seconds.
     */
    private void showCountdown(final String message, final long seconds)
    {
        this.countdown.setText(message);
        this.countdown.startSweep(seconds);
        countdown.setVisible(true);
    }

    /**
     * Shows the short-formatted PlayerState count on avatarButton and schedules RandomBetRunnable
     * every 2 seconds, forever. It does nothing until both the button and a count exist.
     */
    private void refreshAvatar()
    {
        if (this.avatarButton != null && this.dataStore.find(PlayerState.class) != null && this.dataStore.find(PlayerState.class).getCount() != null)
        {
            this.avatarButton.setValue(this.context.get(MoneyFormatter.class).formatShort(this.dataStore.find(PlayerState.class).getCount().intValue()));
            this.avatarButton.addAction(forever(delay(2, run(new RandomBetRunnable(this)))));
        }
    }

    /**
     * Returns a uniform int in [min, max]. When max - min is non-negative and below
     * Integer.MAX_VALUE it uses nextInt(diff + 1) + min; for example, (3, 7) gives nextInt(5) + 3,
     * so 3 to 7. When the difference overflows, as with (Integer.MIN_VALUE, 1), or equals
     * Integer.MAX_VALUE, it draws full-range ints until one falls inside. min > max throws.
     */
    int randomInRange(int min, int max, Random random)
    {
        if (min > max)
        {
            throw new IllegalArgumentException("min > max? [" + min + ", " + max + "].");
        }

        int diff = max - min;
        if (diff >= 0 && diff != Integer.MAX_VALUE)
        {
            return random.nextInt(diff + 1) + min;
        }
        else
        {
            int i;
            do
            {
                i = random.nextInt();
            }
            while (i < min || i > max);
            return i;
        }
    }

    /**
     * Handles each message in order and returns those this screen did not consume. The result is
     * empty normally. When the screen switches to HomeScreen, it is the tail starting at the
     * triggering message, so that message and all after it stay unprocessed here.
     */
    @Override
    public List<Message> processMessages(List<Message> messages)
    {
        for (Message message : messages)
        {
            // Table messages are matched first, and each handled one ends with continue. A
            // BaseMessage of any other type falls through to the event checks below.
            if (message instanceof BaseMessage)
            {
                if (message instanceof CountMessage)
                {
                    handleSeatReady((CountMessage)message);
                    continue;
                }
                if (message instanceof PositionMessage)
                {
                    handleSeatClear((PositionMessage)message);
                    continue;
                }
                if (message instanceof SelectedCardsMessage)
                {
                    handleGameStart((SelectedCardsMessage)message);
                    continue;
                }
                if (message instanceof SeatIndexMessage)
                {
                    handleDisconnect((SeatIndexMessage)message);
                    continue;
                }
                if (message instanceof GameLayoutMessage)
                {
                    handleDealCards((GameLayoutMessage)message);
                    continue;
                }
                if (message instanceof RevealedCardsMessage)
                {
                    handleRevealedCards((RevealedCardsMessage)message);
                    continue;
                }
                if (message instanceof DealtCardsMessage)
                {
                    handleDealtCards((DealtCardsMessage)message);
                    continue;
                }
                if (message instanceof TableStateMessage)
                {
                    handleTableState((TableStateMessage)message);
                    continue;
                }
            }
            // Room events. From here on, blocks without continue let one message reach every later
            // check it matches.
            if (message instanceof GameStartedEvent)
            {
                handlePlaying((GameStartedEvent)message);
                continue;
            }
            if (message instanceof GameStartEvent)
            {
                handleStarting((GameStartEvent)message);
                continue;
            }
            if (message instanceof GameCancelStartEvent)
            {
                handleCancelStart((GameCancelStartEvent)message);
                continue;
            }
            if (message instanceof NewUserEnterEvent)
            {
                handlePlayerJoin((NewUserEnterEvent)message);
                continue;
            }
            if (message instanceof NewRoomOwnerEvent)
            {
                handleOwnerChange((NewRoomOwnerEvent)message);
                continue;
            }
            if (message instanceof UserKickEvent)
            {
                handlePlayerReady((UserKickEvent)message);
                continue;
            }
            if (message instanceof UserSeatEvent)
            {
                handleUserSeat((UserSeatEvent)message);
                continue;
            }
            if (message instanceof GameUserContinueEvent)
            {
                handleTurnEnd((GameUserContinueEvent)message);
                continue;
            }
            if (message instanceof ObjectListEvent)
            {
                handleObjectList((ObjectListEvent)message);
                continue;
            }
            if (message instanceof LeaderboardEvent)
            {
                handleBalanceUpdate((LeaderboardEvent)message);
                continue;
            }
            if (message instanceof UserLeaveEvent)
            {
                // handlePlayerLeave returns a non-empty tail only when the local player left. The
                // screen then hides the spinner, goes home and returns that tail.
                List<Message> remaining = handlePlayerLeave((UserLeaveEvent)message, messages);
                if (!remaining.isEmpty())
                {
                    this.progressManager.hide();
                    this.machine.changeState(this.context.get(HomeScreen.class));
                    return remaining;
                }
                continue;
            }
            // Also leaves for HomeScreen, returning this message and the rest of the batch.
            if (message instanceof NoopEvent)
            {
                this.progressManager.hide();
                this.machine.changeState(this.context.get(HomeScreen.class));
                return messages.subList(messages.indexOf(message), messages.size());
            }

            // Hides the spinner. A name with a count goes to showBetWarning, which acts only when
            // the count is 2; a name alone is shown as a toast.
            if (message instanceof UserInfoEvent)
            {
                this.progressManager.hide();
                UserInfoEvent userInfoEvent = (UserInfoEvent)message;
                if (userInfoEvent.getName() != null)
                {
                    if (userInfoEvent.getCount() != null)
                    {
                        showBetWarning(userInfoEvent.getName(), userInfoEvent.getCount().intValue());
                    }
                    else
                    {
                        showToast(userInfoEvent.getName());
                    }
                }
            }

            // Both StatusHolder and EmptyEvent reset the store and offer reconnection through
            // showConnectionLost.
            if (message instanceof StatusHolder)
            {
                StatusHolder statusHolder = (StatusHolder)message;
                showConnectionLost();
            }
            // Shows the label in an info dialog on this screen's stage.
            if (message instanceof LabelEvent)
            {
                this.progressManager.hide();
                LabelEvent labelEvent = (LabelEvent)message;
                if (labelEvent.getLabel() != null)
                {
                    this.dialogManager.showInfo(getStage(), Arrays.asList(new String[]{labelEvent.getLabel()}));
                }
            }
            // Chat from a position not in seatsById is dropped, and so is chat from every
            // spectator seat.
            if (message instanceof IdNameEvent)
            {

                IdNameEvent chatEvent = (IdNameEvent)message;
                // The chat carries the sender's user id, the key of findSeatByPosition (as for balances).
                BaseResultPanel seat = findSeatByPosition(chatEvent.getUserId());
                if (seat != null)
                {
                    String name = seat.getResult().getKey();
                    // A key containing fb is shown under the seat's channel, which assignSeat
                    // fills with the player's display name.
                    if ((name.contains("fb") && seat.getResult().getChannel() != null))
                    {
                        name = seat.getResult().getChannel();
                    }
                    // The emote number is read after the first 10 characters, the length of
                    // @emo_royal, so @emo_royal7 plays emote 7; text that fails to parse plays
                    // emote 0. Emotes neither set the seat title nor enter the chat log, but the
                    // chat sound still plays.
                    if (chatEvent.getNickname().contains("@emo_royal"))
                    {
                        int result = 0;
                        try
                        {
                            result = Integer.parseInt(chatEvent.getNickname().substring(10, chatEvent.getNickname().length()));
                        }
                        catch (Exception e)
                        {
                        }
                        seat.getModel().playEmote(result);
                    }
                    else
                    {
                        seat.setTitle(chatEvent.getNickname());
                        this.context.get(ChatDialog.class).addMessage(name, chatEvent.getNickname());
                    }

                    SoundPlayer.getInstance().playChatSound();
                }
            }
            // Logs in again with the values saved in LoginPrefs. PASSWORD logs in with the stored
            // user and pass, and PLAYNOW uses play-now; each first shows the spinner. Any other
            // method does nothing. libGDX returns 0 for a missing type key.
            if (message instanceof FlagEvent)
            {
                Preferences prefs = Gdx.app.getPreferences("LoginPrefs");
                if (prefs != null)
                {
                    Integer type = prefs.getInteger("type");
                    String user = prefs.getString("user");
                    String pass = prefs.getString("pass");

                    AuthMethod authMethod = AuthMethod.fromCode(type.intValue());
                    switch (authMethod)
                    {
                        case PASSWORD:
                            this.context.get(LoadingSpinner.class).show(5);
                            this.context.get(NettyLoginCommander.class).loginPassword(user, pass);
                            continue;
                        case PLAYNOW:
                            this.context.get(LoadingSpinner.class).show(5);
                            this.context.get(NettyLoginCommander.class).loginPlayNow();
                            continue;
                        default:
                            continue;
                    }
                }
                continue;
            }
            if (message instanceof EmptyEvent)
            {
                showConnectionLost();
            }
            // ValueEvent goes to handleConnectionCheck.
            if (message instanceof ValueEvent)
            {
                handleConnectionCheck(message);
            }
            // Stores the new jar value in PlayerState and registers it back. Then it shows the
            // winner's name and gold on the result panel, centred on the stage.
            if (message instanceof JarExplodedEvent)
            {
                JarExplodedEvent jarExplodedEvent = (JarExplodedEvent)message;
                this.roomInfo.setCount(jarExplodedEvent.getJar());
                this.dataStore.register(PlayerState.class, roomInfo);
                this.resultPanel.setInfo(jarExplodedEvent.getUsername(), "--", jarExplodedEvent.getGold().intValue());
                resultPanel.setPosition((stage.getWidth() - resultPanel.getWidth()) / 2.0f, (stage.getHeight() - resultPanel.getHeight())
                    / 2.0f);
                resultPanel.show(stage);
            }

            // Forwarded to EventDispatcher with the game type and the current stake.
            if (message instanceof TableBetEvent)
            {
                EventDispatcher.dispatch(message, GameType.MAU_BINH, currentBet(), 0L);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Plays the end-of-round settlement. Each scoring phase is scheduled on mySeat at a fixed
     * offset: chi1 at 2 s, chi2 at 6 s, chi3 at 10 s, and chi at, sap lang and sap ho at 14 s.
     * Each phase present also adds 4 s to animationDelay, which times the final table refresh.
     */
    private void handleDealCards(GameLayoutMessage message)
    {
        // mySeat's actions are cleared first because all but the sap lang step below are queued on
        // it. This stops timers left from an earlier round or replay.
        mySeat.clearActions();
        mySeat.resetView();
        gameState = GameStatus.ENDED;
        updateButtons();
        hideCountdown();

        // Hands are placed through findSeatByPosition with the server index, while the scores
        // below use findSeatById with the seat slot.
        if (message.getPlayers() != null)
        {
            for (SeatPosition seat : message.getPlayers())
            {
                ResultPopup player = findSeatByPosition(seat.getIndex());
                player.setHand(seat.getCards());
            }
        }
        // Mau binh and binh lung scores apply at once through applyPlayerScore, with actions 0 and
        // 1, yet each still adds 4 seconds to the final delay.
        if (message.getMauBinh() != null)
        {
            this.animationDelay += 4;
            for (CardGroup seatScore : message.getMauBinh())
            {
                applyPlayerScore(seatScore, true, 0);
            }
        }
        if (message.getBinhLung() != null)
        {
            this.animationDelay += 4;
            for (CardGroup seatScore : message.getBinhLung())
            {
                applyPlayerScore(seatScore, false, 1);
            }
        }
        if (message.getChi1() != null && message.getChi1().size() > 0)
        {
            this.animationDelay += 4;
            mySeat.addAction(delay(2, run(new NotifyFirstChiRunnable(this, message))));
        }
        if (message.getChi2() != null && message.getChi2().size() > 0)
        {
            this.animationDelay += 4;
            mySeat.addAction(delay(6, run(new NotifySecondChiRunnable(this, message))));
        }
        if (message.getChi3() != null && message.getChi3().size() > 0)
        {
            this.animationDelay += 4;
            mySeat.addAction(delay(10, run(new NotifyThirdChiRunnable(this, message))));
        }

        if (message.getChiAt() != null && message.getChiAt().size() > 0)
        {
            this.animationDelay += 4;
            mySeat.addAction(delay(14, run(new NotifyPlayersRunnable(this, message))));
        }
        // Sap lang is queued on the stage rather than on mySeat, so clearing mySeat's actions does
        // not cancel it. It runs whenever getSapLang is non-null, even if empty.
        if (message.getSapLang() != null)
        {
            this.animationDelay += 4;
            this.stage.addAction(delay(14, run(new NotifyHeadRunnable(this, message))));
        }
        if (message.getSapHo() != null && message.getSapHo().size() > 0)
        {
            this.animationDelay += 4;
            mySeat.addAction(delay(14, run(new NotifyRankRunnable(this, message))));
        }
        // The closing refresh waits for the summed delay. With only chi1, chi2 and chi3 present,
        // animationDelay is 12, so UpdateTablesRunnable runs at 12 s, after the chi3 step at 10 s.
        // A replay from handleTableState adds onto whatever delay has not been zeroed since.
        mySeat.addAction(delay(animationDelay, run(new UpdateTablesRunnable(this))));

    }

    /**
     * Applies one phase of chi transfers, where each Chi moves getAmount from the payer seat to
     * the receiver seat. dataModify nets the transfers per seat, and total nets them for the local
     * slot. Example: seat 2 pays 3 to seat 0 and seat 1 pays 2 to seat 0, giving {2: -3, 1: -2, 0:
     * +5}; if the local slot is 0, total is +5.
     */
    void applyScoreChanges(final List<Chi> message, final int action)
    {
        Map<Integer, Integer> dataModify = new HashMap<Integer, Integer>();
        boolean enable = false;
        int total = 0;
        for (Chi scoreChange : message)
        {
            // enable becomes true only when the local seat pays or receives in this phase.
            // Otherwise the local score, outcome and sound are left alone.
            if (scoreChange.getPayerSeat().intValue() == mySeat.getSlot() || scoreChange.getReceiverSeat().intValue() == mySeat.getSlot())
            {
                if (scoreChange.getPayerSeat().intValue() == mySeat.getSlot())
                {
                    total -= scoreChange.getAmount().intValue();
                    enable = true;
                }
                else if (scoreChange.getReceiverSeat().intValue() == mySeat.getSlot())
                {
                    total += scoreChange.getAmount().intValue();
                    enable = true;
                }
                else
                {
                    enable = true;
                }
            }
            if (dataModify.get(scoreChange.getPayerSeat()) != null)
            {
                int payerTotal = dataModify.get(scoreChange.getPayerSeat());
                dataModify.put(scoreChange.getPayerSeat(), payerTotal - scoreChange.getAmount().intValue());
            }
            else
            {
                dataModify.put(scoreChange.getPayerSeat(), -scoreChange.getAmount().intValue());
            }
            if (dataModify.get(scoreChange.getReceiverSeat()) != null)
            {
                int payerTotal = dataModify.get(scoreChange.getReceiverSeat());
                dataModify.put(scoreChange.getReceiverSeat(), payerTotal + scoreChange.getAmount().intValue());
            }
            else
            {
                dataModify.put(scoreChange.getReceiverSeat(), scoreChange.getAmount());
            }
            // action picks the seat animation for this phase: 1 starts it on both seats, 2 ends
            // it, 3 refreshes both, and 4 resizes the payer only. Other values animate nothing.
            // Both seats are found by slot among the registered seats.
            ResultPopup payer = findSeatById(scoreChange.getPayerSeat().intValue());
            ResultPopup reveiver = findSeatById(scoreChange.getReceiverSeat().intValue());
            if (action == 1)
            {
                payer.onStart();
                reveiver.onStart();
            }
            else if (action == 2)
            {
                payer.onEnd();
                reveiver.onEnd();
            }
            else if (action == 3)
            {
                payer.refresh();
                reveiver.refresh();
            }
            else if (action == 4)
            {
                payer.onResize();
            }

        }

        // Action 4 scores the local seat with applyRoundScore's second sound set. Every phase
        // total also accumulates into roundTotal.
        if (enable == true)
        {
            if (action == 4)
            {
                applyRoundScore(total, 1);
            }
            else
            {
                applyRoundScore(total, 0);
            }
            this.roundTotal += total;

        }

        // Every other seat shows its net times the stake plus a win, loss or draw result. With a
        // stake of 1000, the -3 above shows as -3000 and THUA.
        for (Integer id : dataModify.keySet())
        {
            if (id.intValue() != mySeat.getSlot())
            {
                TimedEvent event =
                    new TimedEvent(
                        0,
                        dataModify.get(id).intValue() * currentBet(),
                        null,
                        null,
                        dataModify.get(id).intValue() * currentBet(),
                        0L,
                        ""
                    );
                findSeatById(id.intValue()).applyEventQuietly(event, false);
                if (dataModify.get(id).intValue() < 0)
                {
                    findSeatById(id.intValue()).setResult(Outcome.THUA);
                }
                else if (dataModify.get(id).intValue() > 0)
                {
                    findSeatById(id.intValue()).setResult(Outcome.THANG);
                }
                else if (dataModify.get(id).intValue() == 0)
                {
                    findSeatById(id.intValue()).setResult(Outcome.HOA);
                }
            }
        }

    }

    /**
     * Scores the local seat at result × stake and sets its outcome. Action 0 plays the chi win or
     * loss sound; any other action plays the sap sounds. A draw sets HOA with no sound, and a slot
     * of -1 skips everything.
     */
    private void applyRoundScore(int result, int action)
    {
        if (mySeat.getSlot() != -1)
        {
            TimedEvent event = new TimedEvent(0, result * currentBet(), null, null, result * currentBet(), 0L, "");
            mySeat.applyEventQuietly(event, false);
            if (result > 0)
            {
                mySeat.setResult(Outcome.THANG);
                if (action == 0)
                {
                    SoundPlayer.getInstance().playSound(SoundManager.getInstance().thangSoChiSound);
                }
                else
                {
                    SoundPlayer.getInstance().playSound(SoundManager.getInstance().batSapNaySound);
                }
            }
            if (result == 0)
            {
                mySeat.setResult(Outcome.HOA);

            }
            if (result < 0)
            {
                mySeat.setResult(Outcome.THUA);
                if (action == 0)
                {
                    SoundPlayer.getInstance().playSound(SoundManager.getInstance().thuaSoChiSound);
                }
                else
                {
                    SoundPlayer.getInstance().playSound(SoundManager.getInstance().sapRoiSound);
                }
            }
        }
    }

    /**
     * Sets one seat's score from a CardGroup. Action 0 calls onClick only for a positive score and
     * action 1 calls onShow only for 0 or less; actions 2 and 3 call onBack and onRetry
     * regardless. The seat then shows score × stake and THANG, THUA or HOA by its sign; for
     * example, -2 at stake 500 shows -1000 and THUA.
     */
    void applyPlayerScore(CardGroup seatScore, boolean maubinh, int action)
    {
        ResultPopup player = findSeatById(seatScore.getSeatIndex().intValue());
        if (action == 0 && seatScore.getScore().intValue() > 0)
        {
            player.onClick();
        }
        else if (action == 1 && seatScore.getScore().intValue() <= 0)
        {
            player.onShow();
        }
        else if (action == 2)
        {
            player.onBack();
        }
        else if (action == 3)
        {
            player.onRetry();
        }
        Integer score = seatScore.getScore();
        final long total = score.intValue() * currentBet();
        TimedEvent event = new TimedEvent(0, Long.valueOf(score.intValue() * currentBet()), null, null, Long.valueOf(total), 0L, "");
        player.applyEventQuietly(event, false);
        if (total > 0)
        {
            player.setResult(Outcome.THANG);

        }
        else if (total < 0)
        {
            player.setResult(Outcome.THUA);
        }
        else if (total == 0)
        {
            player.setResult(Outcome.HOA);

        }
    }

    /**
     * The PositionMessage position is a seat slot whose panels are laid out again. For the local
     * seat, the status image returns to the arranging-time image and is re-centred.
     */
    private void handleSeatClear(PositionMessage message)
    {
        findSeatById(message.getPosition()).layoutPanels();

        if (mySeat.getSlot() == message.getPosition())
        {
            // undone: my rows can be arranged again
            mySeat.reset();
            statusImage.setDrawable(new TextureRegionDrawable( TaiXiuTextures.getInstance().arrangeTimeText));
            statusImage.setSize(TaiXiuTextures.getInstance().arrangeTimeText.getRegionWidth(), TaiXiuTextures.getInstance().arrangeTimeText.getRegionHeight());
            positionStatusImage();
        }
    }

    /**
     * The CountMessage count is a seat slot. For the local seat, the status image switches to the
     * arranged image.
     */
    private void handleSeatReady(final CountMessage message)
    {
        ResultPopup seat = findSeatById(message.getCount());
        seat.update();
        // done: the seat shows itself arranged (my rows are set, with the button that undoes it)
        seat.onShow();

        if (mySeat.getSlot() == message.getCount())
        {
            statusImage.setDrawable(new TextureRegionDrawable( TaiXiuTextures.getInstance().arrangedText));
            statusImage.setSize(TaiXiuTextures.getInstance().arrangedText.getRegionWidth(), TaiXiuTextures.getInstance().arrangedText.getRegionHeight());
            positionStatusImage();
        }
    }

    /**
     * Shows the given text through MessageToast.
     */
    private void showToast(final String nickname)
    {
        toastManager.show(nickname, 1.0f);
    }

    /**
     * Only a value of 2 opens the top-up confirmation, whose confirm action is JoinTableRunnable;
     * any other value just hides the spinner.
     */
    private void showBetWarning(String nickname, final int bet)
    {

        progressManager.hide();

        if (bet == 2)
        {
            this.dialogManager.showConfirm(getStage(), Arrays.asList(new String[]{"Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"}), new JoinTableRunnable(this));
        }
    }

    /**
     * Reports whether a first onEnter has built the table.
     */
    @Override
    public boolean isActive()
    {
        return this.initialized;
    }

    /**
     * Marks the round active. For each listed player, onHide is called when autoReady is on and
     * the seat has taken no action, and the player's cards are set when any are given. Bet labels
     * and header panels are then cleared, the end-of-round countdown runs for dealSeconds, and the
     * stored round total rises by one.
     */
    private void handleRevealedCards(final RevealedCardsMessage message)
    {
        roundActive = true;
        SoundPlayer.getInstance().playRevealCardSound();
        gameState = GameStatus.ENDED;

        if (message.getCards() != null)
        {
            for (ItemListData loser : message.getCards())
            {
                ResultPopup player = findSeatById(loser.getSeatIndex().intValue());
                if (!player.isActionTaken() && gameSettings.isAutoReady())
                {
                    player.onHide();
                }
                List<Card> cardBundles = loser.getItems();
                if (cardBundles != null && cardBundles.size() > 0)
                {
                    player.setHand(cardBundles);
                }
            }
        }

        resetSeatVisuals();

        showCountdown("Kết thúc\n ván", gameSettings.getDealSeconds());
        updateWinCount();
    }

    /**
     * Increments the total on the stored GameState's CardBundle, starting at 1 when it is unset,
     * and registers the GameState again. It does nothing when there is no bundle.
     */
    private void updateWinCount()
    {
        if (this.dataStore.find(game.client.a.services.lobby.GameState.class).getCards() != null)
        {
            CardBundle round = this.dataStore.find(game.client.a.services.lobby.GameState.class).getCards();
            if (round.getTotal() != null)
            {
                round.setTotal(Integer.valueOf(round.getTotal().intValue() + 1));
            }
            else
            {
                round.setTotal(Integer.valueOf(1));
            }

            game.client.a.services.lobby.GameState state = this.dataStore.find(game.client.a.services.lobby.GameState.class);
            state.setCards(round);
            this.dataStore.register(game.client.a.services.lobby.GameState.class, state);
        }
    }

    /**
     * New deal: the listed players become the waiting list with the owner pre-marked ready, and
     * watchers are dropped. Seats are reset and laid out again, and the round accumulators and
     * leftover mySeat timers are cleared.
     */
    private void handleDealtCards(final DealtCardsMessage message)
    {
        roundActive = false;
        playersReady = false;
        gameState = GameStatus.WAITING;
        for (ResultPopup seat : this.seatsByName.values())
        {
            seat.reset();
        }

        waitingPlayers.clear();
        waitingPlayers.addAll(message.getCards());
        playingPlayers.clear();

        hideCountdown();

        for (ItemListData player : waitingPlayers)
        {
            if (ownerName.equalsIgnoreCase(player.getUsername()))
            {
                player.setReady(true);
            }
        }
        this.messageLabel.setVisible(false);
        refreshSeats();
        this.roundTotal = 0;
        animationDelay = 0;
        resetSeatVisuals();
        clearChips();
        mySeat.clearActions();
        updateButtons();
    }

    /**
     * Clears actions on every non-group actor in the tree. Groups are recursed into, but their own
     * actions are kept.
     */
    private void clearActionsRecursive(final Iterable<Actor> actors)
    {
        if (actors == null)
        {
            return;
        }
        for (Actor actor : actors)
        {
            if (actor instanceof Group)
            {
                clearActionsRecursive(((Group)actor).getChildren());
            }
            else
            {
                actor.clearActions();
            }
        }
    }

    /**
     * Full reset for re-entering the screen. The config is reloaded from the global registry, when
     * one is registered, so changes made while away take effect.
     */
    private void resetTable()
    {
        // Clears the chat and the actions of every leaf actor on the stage, and picks up the
        // latest global Mau Binh config when one exists. It then returns every seat, list, flag,
        // counter and widget to an empty table in the ENDED phase.
        context.get(ChatDialog.class).clearMessages();
        clearActionsRecursive(stage.getActors());
        MauBinhConfig currentSettings = GlobalServices.getServices().get(ServiceRegistry.class).find(GameConfig.class).getMauBinhConfig();
        if (currentSettings != null)
        {
            gameSettings = currentSettings;
        }
        playersReady = false;
        gameState = GameStatus.ENDED;

        for (ResultPopup seat : this.seatsByName.values())
        {
            seat.reset();
        }

        waitingPlayers.clear();
        playingPlayers.clear();

        hideCountdown();
        this.messageLabel.setVisible(false);
        refreshSeats();
        roundActive = false;
        this.roundTotal = 0;
        animationDelay = 0;
        resetSeatVisuals();
        clearChips();
        mySeat.clearActions();
        updateButtons();
    }

    /**
     * Hides every bet label, and resets and hides each seat's header panel.
     */
    private void resetSeatVisuals()
    {
        for (CountdownLabel betPanel : betChips)
        {
            betPanel.setVisible(false);
        }
        for (ResultPopup seat : seats)
        {
            seat.headerPanel.reset();
            seat.headerPanel.setVisible(false);
        }
    }

    /**
     * Clears every seat's effect layer.
     */
    private void clearChips()
    {
        for (ResultPopup seat : seats)
        {
            seat.effectLayer.clear();
        }
    }

    /**
     * Deal start: pending dialog callbacks are dropped and the phase becomes PLAYING. Seats
     * without a player are hidden, so only occupied seats receive cards.
     */
    private void handleGameStart(final SelectedCardsMessage message)
    {
        dialogManager.dismissCallbacks();
        gameState = GameStatus.PLAYING;
        // the start button and the waiting banner go, as at the other tables' deal
        updateButtons();
        SoundPlayer.getInstance().playDeal13Sound();
        for (ResultPopup seat : seats)
        {
            if (seat.getResult() == null)
            {
                seat.setVisible(false);
            }
        }

        // Every registered seat gets the dealt cards from the message. Spectator seats are not
        // registered, so they get none.
        for (ResultPopup seat : seatsByName.values())
        {
            seat.setCards(message.getCards());
            seat.getModel().setHighlighted(false);
            if (mySeat != null)
            {
                mySeat.setRevealed(false);
            }
        }
        hideCountdown();
        statusImage.setDrawable(new TextureRegionDrawable( TaiXiuTextures.getInstance().arrangeTimeText));
        statusImage.setSize(TaiXiuTextures.getInstance().arrangeTimeText.getRegionWidth(), TaiXiuTextures.getInstance().arrangeTimeText.getRegionHeight());
        positionStatusImage();
        // The arranging timer starts at startSeconds. With startSeconds 60, the CloseTableRunnable
        // below runs at 55 s; with 5 or less its delay is not positive, so it runs on the next
        // act.
        this.turnTimer.setCountdown(gameSettings.getStartSeconds());
        this.turnTimer.setVisible(true);

        // fires five seconds before the arranging time runs out
        mySeat.addAction(delay(gameSettings.getStartSeconds() - 5, run(new CloseTableRunnable(this))));
    }

    /**
     * Clears the state of the seat found in seatsById under that index.
     */
    private void handleDisconnect(final SeatIndexMessage message)
    {
        findSeatByPosition(message.getIndex()).clearState();
    }

    /**
     * While waiting or starting, the joiner goes into waitingPlayers, the owner is re-marked ready
     * and the buttons are refreshed. During PLAYING the joiner goes into playingPlayers. In ENDED
     * or RESTARTING the join is not recorded.
     */
    private void handlePlayerJoin(NewUserEnterEvent message)
    {
        switch (gameState)
        {
            case WAITING:
            case STARTING:
            {
                waitingPlayers.add(message.getUser());
                for (ItemListData player : waitingPlayers)
                {
                    if (ownerName.equalsIgnoreCase(player.getUsername()))
                    {
                        player.setReady(true);
                    }
                }
                refreshSeats();
                updateButtons();
                break;
            }
            case PLAYING:
            {
                playingPlayers.add(message.getUser());
                refreshSeats();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Finds the owner's username by seat index among the waiting players; if none matches,
     * ownerName keeps its old value. The first waiting player with that name is marked ready, its
     * seat is flagged as owner, and the layout and buttons are refreshed.
     */
    private void handleOwnerChange(NewRoomOwnerEvent message)
    {
        for (ItemListData player : waitingPlayers)
        {
            if (player.getSeatIndex().intValue() == message.getOwnerId())
            {
                ownerName = player.getUsername();
            }
        }
        for (ItemListData player : waitingPlayers)
        {
            if (!ownerName.equalsIgnoreCase(player.getUsername()))
            {
                continue;
            }
            findSeatByName(ownerName).setOwner(true);
            player.setReady(true);
            refreshSeats();
            updateButtons();
            break;
        }
    }

    /**
     * If the leaving player holds the local user's seat, returns the tail of the batch from this
     * message, so processMessages leaves for HomeScreen. Otherwise it removes the first matching
     * entry from the list the current phase uses and lays out the seats again.
     */
    private List<Message> handlePlayerLeave(UserLeaveEvent message, List<Message> messages)
    {
        ItemListData leavingPlayer = message.getUser();
        ResultPopup ownSeat = findSeatByName(localPlayerInfo.getKey());
        List<Message> remaining;
        if (ownSeat != null && ownSeat.getSlot() == leavingPlayer.getSeatIndex().intValue())
        {
            remaining = messages.subList(messages.indexOf(message), messages.size());
        }
        else
        {
            switch (gameState)
            {
                case WAITING:
                case STARTING:
                case RESTARTING:
                {
                    Iterator<ItemListData> iterator = waitingPlayers.iterator();
                    while (iterator.hasNext())
                    {
                        if (iterator.next().getSeatIndex() == leavingPlayer.getSeatIndex())
                        {
                            iterator.remove();
                            break;
                        }
                    }
                    refreshSeats();
                    updateButtons();
                    break;
                }
                case PLAYING:
                case ENDED:
                {
                    Iterator<ItemListData> iterator = playingPlayers.iterator();
                    while (iterator.hasNext())
                    {
                        if (iterator.next().getSeatIndex() == leavingPlayer.getSeatIndex())
                        {
                            iterator.remove();
                            break;
                        }
                    }
                    refreshSeats();
                    break;
                }
                default:
                    break;
            }
            remaining = Collections.emptyList();
        }
        return remaining;
    }

    /**
     * For the event's seat index, a placed seat that has not acted gets onTouch, and the matching
     * waiting entry gets setReadyState(true).
     */
    private void handlePlayerReady(UserKickEvent message)
    {
        Integer seatIndex = message.getUser().getSeatIndex();
        if (seatIndex != null)
        {
            ResultPopup seat = findSeatById(seatIndex.intValue());
            if (seat != null && !seat.isActionTaken())
            {
                seat.onTouch();
            }
            for (ItemListData player : waitingPlayers)
            {
                if (player.getSeatIndex().intValue() == seatIndex.intValue())
                {
                    player.setReadyState(true);
                }
            }
        }
    }

    /**
     * Calls mySeat.onPass, whichever user the event names.
     */
    private void handleTurnEnd(GameUserContinueEvent message)
    {
        mySeat.onPass();
    }

    /**
     * For the event's seat index, the seat is disabled. The matching waiting entry's ready state
     * becomes true when at least two players wait, and false otherwise.
     */
    private void handleUserSeat(UserSeatEvent message)
    {
        Integer seatIndex = message.getUser().getSeatIndex();
        if (seatIndex != null)
        {
            ResultPopup seat = findSeatById(seatIndex.intValue());
            if (seat != null)
            {
                seat.setEnabled(false);
            }
            if (seat == mySeat)
            {
                // no longer ready: the player's own seat offers its ready again
                mySeat.showBetButton();
            }
            for (ItemListData player : waitingPlayers)
            {
                if (player.getSeatIndex().intValue() == seatIndex.intValue())
                {
                    if (waitingPlayers.size() >= 2)
                    {
                        player.setReadyState(true);
                        continue;
                    }
                    player.setReadyState(false);
                }
            }
        }
    }

    private void handleObjectList(ObjectListEvent message)
    {
        List<Object> items = message.getItems();
        if (items != null && items.size() > 0)
        {
        }
    }

    /**
     * Applies a full table snapshot: phase, round data, owner seat and stake. Bottom cards become
     * the waiting list and top cards the watchers. The owner is found by seat and marked ready.
     */
    private void handleTableState(TableStateMessage message)
    {
        gameState = message.getStatus();
        roundInfo = message.getRoundState();
        Integer ownerSeat = roundInfo.getOwnerSeat();
        updateBetInfo(roundInfo.getBet());
        switch (gameState)
        {
            case WAITING:
            case STARTING:
            case RESTARTING:
            {
                waitingPlayers.clear();
                playingPlayers.clear();
                waitingPlayers.addAll(message.getBottomCards());
                for (ItemListData player : waitingPlayers)
                {
                    if (ownerSeat != null && player.getSeatIndex() == ownerSeat)
                    {
                        ownerName = player.getUsername();
                    }
                    if (ownerName != null && ownerName.equalsIgnoreCase(player.getUsername()))
                    {
                        player.setReady(true);
                    }
                }
                resetSeatVisuals();
                refreshSeats();
                updateButtons();
                break;
            }
            // For a round in progress, the arranging timer resumes from the snapshot's seconds,
            // opponent seats lose their cards, the local arrangement is redrawn, and an included
            // layout replays the settlement. refreshSeats runs first because those steps look
            // seats up in the maps it fills.
            case PLAYING:
            case ENDED:
            {
                waitingPlayers.clear();
                waitingPlayers.addAll(message.getBottomCards());
                for (ItemListData player : waitingPlayers)
                {
                    if (ownerSeat != null && player.getSeatIndex() == ownerSeat)
                    {
                        ownerName = player.getUsername();
                    }
                    if (ownerName != null && ownerName.equalsIgnoreCase(player.getUsername()))
                    {
                        player.setReady(true);
                    }
                }
                playingPlayers.clear();
                if (message.getTopCards() != null)
                {
                    playingPlayers.addAll(message.getTopCards());
                }
                refreshSeats();
                if (message.getSeatInfo() != null)
                {
                    Countdown timer = message.getSeatInfo();
                    hideCountdown();
                    statusImage.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().arrangeTimeText));
                    statusImage.setSize(TaiXiuTextures.getInstance().arrangeTimeText.getRegionWidth(),
                        TaiXiuTextures.getInstance().arrangeTimeText.getRegionHeight());
                    positionStatusImage();
                    turnTimer.setCountdown(timer.getSeconds());
                    turnTimer.setVisible(true);
                }
                for (ResultPopup seat : seatsByName.values())
                {
                    if (seat instanceof SeatView)
                    {
                        seat.setCards((Collection)null);
                    }
                }
                if (message.getSelectedCards() != null)
                {
                    mySeat.displayHands(mySeat.getSlot(), message.getSelectedCards());
                }
                if (message.getLayout() != null)
                {
                    handleDealCards(message.getLayout());
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Maps players to seat views. waitingPlayers is sorted and searched for the local user, and
     * every map and seat is cleared. It then uses a watching layout when the local user is not
     * seated, or a layout with mySeat fixed and the others placed around it.
     */
    private void refreshSeats()
    {
        Collections.sort(waitingPlayers, playerComparator);
        currentPlayer = null;
        int myIndex = 0;
        for (ItemListData player : waitingPlayers)
        {
            if (player.getUsername().equals(localPlayerInfo.getKey()))
            {
                currentPlayer = player;
                break;
            }
            myIndex++;
        }
        // During PLAYING, seats that had no result in the previous layout stay hidden. Otherwise
        // all five are shown, though the reset below hides the bottom and own seats again.
        for (ResultPopup seat : seats)
        {
            if (gameState == GameStatus.PLAYING && seat.getResult() == null)
            {
                seat.setVisible(false);
                continue;
            }
            seat.setVisible(true);
        }
        seatsByName.clear();
        seatsById.clear();
        seatTop.setResult((Session)null);
        seatBottom.setResult((Session)null);
        seatLeft.setResult((Session)null);
        seatRight.setResult((Session)null);
        mySeat.setResult((Session)null);
        seatBottom.setVisible(false);
        mySeat.setVisible(false);
        seatTop.hidePanels();
        seatBottom.hidePanels();
        seatLeft.hidePanels();
        seatRight.hidePanels();
        mySeat.hidePanels();
        // Watching layout, with mySeat hidden. One waiting player goes top; two go right and left;
        // three go right, top and left. With four or more, the first four fill bottom, right, top
        // and left, and the rest are not placed.
        if (currentPlayer == null)
        {
            if (waitingPlayers.size() > 4)
            {
            }
            if (waitingPlayers.size() < 2)
            {
            }
            seatBottom.setVisible(true);
            Iterator<ItemListData> iterator = waitingPlayers.iterator();
            if (waitingPlayers.size() != 0)
            {
                if (waitingPlayers.size() == 1)
                {
                    assignSeat(iterator.next(), seatTop, true);
                }
                else if (waitingPlayers.size() == 2)
                {
                    assignSeat(iterator.next(), seatRight, true);
                    assignSeat(iterator.next(), seatLeft, true);
                }
                else if (waitingPlayers.size() == 3)
                {
                    assignSeat(iterator.next(), seatRight, true);
                    assignSeat(iterator.next(), seatTop, true);
                    assignSeat(iterator.next(), seatLeft, true);
                }
                else
                {
                    assignSeat(iterator.next(), seatBottom, true);
                    assignSeat(iterator.next(), seatRight, true);
                    assignSeat(iterator.next(), seatTop, true);
                    assignSeat(iterator.next(), seatLeft, true);
                }
            }
            // Watchers are placed only when fewer than 4 players wait. If the local user is a
            // watcher, it takes the bottom seat, made untouchable, and with exactly two watchers
            // the other goes top. Otherwise one or two watchers fill bottom and then top, and more
            // than two are not shown.
            Collections.sort(playingPlayers, playerComparator);
            int watchIndex = 0;
            for (ItemListData player : playingPlayers)
            {
                if (player.getUsername().equals(localPlayerInfo.getKey()))
                {
                    watchingPlayer = player;
                    break;
                }
                watchIndex++;
            }
            if (waitingPlayers.size() < 4)
            {
                if (watchingPlayer != null)
                {
                    assignSeat(watchingPlayer, seatBottom, false);
                    seatBottom.setTouchable(Touchable.disabled);
                    seatBottom.setSpectator(true);
                    if (playingPlayers.size() == 2)
                    {
                        watchIndex++;
                        assignSeat(playingPlayers.get(watchIndex % 2), seatTop, false);
                        seatTop.getModel().setSpectating(true);
                    }
                    return;
                }
                if (playingPlayers != null && playingPlayers.size() > 0)
                {
                    switch (playingPlayers.size())
                    {
                        case 1:
                            assignSeat(playingPlayers.get(0), seatBottom, false);
                            seatBottom.getModel().setSpectating(true);
                            return;
                        case 2:
                            assignSeat(playingPlayers.get(0), seatBottom, false);
                            seatBottom.getModel().setSpectating(true);
                            assignSeat(playingPlayers.get(1), seatTop, false);
                            seatTop.getModel().setSpectating(true);
                            return;
                        default:
                            return;
                    }
                }
            }
            return;
        }
        // Seated layout: mySeat takes the local session and the server seat index. It gets the
        // owner flag when ownerName matches its display name.
        mySeat.setVisible(true);
        mySeat.getModel().setShown(true);
        mySeat.setResult(localPlayerInfo);
        mySeat.setSlot(currentPlayer.getSeatIndex().intValue());
        if (ownerName != null && ownerName.equalsIgnoreCase(mySeat.getDisplayName()))
        {
            mySeat.setOwner(true);
        }
        // While waiting, the ready button appears only when specials are allowed, the seat has not
        // acted, ownerName is non-empty, at least two players wait and the player is not ready. A
        // player who is ready but has not acted gets onTouch.
        if (gameState == GameStatus.WAITING)
        {
            if (gameSettings.isAllowSpecial() && !mySeat.isActionTaken() && !ownerName.equalsIgnoreCase("")
                && waitingPlayers.size() >= 2 && !currentPlayer.isReady())
            {
                mySeat.showBetButton();
            }
            else
            {
                mySeat.clearButtons();
            }
            if (currentPlayer.isReady() && !mySeat.isActionTaken())
            {
                mySeat.onTouch();
            }
        }
        seatsByName.put(currentPlayer.getUsername(), mySeat);
        seatsById.put(currentPlayer.getPosition(), mySeat);
        Collections.sort(playingPlayers, playerComparator);
        // the other players are placed clockwise starting after the local player
        switch (waitingPlayers.size())
        {
            // Two players with the local user at index 1: myIndex becomes 2, so index 0 goes top.
            // One watcher goes right, and two go right and left; the watchers are dimmed and
            // marked as spectators.
            case 2:
            {
                myIndex++;
                assignSeat(waitingPlayers.get(myIndex % 2), seatTop, true);
                if (playingPlayers.size() == 1)
                {
                    assignSeat(playingPlayers.get(0), seatRight, false);
                    seatRight.setSpectator(true);
                    seatRight.getModel().setDimmed(true);
                    break;
                }
                if (playingPlayers.size() == 2)
                {
                    assignSeat(playingPlayers.get(0), seatRight, false);
                    assignSeat(playingPlayers.get(1), seatLeft, false);
                    seatRight.setSpectator(true);
                    seatLeft.setSpectator(true);
                    seatLeft.getModel().setDimmed(true);
                    seatRight.getModel().setDimmed(true);
                }
                break;
            }
            // Three players with the local user at index 2: right gets (2+1)%3 = 0 and left gets
            // (3+1)%3 = 1. One watcher takes the empty top seat.
            case 3:
            {
                myIndex++;
                assignSeat(waitingPlayers.get(myIndex % 3), seatRight, true);
                assignSeat(waitingPlayers.get((myIndex + 1) % 3), seatLeft, true);
                if (playingPlayers.size() == 1)
                {
                    assignSeat(playingPlayers.get(0), seatTop, false);
                    seatTop.setSpectator(true);
                }
                break;
            }
            // Four players with the local user at index 3: right gets 0, top gets 1 and left gets
            // 2. No seat remains for watchers.
            case 4:
            {
                myIndex++;
                assignSeat(waitingPlayers.get(myIndex % 4), seatRight, true);
                int nextIndex = myIndex + 1;
                assignSeat(waitingPlayers.get(nextIndex % 4), seatTop, true);
                assignSeat(waitingPlayers.get((nextIndex + 1) % 4), seatLeft, true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds a Session from the player entry and shows it on the seat. Gold goes in the token's
     * first amount for GOLD rooms and in the second otherwise. The owner's seat is flagged and
     * enabled, a ready player who has not acted gets onTouch while waiting, and register adds the
     * seat to both lookup maps.
     */
    private void assignSeat(ItemListData player, ResultPopup seat, boolean register)
    {
        seat.setVisible(true);
        Session session = new Session(player.getUsername());
        session.setUsername(player.getAvatarId());
        session.setChannel(player.getDisplayName());
        session.setRank(player.getRank());
        session.setLevel(player.getLevel());
        seat.getModel().setShown(true);
        if (player.getGold() != null)
        {
            if (dataStore.find(RoomInfo.class).getCurrencyType().intValue() == CurrencyType.GOLD.getValue())
            {
                session.setToken(new EventEntry(player.getGold(), Long.valueOf(0L), 0L));
            }
            else
            {
                session.setToken(new EventEntry(Long.valueOf(0L), player.getGold(), 0L));
            }
        }
        seat.setResult(session);
        seat.setSlot(player.getSeatIndex().intValue());
        if (ownerName.equalsIgnoreCase(seat.getDisplayName()))
        {
            seat.setOwner(true);
            seat.setEnabled(true);
        }
        if (gameState == GameStatus.WAITING && player.isReady() && !seat.isActionTaken())
        {
            seat.onTouch();
        }
        if (register)
        {
            seatsByName.put(player.getUsername(), seat);
            seatsById.put(player.getPosition(), seat);
        }
    }

    /**
     * Returns the registered seat for a username, or null.
     */
    protected ResultPopup findSeatByName(String name)
    {
        return seatsByName.get(name);
    }

    /**
     * Returns the seat registered under a getPosition key, or null. Chat, balances, hands and
     * disconnects look seats up here.
     */
    protected ResultPopup findSeatByPosition(Integer position)
    {
        return seatsById.get(position);
    }

    /**
     * Searches the registered seats linearly for the given server slot and returns null when none
     * matches. Score, ready and seat-clear handlers use this lookup.
     */
    protected ResultPopup findSeatById(int slot)
    {
        Iterator<ResultPopup> iterator = seatsByName.values().iterator();
        ResultPopup seat;
        while (iterator.hasNext())
        {
            seat = iterator.next();
            if (seat.getSlot() == slot)
            {
                return seat;
            }
        }
        seat = null;
        return seat;
    }

    public Stage getStage()
    {
        return stage;
    }

    protected boolean isWaiting()
    {
        return gameState == GameStatus.WAITING;
    }

    /**
     * Returns the live waitingPlayers list itself.
     */
    protected List<ItemListData> getPlayers()
    {
        return waitingPlayers;
    }

    /**
     * Clears the colour buffer using the GL colour-buffer bit, advances the stage by the frame
     * time and draws it.
     */
    @Override
    public void render()
    {
        Gdx.graphics.getGL20().glClear(16384);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    /**
     * A ValueEvent with value 3, while the lobby is not paused, closes open dialogs and panels and
     * shows the reconnect prompt. Other values are ignored.
     */
    private void handleConnectionCheck(final Message message)
    {
        int code = ((ValueEvent)message).getValue().intValue();
        if ((code == 3) && !this.context.get(LobbyScreen.class).paused)
        {
            clearDialogs();
            showConnectionLost();
        }
    }

    /**
     * Works on the shared Stage from the context, not this screen's stage, and iterates over a
     * snapshot array so removing actors does not disturb the loop. SicBo panels are removed along
     * with a leaveTable call. Dialog, ChatDialog and BetPanel actors are removed, and ChipGroup
     * actors are emptied but kept. All other actors stay.
     */
    private void clearDialogs()
    {
        Stage stage = this.context.get(Stage.class);
        for (Actor actor : stage.getActors().toArray())
        {
            if (actor instanceof SicBoPanel)
            {
                actor.remove();
                this.context.get(GameActions.class).leaveTable();
                continue;
            }
            if ((!(actor instanceof Dialog)) && (!((actor instanceof ChatDialog) || (actor instanceof BetPanel))))
            {
                if (actor instanceof ChipGroup)
                {
                    ((ChipGroup)actor).clear();
                }
                continue;
            }
            actor.remove();
        }
    }

    /**
     * Resets the whole data store, then asks whether to reconnect: one choice runs
     * ShowRulesRunnable and the other ReconnectRunnable.
     */
    private void showConnectionLost()
    {
        this.dataStore.reset();
        Map<String, Runnable> actions = new HashMap<String, Runnable>();
        actions.put("Thoát", new ShowRulesRunnable(this));
        actions.put("Đồng ý", new ReconnectRunnable(this));
        this.dialogManager.showChoice(this.stage, "MẤT KẾT NỐI", Arrays.asList(new String[]{"Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"}), actions);
    }

    @Override
    public void pause()
    {
    }

    /**
     * Start cancelled: the phase returns to WAITING, and updateButtons shows the wait image or the
     * start button.
     */
    private void handleCancelStart(final GameCancelStartEvent message)
    {
        gameState = GameStatus.WAITING;
        updateButtons();
    }

    /**
     * Start countdown: updateButtons shows the ready or binh image with the start timer.
     */
    private void handleStarting(final GameStartEvent message)
    {
        gameState = GameStatus.STARTING;

        updateButtons();
    }

    /**
     * Round under way: updateButtons removes the centre controls.
     */
    private void handlePlaying(final GameStartedEvent message)
    {
        gameState = GameStatus.PLAYING;
        updateButtons();
    }

    /**
     * Sets the table centre from gameState. In WAITING it first removes everything. The local
     * player, matched by roomInfo.getDetail(), then gets the start button when their ready flag is
     * set, their seat has acted and at least two players wait, or the wait image if fewer wait;
     * every other case shows the wait image. STARTING shows the ready or binh image with
     * GameConfig's start timer, and other phases remove everything.
     */
    private void updateButtons()
    {
        if (isWaiting())
        {
            startButton.remove();
            statusLabel.remove();
            statusImage.remove();
            this.turnTimer.setVisible(false);
            final List<ItemListData> players = getPlayers();
            for (ItemListData player : players)
            {
                if (player.getUsername().equals(roomInfo.getDetail()))
                {
                    localPlayerInfo.setRank(player.getRank());
                    localPlayerInfo.setLevel(player.getLevel());
                    final Boolean readyFlag = player.getReadyFlag();
                    if (readyFlag != null)
                    {
                        if (readyFlag && mySeat.isActionTaken())
                        {
                            if (players.size() >= 2)
                            {
                                tableGroup.addActor(startButton);
                                statusLabel.remove();
                                statusImage.remove();
                            }
                            else
                            {
                                statusImage.setDrawable(new TextureRegionDrawable( TaiXiuTextures.getInstance().waitBanker));
                                statusImage.setSize(TaiXiuTextures.getInstance().waitBanker.getRegionWidth(), TaiXiuTextures.getInstance().waitBanker.getRegionHeight());
                                positionStatusImage();
                                startButton.remove();
                            }
                            return;
                        }
                    }
                }
            }
            if (!this.ownerName.equalsIgnoreCase(""))
            {
                statusImage.setDrawable(new TextureRegionDrawable( TaiXiuTextures.getInstance().waitBanker));
                statusImage.setSize(TaiXiuTextures.getInstance().waitBanker.getRegionWidth(), TaiXiuTextures.getInstance().waitBanker.getRegionHeight());
                positionStatusImage();
            }
            else
            {
                statusImage.setDrawable(new TextureRegionDrawable( TaiXiuTextures.getInstance().waitBanker));
                statusImage.setSize(TaiXiuTextures.getInstance().waitBanker.getRegionWidth(), TaiXiuTextures.getInstance().waitBanker.getRegionHeight());
                positionStatusImage();
            }
            startButton.remove();
        }
        else
        {
            if (gameState == GameStatus.STARTING)
            {
                if (gameSettings.isAllowSpecial())
                {
                    statusImage.setDrawable(new TextureRegionDrawable( TaiXiuTextures.getInstance().readyText));
                    statusImage.setSize(TaiXiuTextures.getInstance().readyText.getRegionWidth(), TaiXiuTextures.getInstance().readyText.getRegionHeight());
                }
                else
                {
                    statusImage.setDrawable(new TextureRegionDrawable( TaiXiuTextures.getInstance().binhTabActive));
                    statusImage.setSize(TaiXiuTextures.getInstance().binhTabActive.getRegionWidth(), TaiXiuTextures.getInstance().binhTabActive.getRegionHeight());
                }
                positionStatusImage();
                hideCountdown();
                this.turnTimer.setCountdown(this.dataStore.find(GameConfig.class).getStartGameCountdownSeconds());
                this.turnTimer.setVisible(true);
            }
            else
            {
                startButton.remove();
                statusLabel.remove();
                statusImage.remove();
                this.turnTimer.setVisible(false);
            }

        }
    }

    /**
     * Applies each balance entry to the seat at its slot, passing roundActive. For the local seat
     * it also updates the stored start and end values, rebuilds the session token from them and
     * registers PlayerState again.
     */
    protected void handleBalanceUpdate(final LeaderboardEvent message)
    {
        SoundPlayer.getInstance().playKoinOutSound();
        for (TimedEvent event : message.getEntries())
        {
            final BaseResultPanel seat = findSeatByPosition(Integer.valueOf(event.getSlot()));
            if (seat != null)
            {
                seat.applyEvent(event, roundActive);
            }
            if (seat instanceof HandSelectionPanel)
            {
                if (event.getStartTime() != null)
                {
                    roomInfo.updateStartTime(event.getStartTime(), event.getDuration());
                }
                if (event.getEndTime() != null)
                {
                    roomInfo.updateEndTime(event.getEndTime(), event.getDuration());
                }
                roomInfo.getSession().setToken(new EventEntry(roomInfo.getStartTime(), roomInfo.getEndTime(), event.getDuration()));
                this.dataStore.register(PlayerState.class, roomInfo);
            }
        }
    }

    /**
     * Builds the status label with the given region as its background. updateButtons only ever
     * removes it.
     */
    private void createStatusLabel(final TextureRegion region, final BitmapFont font)
    {
        LabelStyle style5 = new LabelStyle();
        style5.font = font;
        style5.background = new TextureRegionDrawable(new TextureRegion(region));
        statusLabel = new Label("", style5);
    }

    /**
     * The initial position uses a zero size and sits 45 below centre. positionStatusImage moves
     * the image once a texture and size are set.
     */
    private void createStatusImage()
    {
        this.statusImage = new Image();
        this.statusImage.setPosition((getStage().getWidth() - statusImage.getWidth()) / 2, (getStage().getHeight() - statusImage.getHeight()) / 2 - 45);
    }

    /**
     * Centres the image 42 above the stage centre and places turnTimer over its right end. On an
     * 800 × 480 stage, a 200 × 60 image lands at (300, 252) and the timer at (460, 249). The image
     * is re-added to tableGroup, so every image change shows it again after a remove.
     */
    private void positionStatusImage()
    {
        this.statusImage.setPosition((getStage().getWidth() - statusImage.getWidth()) / 2, (getStage().getHeight() - statusImage.getHeight()) / 2 + 42);
        this.turnTimer.setPosition(statusImage.getX() + statusImage.getWidth() - 40, statusImage.getY() - 3);
        turnTimer.toFront();
        tableGroup.addActor(this.statusImage);
    }

    /**
     * A 122 × 58 button centred on the stage, using the first start-button frame; on an 800 × 480
     * stage it sits at (339, 211). ReadyClickListener handles clicks.
     */
    private void createStartButton()
    {
        ImageButtonStyle disableStyle = new ImageButtonStyle();
        disableStyle.up = new TextureRegionDrawable(TaiXiuTextures.getInstance().startButtonFrames.get(0));
        this.startButton = new ImageButton(disableStyle);
        this.startButton.setSize(122, 58);
        this.startButton.setPosition((getStage().getWidth() - startButton.getWidth()) / 2, (getStage().getHeight() - startButton.getHeight()) / 2);
        this.startButton.addListener(new ReadyClickListener(this));
    }

    /**
     * Attaches an InviteClickListener bound to the given card.
     */
    protected void addChipListener(PlayerCard chip)
    {
        chip.addListener(new InviteClickListener(this, chip));
    }

    /**
     * Fills the info strip with the stake formatted by MoneyFormatter and the table number. The
     * currency label is chosen by the room's currency type, and every avatar card is then given
     * that currency type.
     */
    private void updateBetInfo(Integer value)
    {
        betLabel.setText("MB");

        if (stakeLabel != null)
        {
            stakeLabel.setText(this.context.get(MoneyFormatter.class).format(value.intValue()));
        }

        if ((balanceLabel != null) && (this.dataStore.find(RoomInfo.class).getCurrencyType().intValue() == CurrencyType.COIN.getValue()))
        {
            balanceLabel.setText(String.valueOf(this.dataStore.find(RoomInfo.class).getTableNumber()));
            tableLabel.setVisible(true);
            currencyLabel.setText("Xu:");

        }
        else
        {
            balanceLabel.setText(String.valueOf(this.dataStore.find(RoomInfo.class).getTableNumber()));
            tableLabel.setVisible(true);
            currencyLabel.setText("Vàng:");
        }

        this.topChip.setTeamId(this.dataStore.find(RoomInfo.class).getCurrencyType());
        this.leftChip.setTeamId(this.dataStore.find(RoomInfo.class).getCurrencyType());
        this.rightChip.setTeamId(this.dataStore.find(RoomInfo.class).getCurrencyType());
        this.bottomChip.setTeamId(this.dataStore.find(RoomInfo.class).getCurrencyType());
        this.myChip.setTeamId(this.dataStore.find(RoomInfo.class).getCurrencyType());
    }

    /**
     * Detaches tableGroup from its parent; the widgets themselves are kept.
     */
    @Override
    public void dispose()
    {
        tableGroup.remove();
    }

    /**
     * Supplies tableGroup as the StageScreen root.
     */
    @Override
    protected Group createRoot()
    {
        return tableGroup;
    }

}
