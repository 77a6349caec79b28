/*
 * Runs the client table screen for the PHOM game type: it builds a five-seat card table once, then
 * turns each batch of server messages into changes to that table. processMessages sorts messages
 * by type and sends each to a handler. The handlers update the shared phase field `state`, the
 * seated `players` list, the waiting `activePlayers` list and the owner name, then call
 * layoutSeats to map people onto seat views and updateStatus to choose between the ready button, a
 * status image and a countdown. Seat lookups by player id go through maps that layoutSeats
 * rebuilds, so they only find seats it has registered. onEnter must run before any message
 * arrives, because every handler uses widgets that onEnter creates.
 */
package game.client.lobby.actions;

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
import com.badlogic.gdx.utils.Array;

import game.client.GlobalServices;
import game.client.lobby.CurrencyType;
import game.client.lobby.GameType;
import game.client.lobby.Range;
import game.client.cards.Card;
import game.client.service.ServiceLocator;
import game.client.registry.Message;
import game.client.a.services.message.GameMessage;
import game.client.a.services.message.MessageBatch;
import game.client.a.services.lobby.CardBundle;
import game.client.model.ItemListData;
import game.client.a.services.ServiceListener;
import game.client.a.services.ServiceRegistry;
import game.client.config.GameConfig;
import game.client.config.PhomConfig;
import game.client.session.EventEntry;
import game.client.session.TimedEvent;
import game.client.session.PlayerState;
import game.client.session.Session;
import game.client.actors.ModelActor;
import game.client.actors.RegionTileFactory;
import game.client.digits.MapActorFactory;
import game.client.ui.BetPanel;
import game.client.ui.ChipGroup;
import game.client.bet.SicBoPanel;
import game.client.phom.TurnState;
import game.client.phom.TablePosition;
import game.client.phom.request.PhomCommands;
import game.client.phom.event.DealCardsEvent;
import game.client.phom.event.PhomBaseEvent;
import game.client.phom.event.PhomEvent;
import game.client.phom.event.RevealPhomsEvent;
import game.client.phom.event.SendCardsEvent;
import game.client.phom.event.result.PhomResultEvent;
import game.client.phom.event.result.PhomRoundEvent;
import game.client.phom.event.turn.PhomTurnEvent;
import game.client.phom.event.turn.PhomThrowCardEvent;
import game.client.phom.event.action.PlayerTurnEvent;
import game.client.phom.event.action.PickCardEvent;
import game.client.phom.event.action.TakeCardEvent;
import game.client.phom.event.round.PhomCardsEvent;
import game.client.phom.event.round.PhomIndexedEvent;
import game.client.phom.event.table.PhomPlayerState;
import game.client.phom.event.table.PhomTableStateEvent;
import game.client.table.status.BetInfo;
import game.client.phom.card.CardRank;
import game.client.phom.state.GameState;
import game.client.ui.action.CardActorFactory;
import game.client.ui.action.CardBadge;
import game.client.ui.action.CardValueBadge;
import game.client.ui.action.CardWidget;
import game.client.ui.action.DoubleImageGroup;
import game.client.ui.action.TurnMarker;
import game.client.phom.board.listeners.PopupPanel;
import game.client.phom.board.listeners.SideTableView;
import game.client.phom.board.listeners.TableScene;
import game.client.common.MoneyFormatter;
import game.client.assets.SoundPlayer;
import game.client.assets.TaiXiuTextures;
import game.client.net.sender.request.GameActions;
import game.client.login.AuthMethod;
import game.client.login.NettyLoginCommander;
import game.client.status.EmptyEvent;
import game.client.status.FlagEvent;
import game.client.status.StatusHolder;
import game.client.event2.NoopEvent;
import game.client.event.message.LabelEvent;
import game.client.event.message.LeaderboardEvent;
import game.client.event.message.UserInfoEvent;
import game.client.event.message.ValueEvent;
import game.client.app.server.events.EventDispatcher;
import game.client.app.server.events.GameCancelStartEvent;
import game.client.app.server.events.GameStartEvent;
import game.client.app.server.events.GameStartedEvent;
import game.client.app.server.events.GameUserContinueEvent;
import game.client.app.server.events.IdNameEvent;
import game.client.event.message.JarExplodedEvent;
import game.client.app.server.events.NewRoomOwnerEvent;
import game.client.app.server.events.NewUserEnterEvent;
import game.client.app.server.events.ObjectListEvent;
import game.client.app.server.events.RoomInfo;
import game.client.app.server.events.UserKickEvent;
import game.client.app.server.events.UserSeatEvent;
import game.client.app.server.events.UserLeaveEvent;
import game.client.hud.ScoreGroup;
import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;
import game.client.ui.dialog.PopupManager;
import game.client.screen.state.ScreenSize;
import game.client.screen.state.StageScreen;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.loading.UiDecorator;
import game.client.loading.WidgetFactory;
import game.client.assets.AssetLibrary;
import game.client.chat.ChatDialog;
import game.client.chat.CountdownDisplay;
import game.client.chat.CountdownLabel;
import game.client.chat.EffectLayer;
import game.client.chat.FrameAnimationActor;
import game.client.chat.PlayerCard;
import game.client.chat.ResultInfoPresenter;
import game.client.chat.SpeechBubble;
import game.client.chat.SweepTimer;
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
import java.util.Objects;

/**
 * As a ServiceListener for PlayerState, it receives the player's updated state through onChanged
 * and is told through onReset when that state is cleared.
 */
public class PhomTableScreen extends StageScreen implements ServiceListener<PlayerState> {
    private Label messageLabel;
    private CountdownLabel hiddenAvatar;
    private SweepTimer sweepTimer;
    /**
     * Shown centred on the stage when a JarExplodedEvent arrives, and removed again at the start
     * of each new round.
     */
    private game.client.hud.PlayerCard resultPopup;
    private boolean initialized;
    /**
     * Set by layoutSeats to the entry in players whose name equals playerInfo.getDetail(), or to
     * null when the user holds no seat. The two layout paths are chosen by whether it is null.
     */
    ItemListData localPlayer;
    /**
     * Set by layoutSeats to the activePlayers entry whose name equals the local session key. The
     * bottom-seat viewer layout uses it when the user is not seated.
     */
    private ItemListData spectatorPlayer;
    private DoubleImageGroup deckWidget;
    /**
     * Latest bet and owner info from a table-state sync. Until the first sync it is null, and
     * getBet then returns 0.
     */
    private BetInfo roundInfo;
    private Image bottomImage;
    private Label betValue;
    private Label moneyValue;
    private Image backgroundImage;
    private CountdownDisplay countdownWidget;
    /**
     * One avatar box per seat view, each passed into its seat's constructor. updateTableInfo sets
     * the room currency on all five.
     */
    private PlayerCard moneyBoxTop, moneyBoxLeft, moneyBoxRight, moneyBoxBottom, moneyBoxCenter;
    private Label betTitle;
    private Label tableTitle;
    private Label moneyTitle;
    private CardWidget cardDisplay;
    private TurnMarker boardHint;
    /**
     * Added to root only by updateStatus, in the waiting phase, when the local player is the ready
     * owner and at least two players are seated. In every other case it is removed.
     */
    public Button readyButton;
    public Image statusImage;
    /**
     * Current table phase. The start, cancel, started, deal, result, sync, new-round and reset
     * paths set it. layoutSeats, onUserEnter, onUserLeave, assignSeat and updateStatus all branch
     * on it, so handlers must set it before relayout.
     */
    GameState state;
    /**
     * The four side seat views. The bottom one also serves as the viewer's own seat when the user
     * is not seated.
     */
    private PopupPanel topSeat, leftSeat, rightSeat, bottomSeat;
    private TableScene localSeat;
    private CardActorFactory cardStack;
    /**
     * Players taking part in the round. layoutSeats sorts this list with playerOrder and uses its
     * order for seating and for previousPlayerId.
     */
    private final List<ItemListData> players = new ArrayList<>(4);
    /**
     * Users held apart from players: those who enter while a game is playing, plus the hand list
     * from a table sync. layoutSeats places them as spectators.
     */
    private final List<ItemListData> activePlayers = new ArrayList<>(4);
    /**
     * Seat order used to sort both player lists. previousPlayerId and the seat rotation in
     * layoutSeats depend on it.
     */
    protected final Comparator<ItemListData> playerOrder = new SeatComparator(this);
    /**
     * Holds only seats that assignSeat registered, plus the local seat. findSeat searches its
     * values, so a seat missing here gets no card or turn events.
     */
    private final Map<String, PopupPanel> seatsByName = new HashMap<>(4);
    /**
     * Keyed by ItemListData.getId(). It is read only by onBalanceChanged through findSeatByUserId.
     */
    private final Map<Integer, PopupPanel> seatsById = new HashMap<>(4);
    /**
     * All five seat views in the order left, right, top, bottom, local. It drives visibility and
     * timer hiding whether or not a seat is registered.
     */
    private final List<PopupPanel> allSeats = new ArrayList<>(4);
    /**
     * Compared case-insensitively against player and seat names to mark the owner. onEnter resets
     * it to a placeholder until a sync or owner-change event names the real owner.
     */
    public String ownerName = "";
    /**
     * True from a result until the next new round or reset. It is passed to each seat's applyEvent
     * when balances change.
     */
    private boolean roundEnded = false;
    /**
     * Five countdown labels in the order left, top, right, bottom, local. Each is also given to
     * its seat, and hideTimers hides them all.
     */
    private final List<CountdownLabel> cardSlots = new ArrayList<>(5);
    private final AssetLibrary resources;
    private final ScreenSize layout;
    final GameActions gameSession;
    final PhomCommands tableConfig;
    private final ServiceRegistry accountStore;
    private PlayerState playerInfo;
    private final ResultInfoPresenter resources2;
    /**
     * Session of playerInfo. The constructor and onChanged keep it in step with playerInfo.
     */
    private Session localPlayerInfo;
    private final AssetManager assetManager;
    private final PopupManager dialogs;
    final MessageToast toaster;
    private final LoadingSpinner router;
    private final ScoreGroup stage2;
    /**
     * Parent of every actor on this screen. onEnter adds it to the score group on each entry,
     * createRoot returns it and dispose detaches it.
     */
    private final Group root;
    /**
     * Phom room settings. They can be missing at construction; onEnter and resetTable read them
     * again and fall back to defaults.
     */
    private PhomConfig room;

    /**
     * Collects services from the locator. The registry must already hold a PlayerState and a
     * GameConfig, because both are read at once and the player's session is fetched here.
     */
    public PhomTableScreen(ServiceLocator appContext) {
        super(appContext);
        resources = appContext.get(AssetLibrary.class);
        layout = appContext.get(ScreenSize.class);
        gameSession = appContext.get(GameActions.class);
        tableConfig = appContext.get(PhomCommands.class);
        accountStore = appContext.get(ServiceRegistry.class);
        playerInfo = accountStore.find(PlayerState.class);
        resources2 = new ResultInfoPresenter(appContext);
        localPlayerInfo = playerInfo.getSession();
        assetManager = appContext.get(AssetManager.class);
        dialogs = appContext.get(PopupManager.class);
        toaster = appContext.get(MessageToast.class);
        router = appContext.get(LoadingSpinner.class);
        stage2 = appContext.get(ScoreGroup.class);
        root = new Group();
        room = accountStore.find(GameConfig.class).getPhomConfig();
    }

    /**
     * Leaves the room and shows the loading spinner with mode 2 when the app resumes.
     */
    @Override
    public void resume() {
        gameSession.leaveRoom();
        router.show(2);
    }

    @Override
    public String getName() {
        return "game.phom";
    }

    /**
     * The first entry builds the whole table and sets initialized. Later entries only play the
     * screen sound, reset the table and reapply the quick chat phrases. Either way root is added
     * to the score group again and the owner name is reset to a placeholder.
     */
    @Override
    protected void onEnter(game.client.screen.state.GameState args) {
        ownerName = "noOwner";
        stage2.addActor(root);
        if (initialized) {
            SoundPlayer.getInstance().playChangeScreenSound();
            resetTable();
            applyQuickMessages(context.get(ChatDialog.class));
        } else {
            // Dialogs and the chat panel must exist before the quick phrases are applied to the
            // chat dialog.
            dialogs.ensureDialogs();
            ChatDialog chatDialog = context.get(ChatDialog.class);
            chatDialog.buildUi();
            chatDialog.clearMessages();
            applyQuickMessages(chatDialog);
            players.clear();
            activePlayers.clear();
            TextureRegion seatRegion = TaiXiuTextures.getInstance().avatarBackground;
            TextureRegion seatRegion2 = TaiXiuTextures.getInstance().avatarBackground;
            CardAtlas cardAtlas = resources.getFullCardAtlas();
            TextureRegion avatarRegion = TaiXiuTextures.getInstance().avatarInfo;
            TextureRegion cardBackRegion = TaiXiuTextures.getInstance().cardBack;
            BitmapFont mediumFont = resources.font18;
            BitmapFont smallFont = resources.font15;
            TextureRegion timerRegion = resources.counterBackground;
            TextureRegion frameRegion = TaiXiuTextures.getInstance().avatarBackgroundAlt;
            TextureRegionDrawable frameDrawable = new TextureRegionDrawable(new TextureRegion(frameRegion));
            TextureRegionDrawable seatDrawable = new TextureRegionDrawable(new TextureRegion(seatRegion));
            TextureRegionDrawable seatDrawable2 = new TextureRegionDrawable(new TextureRegion(seatRegion2));
            TextureRegionDrawable seatDrawable3 = new TextureRegionDrawable(new TextureRegion(TaiXiuTextures.getInstance().avatarBackground));
            TextureRegion hintRegion = TaiXiuTextures.getInstance().arrowIcon;
            countdownWidget = new CountdownDisplay(assetManager);
            // The ready button and status image are created first, because resetTable at the end
            // of this branch calls updateStatus, which uses both.
            createReadyButton();
            createStatusImage();
            moneyBoxTop = new PlayerCard(frameDrawable, resources.coinTop, resources.xuIcon, mediumFont, mediumFont, seatDrawable, seatDrawable2, seatDrawable3);
            moneyBoxLeft = new PlayerCard(frameDrawable, resources.coinTop, resources.xuIcon, mediumFont, mediumFont, seatDrawable, seatDrawable2, seatDrawable3);
            moneyBoxRight = new PlayerCard(frameDrawable, resources.coinTop, resources.xuIcon, mediumFont, mediumFont, seatDrawable, seatDrawable2, seatDrawable3);
            moneyBoxBottom = new PlayerCard(frameDrawable, resources.coinTop, resources.xuIcon, mediumFont, mediumFont, seatDrawable, seatDrawable2, seatDrawable3);
            moneyBoxCenter = new PlayerCard(frameDrawable, resources.coinTop, resources.xuIcon, mediumFont, mediumFont, seatDrawable, seatDrawable2, seatDrawable3);
            moneyBoxTop.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(avatarRegion)));
            moneyBoxLeft.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(avatarRegion)));
            moneyBoxRight.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(avatarRegion)));
            moneyBoxBottom.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(avatarRegion)));
            moneyBoxCenter.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(avatarRegion)));
            moneyBoxTop.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().hoverCard));
            moneyBoxLeft.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().hoverCard));
            moneyBoxRight.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().hoverCard));
            moneyBoxBottom.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().hoverCard));
            moneyBoxCenter.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().hoverCard));
            // Only the four side avatar boxes get the click listener. The centre box used by the
            // local seat does not.
            addAvatarListener(moneyBoxTop);
            addAvatarListener(moneyBoxLeft);
            addAvatarListener(moneyBoxRight);
            addAvatarListener(moneyBoxBottom);
            // A 40 by 40 countdown label that starts hidden. Unlike the five 62 by 62 turn timers,
            // it is never placed in cardSlots.
            hiddenAvatar = new CountdownLabel(new TextureRegion(timerRegion), smallFont);
            hiddenAvatar.setSize(40.0F, 40.0F);
            hiddenAvatar.setVisible(false);
            CountdownLabel topTimer = new CountdownLabel(new TextureRegion(timerRegion), smallFont);
            topTimer.setSize(62.0F, 62.0F);
            CountdownLabel leftTimer = new CountdownLabel(new TextureRegion(timerRegion), smallFont);
            leftTimer.setSize(62.0F, 62.0F);
            CountdownLabel rightTimer = new CountdownLabel(new TextureRegion(timerRegion), smallFont);
            rightTimer.setSize(62.0F, 62.0F);
            CountdownLabel bottomTimer = new CountdownLabel(new TextureRegion(timerRegion), smallFont);
            bottomTimer.setSize(62.0F, 62.0F);
            CountdownLabel localTimer = new CountdownLabel(new TextureRegion(timerRegion), smallFont);
            localTimer.setSize(62.0F, 62.0F);
            // The insertion order (left, top, right, bottom, local) differs from allSeats.
            // hideTimers only loops over the lists, so the order has no effect there.
            cardSlots.add(leftTimer);
            cardSlots.add(topTimer);
            cardSlots.add(rightTimer);
            cardSlots.add(bottomTimer);
            cardSlots.add(localTimer);
            // AssetManager.get needs this atlas to be loaded already. All five seat effect layers
            // share one animation factory built from it.
            CardAtlas emoteAtlas = assetManager.get(AssetLibrary.rankLangPath, CardAtlas.class);
            MapActorFactory emoteAnimations = new MapActorFactory(emoteAtlas);
            EffectLayer topEmote = new EffectLayer(emoteAnimations);
            EffectLayer leftEmote = new EffectLayer(emoteAnimations);
            EffectLayer rightEmote = new EffectLayer(emoteAnimations);
            EffectLayer bottomEmote = new EffectLayer(emoteAnimations);
            EffectLayer localEmote = new EffectLayer(emoteAnimations);
            new EffectLayer(emoteAnimations);
            // The popup is built once here and reused for every jar event.
            resultPopup = new game.client.hud.PlayerCard(context, emoteAnimations);
            resultPopup.build();
            LabelStyle style = new LabelStyle();
            style.font = smallFont;
            style.fontColor = Color.WHITE;
            SpeechBubble topBubble = new SpeechBubble(layout, 20, 150.0F, resources.bgMessage, null, style);
            SpeechBubble leftBubble = new SpeechBubble(layout, 20, 150.0F, resources.bgMessage, null, style);
            SpeechBubble rightBubble = new SpeechBubble(layout, 20, 150.0F, resources.bgMessage, null, style);
            SpeechBubble bottomBubble = new SpeechBubble(layout, 20, 150.0F, resources.bgMessage, null, style);
            SpeechBubble localBubble = new SpeechBubble(layout, 20, 150.0F, resources.bgMessage, null, style);
            // A single card factory is shared by every seat. onTakeCard also uses it to make a
            // fresh actor for a taken card.
            cardStack = new CardActorFactory(new RegionTileFactory(cardAtlas),
                    Arrays.asList(new TextureRegion[]{TaiXiuTextures.getInstance().hoverCard}), Arrays.asList(new TextureRegion[]{TaiXiuTextures.getInstance().cardBack}));
            deckWidget = new DoubleImageGroup(TaiXiuTextures.getInstance().dockCard, TaiXiuTextures.getInstance().cardBack);
            deckWidget.setSize(52.0F, 27.0F);
            // The deck sits at the stage centre, moved 10 units left and 28 units down. For
            // example, on an 800 by 480 stage it lands at x 364, y 198.5.
            deckWidget.setPosition((stage.getWidth() - deckWidget.getWidth()) / 2.0F - 10.0F, (stage.getHeight() - deckWidget.getHeight()) / 2.0F - 28.0F);
            deckWidget.setVisible(true);
            cardDisplay = new CardWidget(new TextureRegion(hintRegion), Arrays.asList(new TextureRegion[]{TaiXiuTextures.getInstance().hoverCard}));
            cardDisplay.setVisible(false);
            boardHint = new TurnMarker(new TextureRegion(hintRegion));
            boardHint.setVisible(false);
            CardBadge topEffect = new CardBadge(assetManager);
            CardBadge bottomEffect = new CardBadge(assetManager);
            CardBadge leftEffect = new CardBadge(assetManager);
            CardBadge rightEffect = new CardBadge(assetManager);
            CardBadge localEffect = new CardBadge(assetManager);
            CardValueBadge topBadge = new CardValueBadge(assetManager);
            CardValueBadge bottomBadge = new CardValueBadge(assetManager);
            CardValueBadge leftBadge = new CardValueBadge(assetManager);
            CardValueBadge rightBadge = new CardValueBadge(assetManager);
            CardValueBadge localBadge = new CardValueBadge(assetManager);
            // The room config is read again. If still absent, a default PhomConfig is used,
            // because every seat constructor and later reads of room need a non-null value.
            if (room == null) {
                room = accountStore.find(GameConfig.class).getPhomConfig();
            }
            if (room == null) {
                room = new PhomConfig();
            }
            // Each side seat gets its own avatar box, emote layer, speech bubble, timer, effect
            // badge and value badge, but all share the card factory and card-back art.
            topSeat = new SideTableView(layout, room, TablePosition.TOP, moneyBoxTop, topEmote, topBubble, cardStack, topTimer, topEffect, topBadge, new FrameAnimationActor(assetManager), cardBackRegion);
            leftSeat = new SideTableView(layout, room, TablePosition.LEFT, moneyBoxLeft, leftEmote, leftBubble, cardStack, leftTimer, leftEffect, leftBadge, new FrameAnimationActor(assetManager), cardBackRegion);
            rightSeat = new SideTableView(layout, room, TablePosition.RIGHT, moneyBoxRight, rightEmote, rightBubble, cardStack, rightTimer, rightEffect, rightBadge, new FrameAnimationActor(assetManager), cardBackRegion);
            bottomSeat = new SideTableView(layout, room, TablePosition.BOTTOM, moneyBoxBottom, bottomEmote, bottomBubble, cardStack, bottomTimer, bottomEffect, bottomBadge, new FrameAnimationActor(assetManager),
                    cardBackRegion);
            // The bottom seat starts hidden; layoutSeats shows it only in the viewer layout.
            bottomSeat.setVisible(false);
            // The local seat also gets the table command sender, the card display, the hint
            // marker, the deck and nine text buttons, in the fixed order its constructor expects.
            localSeat = new TableScene(layout, room, tableConfig, moneyBoxCenter, localEmote, localBubble, resources2, cardStack, localTimer, localEffect, localBadge, cardDisplay, boardHint, new FrameAnimationActor(assetManager), deckWidget,
                    UiDecorator.createTextButton("B\u1ed1c", resources.button2Style), UiDecorator.createTextButton("\u0110\u00e1nh", resources.button2Style),
                    UiDecorator.createTextButton("H\u1ea1", resources.button2Style), UiDecorator.createTextButton("G\u1eedi", resources.button2Style),
                    UiDecorator.createTextButton("B\u1ecf g\u1eedi", resources.button2Style), UiDecorator.createTextButton("X\u1ebfp", resources.button1Style),
                    UiDecorator.createTextButton("S\u1eb5n s\u00e0ng", resources.button2Style),
                    UiDecorator.createTextButton("B\u1ecf s\u1eb5n s\u00e0ng", resources.button2Style),
                    UiDecorator.createTextButton("Ch\u01a1i ti\u1ebfp", resources.button2Style));
            // This order (left, right, top, bottom, local) is the order seats are walked in
            // hideTimers, resetScores, layoutSeats and onDeal.
            allSeats.add(leftSeat);
            allSeats.add(rightSeat);
            allSeats.add(topSeat);
            allSeats.add(bottomSeat);
            allSeats.add(localSeat);
            LabelStyle messageStyle = new LabelStyle();
            messageStyle.font = smallFont;
            messageLabel = new Label("", messageStyle);
            // The message label starts hidden at height 90.
            messageLabel.setY(90.0F);
            messageLabel.setVisible(false);
            backgroundImage = new Image(TaiXiuTextures.getInstance().playBackground);
            backgroundImage.setSize(stage.getWidth(), stage.getHeight());
            backgroundImage.setPosition(0.0F, 0.0F);
            // Header row: the back image on the left, then the chat-icon button and the invite
            // button on the right, each padded by 5 scaled units.
            Table table = new Table();
            table.setSize(stage.getWidth() - 5.0F * layout.getScale(), 55.0F);
            Image backImage = WidgetFactory.createHeaderImage(resources, stage.getWidth(), stage.getHeight());
            // Clicking the back image hands control to ReturnClickListener with this screen.
            backImage.addListener(new ReturnClickListener(this));
            table.add(backImage).size(42.0F, 45.0F).expand().left();
            table.setPosition(layout.getScale() * 5.0F, stage.getHeight() - table.getHeight() - 5.0F);
            ImageButtonStyle inviteStyle = new ImageButtonStyle();
            inviteStyle.up = new TextureRegionDrawable(TaiXiuTextures.getInstance().inviteIcon);
            inviteStyle.down = new TextureRegionDrawable(TaiXiuTextures.getInstance().inviteIcon);
            ImageButton inviteButton = new ImageButton(inviteStyle);
            inviteButton.addListener(new JoinClickListener(this));
            ImageButtonStyle menuStyle = new ImageButtonStyle();
            menuStyle.up = new TextureRegionDrawable(TaiXiuTextures.getInstance().chatPlay);
            menuStyle.down = new TextureRegionDrawable(TaiXiuTextures.getInstance().chatPlay);
            ImageButton chatButton = new ImageButton(menuStyle);
            // The chat-icon button is wired to LeaveTableClickListener.
            chatButton.addListener(new LeaveTableClickListener(this));
            table.add(chatButton).size(45.0F, 34.0F).right().padRight(layout.getScale() * 5.0F);
            table.add(inviteButton).size(45.0F, 34.0F).right().padRight(layout.getScale() * 5.0F);
            LabelStyle whiteStyle = new LabelStyle();
            whiteStyle.font = resources.font18;
            whiteStyle.fontColor = Color.WHITE;
            LabelStyle yellowStyle = new LabelStyle();
            yellowStyle.font = resources.font18;
            yellowStyle.fontColor = Color.YELLOW;
            bottomImage = new Image();
            // Bet and table info bar in the top-left corner. updateTableInfo fills the value
            // labels and picks the currency title on each sync.
            Table infoTable = new Table();
            infoTable.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().tableInfo, 4, 4, 4, 4)));
            betTitle = new Label("C\u01b0\u1ee3c:", whiteStyle);
            betTitle.setAlignment(8);
            moneyTitle = new Label("C\u01b0\u1ee3c:", whiteStyle);
            moneyTitle.setAlignment(8);
            betValue = new Label("", whiteStyle);
            betValue.setAlignment(8);
            tableTitle = new Label(" | B\u00e0n:", whiteStyle);
            tableTitle.setAlignment(8);
            moneyValue = new Label("", whiteStyle);
            moneyValue.setAlignment(8);
            infoTable.add(betTitle).padLeft(3.0F);
            infoTable.add(new Label("|", whiteStyle)).padLeft(3.0F);
            infoTable.add(moneyTitle).padLeft(3.0F);
            infoTable.add(betValue).padLeft(3.0F).left();
            infoTable.add(tableTitle).padLeft(3.0F);
            infoTable.add(moneyValue).left().padLeft(3.0F);
            infoTable.setSize(208.0F, 48.0F);
            infoTable.setPosition(60.0F, stage.getHeight() - infoTable.getHeight());
            // Result banner scaled to 0.8 and centred. showResultBanner starts it and hideOverlays
            // stops and hides it.
            sweepTimer = new SweepTimer(layout, TaiXiuTextures.getInstance().countdownFrame, resources.font15);
            sweepTimer.setScale(0.8F);
            sweepTimer.setPosition((stage.getWidth() - sweepTimer.getWidth()) / 2.0F, (stage.getHeight() - sweepTimer.getHeight()) / 2.0F);
            // Called before the overlays join root as well as after. It needs the countdown, card
            // display, hint and sweep timer, all of which exist by this point.
            hideOverlays();
            // Order of addActor is draw order: later actors draw on top. localSeat is added a
            // second time at the end, which moves it to the top of root's children.
            root.addActor(backgroundImage);
            root.addActor(table);
            root.addActor(deckWidget);
            root.addActor(topSeat);
            root.addActor(leftSeat);
            root.addActor(rightSeat);
            root.addActor(bottomSeat);
            root.addActor(localSeat);
            root.addActor(cardDisplay);
            root.addActor(boardHint);
            root.addActor(messageLabel);
            root.addActor(sweepTimer);
            root.addActor(countdownWidget);
            root.addActor(infoTable);
            root.addActor(bottomImage);
            root.addActor(localSeat);
            router.hide();
            hideOverlays();
            // Puts the fresh table into the ended, empty state and lays out seats before
            // initialized is set.
            resetTable();
            initialized = true;
            SoundPlayer.getInstance().playChangeScreenSound();
        }
    }

    /**
     * Gives the chat dialog the quick phrases of the first message group whose game id equals the
     * PHOM id, or null if no group matches. If the profile, batch or list is missing or empty,
     * showMessages is not called at all.
     */
    private void applyQuickMessages(ChatDialog chatDialog) {
        game.client.a.services.lobby.GameState profile = context.get(ServiceRegistry.class).find(game.client.a.services.lobby.GameState.class);
        if (profile != null && profile.getMessages() != null) {
            MessageBatch configs = profile.getMessages();
            if (configs != null && configs.getMessages() != null && configs.getMessages().size() > 0) {
                Iterator<GameMessage> iterator = configs.getMessages().iterator();
                List<String> phrases;
                while (true) {
                    if (!iterator.hasNext()) {
                        phrases = null;
                        break;
                    }
                    GameMessage entry = iterator.next();
                    if (entry.getGameId() != null && entry.getGameId().intValue() == GameType.PHOM.getId()) {
                        phrases = entry.getMessages();
                        break;
                    }
                }
                chatDialog.showMessages(phrases);
                return;
            }
        }
    }

    /**
     * True once onEnter has built the table.
     */
    @Override
    public boolean isActive() {
        return initialized;
    }

    /**
     * Applies each balance entry to the seat found through seatsById by its slot. For the local
     * seat it also updates the player's start and end times, rebuilds the session token from them,
     * and registers the PlayerState again so listeners see the change.
     */
    protected void onBalanceChanged(LeaderboardEvent event) {
        SoundPlayer.getInstance().playKoinOutSound();
        for (TimedEvent change : event.getEntries()) {
            PopupPanel view = findSeatByUserId(Integer.valueOf(change.getSlot()));
            if (view != null) {
                view.applyEvent(change, roundEnded);
            }
            // A null seat fails this instanceof check, so an unknown slot changes nothing.
            if (view instanceof TableScene) {
                if (change.getStartTime() != null) {
                    playerInfo.updateStartTime(change.getStartTime(), change.getDuration());
                }
                if (change.getEndTime() != null) {
                    playerInfo.updateEndTime(change.getEndTime(), change.getDuration());
                }
                playerInfo.getSession().replaceToken(new EventEntry(playerInfo.getStartTime(), playerInfo.getEndTime(), change.getDuration()));
                accountStore.register(PlayerState.class, playerInfo);
            }
        }
    }

    /**
     * Routes each message to its handler by type. Normally it returns an empty list. When the
     * screen switches to the lobby, it returns the unhandled tail of the batch so the lobby can
     * process it.
     */
    @Override
    public List<Message> processMessages(List<Message> messages) {
        List<Message> remaining;
        for (Message message : messages) {
            // Turn prompts. A message is checked against all four prompt types before continue
            // skips every later check.
            if (message instanceof PhomEvent) {
                if (message instanceof PlayerTurnEvent) {
                    onDrawTurn((PlayerTurnEvent) message);
                }
                if (message instanceof PhomTurnEvent) {
                    onDiscardTurn((PhomTurnEvent) message);
                }
                if (message instanceof PhomRoundEvent) {
                    onRevealTurn((PhomRoundEvent) message);
                }
                if (message instanceof PhomCardsEvent) {
                    onSendTurn((PhomCardsEvent) message);
                }
                continue;
            }
            // Any table action first clears every visible turn timer. PhomThrowCardEvent,
            // PickCardEvent and PhomResultEvent have no continue, so they fall through to the type
            // checks below after being handled.
            if (message instanceof PhomBaseEvent) {
                hideTimers();
                if (message instanceof PhomThrowCardEvent) {
                    onDiscard((PhomThrowCardEvent) message);
                }
                if (message instanceof PickCardEvent) {
                    onPickCard((PickCardEvent) message);
                }
                // A TakeCardEvent stops here. PhomThrowCardEvent and PickCardEvent go on to the
                // checks below.
                if (message instanceof TakeCardEvent) {
                    onTakeCard((TakeCardEvent) message);
                    continue;
                }
                if (message instanceof PhomResultEvent) {
                    onRevealPhoms((PhomResultEvent) message);
                }
                if (message instanceof PhomIndexedEvent) {
                    onSendCards((PhomIndexedEvent) message);
                    continue;
                }
                if (message instanceof DealCardsEvent) {
                    onDeal((DealCardsEvent) message);
                    continue;
                }
                if (message instanceof PhomTableStateEvent) {
                    onTableSync((PhomTableStateEvent) message);
                    continue;
                }
            }
            // Reached by messages outside the PhomBaseEvent family, and by family members that did
            // not continue above.
            if (message instanceof RevealPhomsEvent) {
                onResult((RevealPhomsEvent) message);
                continue;
            }
            if (message instanceof SendCardsEvent) {
                onNewRound((SendCardsEvent) message);
                continue;
            }
            if (message instanceof GameStartedEvent) {
                onStarted((GameStartedEvent) message);
                continue;
            }
            if (message instanceof GameStartEvent) {
                onStart((GameStartEvent) message);
                continue;
            }
            if (message instanceof GameCancelStartEvent) {
                onCancelStart((GameCancelStartEvent) message);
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
            if (message instanceof GameUserContinueEvent) {
                // Both continue and kick events are handled as a user becoming ready, using the
                // event's user.
                onUserReady(((GameUserContinueEvent) message).getUser());
                continue;
            }
            if (message instanceof UserKickEvent) {
                onUserReady(((UserKickEvent) message).getUser());
                continue;
            }
            if (message instanceof UserSeatEvent) {
                // A seat event clears the user's ready mark through onCancelReady.
                onCancelReady((UserSeatEvent) message);
                continue;
            }
            if (message instanceof ObjectListEvent) {
                onObjectList((ObjectListEvent) message);
                continue;
            }
            if (message instanceof LeaderboardEvent) {
                onBalanceChanged((LeaderboardEvent) message);
                continue;
            }
            // A non-empty result means the local user left. The screen switches to the lobby and
            // hands back the rest of the batch, starting at this event, so later messages are not
            // handled here.
            if (message instanceof UserLeaveEvent) {
                remaining = onUserLeave((UserLeaveEvent) message, messages);
                if (!remaining.isEmpty()) {
                    router.hide();
                    machine.changeState(context.get(LobbyScreen.class));
                    return remaining;
                }
                continue;
            }
            if (message instanceof NoopEvent) {
                router.hide();
                machine.changeState(context.get(LobbyScreen.class));
                // The sublist starts at the NoopEvent itself, so the lobby screen receives
                // this event again along with everything after it.
                remaining = messages.subList(messages.indexOf(message), messages.size());
                return remaining;
            }
            // A name with a count goes to the error path, a name without one becomes a toast.
            // There is no continue, so later type checks still run for this message.
            if (message instanceof UserInfoEvent) {
                router.hide();
                UserInfoEvent errorEvent = (UserInfoEvent) message;
                if (errorEvent.getName() != null) {
                    if (errorEvent.getCount() != null) {
                        showError(errorEvent.getName(), errorEvent.getCount().intValue());
                    } else {
                        showToast(errorEvent.getName());
                    }
                }
            }
            // Both this status and EmptyEvent bring up the reconnect dialog.
            if (message instanceof StatusHolder) {
                StatusHolder disconnectEvent = (StatusHolder) message;
                showReconnectDialog();
            }
            if (message instanceof LabelEvent) {
                router.hide();
                LabelEvent serverMessage = (LabelEvent) message;
                if (serverMessage.getLabel() != null) {
                    dialogs.showInfo(stage, Arrays.asList(new String[]{serverMessage.getLabel()}));
                }
            }
            // Logs in again from the stored login preferences, using the auth method saved under
            // "type". The spinner is shown with mode 5 before either login call. Every path ends
            // with continue.
            if (message instanceof FlagEvent) {
                Preferences preferences = Gdx.app.getPreferences("LoginPrefs");
                if (preferences != null) {
                    Integer type = preferences.getInteger("type");
                    String user = preferences.getString("user");
                    String password = preferences.getString("pass");
                    AuthMethod method = AuthMethod.fromCode(type.intValue());
                    switch (method) {
                        case PLAYNOW:
                            context.get(LoadingSpinner.class).show(5);
                            context.get(NettyLoginCommander.class).loginPlayNow();
                            continue;
                        case PASSWORD:
                            context.get(LoadingSpinner.class).show(5);
                            context.get(NettyLoginCommander.class).loginPassword(user, password);
                            continue;
                        default:
                            continue;
                    }
                }
                continue;
            }
            if (message instanceof EmptyEvent) {
                showReconnectDialog();
            }
            if (message instanceof ValueEvent) {
                onStatusCode(message);
            }
            // Stores the jar amount on the player state, registers it again, and shows the
            // winner's name and gold in the centred result popup. The same message is also
            // dispatched at the end of the loop.
            if (message instanceof JarExplodedEvent) {
                playerInfo.setCount(((JarExplodedEvent) message).getJar());
                accountStore.register(PlayerState.class, playerInfo);
                resultPopup.setInfo(((JarExplodedEvent) message).getUsername(), "--", ((JarExplodedEvent) message).getGold().intValue());
                resultPopup.setPosition((stage.getWidth() - resultPopup.getWidth()) / 2.0F, (stage.getHeight() - resultPopup.getHeight()) / 2.0F);
                resultPopup.show(stage);
            }
            // Chat from a registered seat. The sender is shown by channel instead of key when the
            // key contains "fb" and a channel is set. Messages with the emote marker play an
            // emote; all others set the seat title and go to the chat dialog.
            if (message instanceof IdNameEvent) {
                IdNameEvent chatEvent = (IdNameEvent) message;
                PopupPanel sender = findSeat(chatEvent.getUserId().intValue());
                if (sender != null) {
                    String name = sender.getResult().getKey();
                    String displayName = sender.getResult().getKey().contains("fb") && sender.getResult().getChannel() != null ? sender.getResult().getChannel() : name;
                    if (chatEvent.getNickname().contains("@emo_royal")) {
                        int emoteIndex = 0;
                        try {
                            // The number after the first ten characters, the length of the marker,
                            // is the emote index. For example, "@emo_royal7" gives 7; a suffix
                            // that does not parse leaves 0.
                            emoteIndex = Integer.parseInt(chatEvent.getNickname().substring(10, chatEvent.getNickname().length()));
                        } catch (Exception e) {
                            // a malformed suffix falls back to the first emote
                        }
                        sender.getModel().playEmote(emoteIndex);
                    } else {
                        sender.setTitle(chatEvent.getNickname());
                        context.get(ChatDialog.class).addMessage(displayName, chatEvent.getNickname());
                    }
                    SoundPlayer.getInstance().playChatSound();
                }
            }
            if (message instanceof JarExplodedEvent) {
                // Forwards the jar event with the game type, the current bet and 0.
                EventDispatcher.dispatch(message, GameType.PHOM, getBet(), 0L);
            }
        }
        // Nothing is left for another screen when the whole batch was handled here.
        remaining = Collections.emptyList();
        return remaining;
    }

    /**
     * The bet of the last synced round info, widened to long, or 0 before any sync.
     */
    protected long getBet() {
        return roundInfo != null ? roundInfo.getBet().intValue() : 0L;
    }

    private void showToast(String message) {
        // The toast stays up for 1 second.
        toaster.showFor(message, 1.0F);
    }

    /**
     * Hides the spinner. Only code 2 leads to a dialog: a confirmation whose accept action is
     * JoinTableTask. All other codes show nothing.
     */
    private void showError(String message, int code) {
        router.hide();
        if (code == 2) {
            dialogs.showConfirm(stage, Arrays.asList(new String[]{"B\u1ea1n kh\u00f4ng \u0111\u1ee7 V\u00e0ng \u0111\u1ec3 ch\u01a1i ti\u1ebfp, B\u1ea1n c\u00f3 mu\u1ed1n n\u1ea1p th\u00eam V\u00e0ng ?"}),
                    new JoinTableTask(this));
        }
    }

    /**
     * Hides every turn countdown, both the stand-alone timers and each seat's own turn sweep.
     */
    private void hideTimers() {
        for (CountdownLabel timer : cardSlots) {
            timer.setVisible(false);
        }
        // Each seat's own tooltip sweep is stopped as well as hidden, so no turn countdown is
        // still running after a table action.
        for (PopupPanel seat : allSeats) {
            seat.tooltip.stop();
            seat.tooltip.setVisible(false);
        }
    }

    /**
     * Hides the bubble body and arrow tip on all five seats.
     */
    private void resetScores() {
        for (PopupPanel seat : allSeats) {
            seat.bubbleBody.setVisible(false);
            seat.arrowTip.setVisible(false);
        }
    }

    /**
     * The turn handlers below find the seat by the event's player index. They expect that seat to
     * be registered.
     */
    private void onSendTurn(PhomCardsEvent event) {
        findSeat(event.getIndex()).addUnits(event.getCards());
    }

    private void onRevealTurn(PhomRoundEvent event) {
        findSeat(event.getPlayerIndex()).onClose();
    }

    private void onDiscardTurn(PhomTurnEvent event) {
        findSeat(event.getIndex()).clear2();
    }

    private void onDrawTurn(PlayerTurnEvent event) {
        findSeat(event.getPlayerIndex()).setInfo(event);
    }

    private void onNewRound(SendCardsEvent event) {
        // Clears the result flag, removes the jar popup and returns to waiting before relayout.
        // layoutSeats only offers the ready controls when the state is WAITING.
        roundEnded = false;
        resultPopup.remove();
        state = GameState.WAITING;
        // Registered seats are refreshed before layoutSeats clears and rebuilds the seat maps.
        for (PopupPanel seat : seatsByName.values()) {
            seat.refresh();
        }
        activePlayers.clear();
        players.clear();
        // The event's result list becomes the new seating, and the player whose name matches
        // ownerName is flagged as owner again.
        players.addAll(event.getResults());
        for (ItemListData player : players) {
            if (ownerName.equalsIgnoreCase(player.getName())) {
                player.setOwner(Boolean.valueOf(true));
            }
        }
        hideOverlays();
        layoutSeats();
        hideTimers();
        resetScores();
        updateStatus();
    }

    /**
     * Recurses into groups and calls clearActions on every actor that is not a group. A null or
     * empty array does nothing.
     */
    private void clearActions(Array<Actor> actors) {
        if (actors != null && actors.size > 0) {
            for (Actor actor : actors) {
                if (actor instanceof Group) {
                    clearActions(((Group) actor).getChildren());
                    continue;
                }
                actor.clearActions();
            }
        }
    }

    /**
     * Returns the table to an empty, ended state when the screen is shown again. The room config
     * is read again, when one is registered, so that setting changes are applied.
     */
    private void resetTable() {
        // Closes the chat dialog's back state first. The room config is then read through the
        // global services, and the current one is kept when none is registered.
        context.get(ChatDialog.class).handleBack();
        PhomConfig currentRoom = GlobalServices.getServices().get(ServiceRegistry.class).find(GameConfig.class).getPhomConfig();
        if (currentRoom != null) {
            room = currentRoom;
        }
        clearActions(stage.getActors());
        // ENDED is set before layoutSeats so that seats without a player are not hidden; hiding
        // only happens in PLAYING.
        state = GameState.ENDED;
        // Registered seats lose their ready marks before both player lists are emptied and the
        // seats are laid out with nobody in them.
        for (PopupPanel seat : seatsByName.values()) {
            seat.refresh();
            seat.setReady(false);
        }
        activePlayers.clear();
        players.clear();
        hideOverlays();
        layoutSeats();
        roundEnded = false;
        hideTimers();
        resetScores();
        updateStatus();
    }

    /**
     * Ends the round. A first pass checks whether any player's result is an instant win (U, U_KHAN
     * or U_DEN). A second pass shows every player's cards and result on their seat, passing that
     * flag.
     */
    private void onResult(RevealPhomsEvent event) {
        roundEnded = true;
        state = GameState.ENDED;
        boolean instantWin = false;
        for (ItemListData player : event.getPlayers()) {
            CardRank result = CardRank.fromValue(player.getResult().intValue());
            if (result != CardRank.U && result != CardRank.U_KHAN
                    && result != CardRank.U_DEN) {
                continue;
            }
            SoundPlayer.getInstance().playWinSound();
            instantWin = true;
        }
        // Each player's seat is found by player id. Its shown cards are replaced by the revealed
        // hand, the rank is displayed and the discard pile is faded with the light texture.
        for (ItemListData player : event.getPlayers()) {
            List<Card> cards = player.getCards();
            PopupPanel seat = findSeat(player.getPlayerId().intValue());
            // The continue choice is offered only to seats that are not ready and only when the room
            // enables continue. Card values and results are applied to every seat.
            if (seat != null && !seat.isReady() && room.isEnabled()) {
                seat.close();
            }
            seat.removeUnits(cards);
            SoundPlayer.getInstance().playWinSound();
            seat.show(CardRank.fromValue(player.getResult().intValue()), player.getCards(), instantWin);
            seat.getBlocker().fadeOutAll(TaiXiuTextures.getInstance().light);
        }
        hideTimers();
        // The banner delay passed is the room's maximum player count. Afterwards the games-played
        // total goes up by one.
        showResultBanner("K\u1ebft th\u00fac\nv\u00e1n", room.getMaxPlayers());
        incrementGamesPlayed();
    }

    /**
     * Adds one to the profile's card total, or starts it at 1 when unset. For example, 4 becomes
     * 5. Re-registering the profile lets listeners see the new total. Nothing happens when the
     * profile has no card stats.
     */
    private void incrementGamesPlayed() {
        if (accountStore.find(game.client.a.services.lobby.GameState.class).getCards() != null) {
            CardBundle stats = accountStore.find(game.client.a.services.lobby.GameState.class).getCards();
            if (stats.getTotal() != null) {
                stats.setTotal(Integer.valueOf(stats.getTotal().intValue() + 1));
            } else {
                stats.setTotal(Integer.valueOf(1));
            }
            game.client.a.services.lobby.GameState profile = accountStore.find(game.client.a.services.lobby.GameState.class);
            profile.setCards(stats);
            accountStore.register(game.client.a.services.lobby.GameState.class, profile);
        }
    }

    /**
     * For each sent group, the sender seat turns the card list into actors. The target seat
     * receives them with the group's count, so one event can spread cards to several seats.
     */
    private void onSendCards(PhomIndexedEvent event) {
        SoundPlayer.getInstance().playSendPhomSound();
        PopupPanel sender = findSeat(event.getIndex());
        for (TurnState sent : event.getItems()) {
            ModelActor[] actors = sender.toItems(sent.getCards());
            findSeat(sent.getSeat()).setItems(sent.getCount(), actors);
        }
    }

    /**
     * The seat is looked up by the event's result code, used here as a player id, and shows the
     * revealed melds.
     */
    private void onRevealPhoms(PhomResultEvent event) {
        SoundPlayer.getInstance().playRevealPhomSound();
        findSeat(event.getResultCode()).setTargets(event.getMelds());
    }

    /**
     * Adds the drawn card and its melds to the picking player's seat.
     */
    private void onPickCard(PickCardEvent event) {
        SoundPlayer.getInstance().playPickCardSound();
        findSeat(event.getPlayerIndex()).addUnit(event.getCard(), event.getMelds());
    }

    /**
     * Places the thrown card and the discarded flag on the thrower's seat.
     */
    private void onDiscard(PhomThrowCardEvent event) {
        SoundPlayer.getInstance().playThrowCardSound();
        findSeat(event.getSeat()).setItem(event.getCard(), event.getDiscarded());
    }

    /**
     * The thrown card is taken from the discard pile of the player before the taker in seat order.
     * A new actor is created at the old actor's position and given to the taker. If a card is
     * moved as well, it goes from the card-index seat's pile to the turn-index seat's pile.
     */
    private void onTakeCard(TakeCardEvent event) {
        SoundPlayer.getInstance().playTakenCardSound();
        int takerId = event.getPlayerIndex();
        int previousId = previousPlayerId(takerId);
        Card card = event.getThrownCard();
        Card movedCard = event.getTakenCard();
        ModelActor discarded = findSeat(previousId).getBlocker().removeCard(card);
        ModelActor taken = cardStack.createActor(card);
        taken.setPosition(discarded.getX(), discarded.getY());
        findSeat(takerId).setItem(taken, event.getMelds());
        if (movedCard != null) {
            ModelActor moved = findSeat(event.getCardIndex()).getBlocker().removeCard(movedCard);
            findSeat(event.getTurnIndex()).getBlocker().addCard(moved);
        }
    }

    // the player before the first one in seat order is the last one
    private int previousPlayerId(int playerId) {
        // Collects player ids in the current players order and returns the one before playerId.
        // For example, with ids [3, 7, 9], 7 gives 3 and 3 wraps round to 9.
        List list = new ArrayList<>();
        for (ItemListData player : players) {
            list.add(player.getPlayerId());
        }
        int indexOf = list.indexOf(playerId);
        int previousId;
        if (indexOf == 0) {
            previousId = (Integer) list.get(list.size() - 1);
        } else {
            indexOf--;
            previousId = (Integer) list.get(indexOf);
        }
        return previousId;
    }

    /**
     * Starts play. Pending dialog callbacks are dismissed, the deck is shown, and the phase
     * becomes PLAYING. Any seat with no session is then hidden.
     */
    private void onDeal(DealCardsEvent event) {
        SoundPlayer.getInstance().playDealCardSound();
        dialogs.dismissCallbacks();
        deckWidget.setVisible(true);
        state = GameState.PLAYING;
        if (state == GameState.PLAYING) {
            for (PopupPanel seat : allSeats) {
                if (seat.getResult() == null) {
                    seat.setVisible(false);
                }
            }
        }
        // The dealer index from the event is passed to every seat as the first player. After
        // dealing, the local seat's controls are disabled until a turn prompt enables them.
        Collection<Card> cards = event.getCards();
        int firstPlayerId = event.getDealerIndex();
        for (PopupPanel seat : seatsByName.values()) {
            // Every seat gets the same card collection, phom groups and first player id. Each seat
            // decides on its own what to show.
            seat.updateSlots(firstPlayerId, cards, event.getPhomGroups());
            seat.getModel().setSelected(false);
            if (localSeat != null) {
                localSeat.setEnabled(false);
            }
        }
        updateStatus();
    }

    /**
     * Before play a newcomer joins players and the seats and status are redrawn. During play they
     * are added to activePlayers and only the seats are redrawn. Entries in any other phase are
     * ignored.
     */
    private void onUserEnter(NewUserEnterEvent event) {
        switch (state) {
            case WAITING:
            case STARTING:
                {
                    players.add(event.getUser());
                    for (ItemListData player : players) {
                        if (ownerName.equalsIgnoreCase(player.getName())) {
                            player.setOwner(Boolean.valueOf(true));
                        }
                    }
                    layoutSeats();
                    updateStatus();
                    break;
                }
            case PLAYING:
                {
                    activePlayers.add(event.getUser());
                    layoutSeats();
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Finds the owner's name by player id, then marks the first player with that name, and their
     * seat, as owner before relayout. If no player has that id, the owner name is left as it was.
     */
    private void onNewOwner(NewRoomOwnerEvent event) {
        for (ItemListData player : players) {
            if (player.getPlayerId().intValue() == event.getOwnerId()) {
                ownerName = player.getName();
            }
        }
        for (ItemListData player : players) {
            if (!ownerName.equalsIgnoreCase(player.getName())) {
                continue;
            }
            findSeatByName(ownerName).setOwner(true);
            player.setOwner(Boolean.valueOf(true));
            layoutSeats();
            updateStatus();
            break;
        }
    }

    /**
     * If the leaving user holds the local seat, returns the batch from this event onward so the
     * caller switches to the lobby. Otherwise the first matching entry is removed: from players
     * before play, from activePlayers while playing or ended.
     */
    private List<Message> onUserLeave(UserLeaveEvent event, List<Message> messages) {
        ItemListData player = event.getUser();
        PopupPanel ownSeat = findSeatByName(playerInfo.getDetail());
        if (player != null) {
            if (ownSeat != null && ownSeat.getSlot() == player.getPlayerId().intValue()) {
                return messages.subList(messages.indexOf(event), messages.size());
            }
            switch (state) {
                case WAITING:
                case STARTING:
                case RESTARTING:
                    {
                        Iterator<ItemListData> iterator = players.iterator();
                        while (iterator.hasNext()) {
                            if (Objects.equals(iterator.next().getPlayerId(), player.getPlayerId())) {
                                iterator.remove();
                                break;
                            }
                        }
                        layoutSeats();
                        updateStatus();
                        break;
                    }
                case PLAYING:
                case ENDED:
                    {
                        Iterator<ItemListData> iterator = activePlayers.iterator();
                        while (iterator.hasNext()) {
                            if (Objects.equals(iterator.next().getPlayerId(), player.getPlayerId())) {
                                iterator.remove();
                                break;
                            }
                        }
                        layoutSeats();
                        break;
                    }
                default:
                    break;
            }
        }
        return Collections.emptyList();
    }

    /**
     * Marks the user's seat ready if it is not already, flags every matching player entry as
     * ready, and refreshes the status. A null player id is ignored.
     */
    private void onUserReady(ItemListData user) {
        Integer playerId = user.getPlayerId();
        if (playerId != null) {
            PopupPanel seat = findSeat(playerId.intValue());
            if (seat != null && !seat.isReady()) {
                seat.markReady();
            }
            for (ItemListData player : players) {
                if (player.getPlayerId().intValue() == playerId.intValue()) {
                    player.setReady(true);
                }
            }
            updateStatus();
        }
    }

    /**
     * Clears the ready mark on the user's seat. Matching player entries are set ready when at
     * least two players are seated and not ready otherwise, then the status is refreshed.
     */
    private void onCancelReady(UserSeatEvent event) {
        Integer playerId = event.getUser().getPlayerId();
        if (playerId != null) {
            PopupPanel seat = findSeat(playerId.intValue());
            if (seat != null) {
                seat.setReady(false);
            }
            for (ItemListData player : players) {
                if (player.getPlayerId().intValue() == playerId.intValue()) {
                    if (players.size() >= 2) {
                        player.setReady(true);
                        continue;
                    }
                    player.setReady(false);
                }
            }
            updateStatus();
        }
    }

    private void onObjectList(ObjectListEvent event) {
        List<Object> items = event.getItems();
        if (items != null && items.size() > 0) {}
    }

    /**
     * Rebuilds the table from a full snapshot. The phase, round info and info bar come from the
     * event, players from its melds list, and the owner name from the owner id. When playing or
     * ended, each seat's detail, the current turn and its turn prompt are restored.
     */
    private void onTableSync(PhomTableStateEvent event) {
        GameState syncedState = state = event.getTable();
        roundInfo = event.getResult();
        Integer ownerId = roundInfo.getOwnerId();
        updateTableInfo(roundInfo.getBet());
        switch (syncedState) {
            case WAITING:
            case STARTING:
            case RESTARTING:
                {
                    players.clear();
                    activePlayers.clear();
                    players.addAll(event.getMelds());
                    for (ItemListData player : players) {
                        if (ownerId != null && ownerId.equals(player.getPlayerId())) {
                            ownerName = player.getName();
                        }
                        if (ownerName.equalsIgnoreCase(player.getName())) {
                            player.setOwner(Boolean.valueOf(true));
                        }
                    }
                    // In the pre-game phases no turn is running, so all timers are hidden.
                    hideTimers();
                    layoutSeats();
                    updateStatus();
                    break;
                }
            case PLAYING:
            case ENDED:
                {
                    List<PhomPlayerState> snapshots = event.getGroups();
                    players.clear();
                    players.addAll(event.getMelds());
                    for (ItemListData player : players) {
                        if (ownerId != null && ownerId.equals(player.getPlayerId())) {
                            ownerName = player.getName();
                        }
                        if (ownerName.equalsIgnoreCase(player.getName())) {
                            player.setOwner(Boolean.valueOf(true));
                        }
                    }
                    activePlayers.clear();
                    if (event.getHand() != null) {
                        activePlayers.addAll(event.getHand());
                    }
                    layoutSeats();
                    // Snapshots are applied after layoutSeats, because findSeat only finds seats
                    // that layoutSeats has just registered.
                    for (PhomPlayerState snapshot : snapshots) {
                        findSeat(snapshot.getPosition()).setDetail(snapshot);
                    }
                    // The range's min is the player whose turn it is and its max is handed to that
                    // seat's tooltip. The turn info then replays the matching prompt by building
                    // the event a live message would carry.
                    Range turn = event.getDeck();
                    if (turn != null) {
                        findSeat(turn.getMin().intValue()).showTooltip(turn.getMax().intValue());
                        if (event.getTurnInfo() != null) {
                            switch (event.getTurnInfo()) {
                                case PICK_OR_TAKE_CARD:
                                    onDrawTurn(new PlayerTurnEvent(turn.getMin().intValue(), event.isFinished()));
                                    break;
                                case REAVEAL_PHOM:
                                    {
                                        PhomRoundEvent revealTurn = new PhomRoundEvent();
                                        revealTurn.setPlayerIndex(turn.getMin().intValue());
                                        onRevealTurn(revealTurn);
                                        break;
                                    }
                                case SEND_CARD:
                                    {
                                        PhomCardsEvent sendTurn = new PhomCardsEvent();
                                        // A send-card prompt is replayed only when the snapshot
                                        // carries a discard pile.
                                        if (event.getDiscardPile() != null) {
                                            sendTurn.setIndex(turn.getMin().intValue());
                                            sendTurn.setCards(event.getDiscardPile());
                                            onSendTurn(sendTurn);
                                        }
                                        break;
                                    }
                                case THROW_CARD:
                                    onDiscardTurn(new PhomTurnEvent(turn.getMin().intValue()));
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    break;
                }
            default:
                break;
        }
        updateStatus();
    }

    /**
     * Sorts players and finds the local user's index. It resets every seat and both maps, then
     * seats people by one of two layouts: a viewer layout when the user is not seated, or a
     * rotation that keeps the local seat central and places the others in seat order after it.
     */
    private void layoutSeats() {
        Collections.sort(players, playerOrder);
        localPlayer = null;
        int localIndex = 0;
        for (ItemListData player : players) {
            if (player.getName().equals(playerInfo.getDetail())) {
                localPlayer = player;
                break;
            }
            localIndex++;
        }
        // During play, seats without a session are hidden. Every other seat is shown before being
        // cleared below.
        for (PopupPanel seat : allSeats) {
            if (state == GameState.PLAYING && seat.getResult() == null) {
                seat.setVisible(false);
                continue;
            }
            seat.setVisible(true);
        }
        seatsByName.clear();
        seatsById.clear();
        topSeat.setResult((Session) null);
        bottomSeat.setResult((Session) null);
        leftSeat.setResult((Session) null);
        rightSeat.setResult((Session) null);
        localSeat.setResult((Session) null);
        localSeat.setVisible(false);
        bottomSeat.setVisible(false);
        topSeat.clearState();
        bottomSeat.clearState();
        leftSeat.clearState();
        rightSeat.clearState();
        localSeat.clearState();
        // Viewer layout. One player goes top; two go right then left; three go right, top, left;
        // four or more fill bottom, right, top, left, and any beyond four are not placed.
        if (localPlayer == null) {
            localSeat.setVisible(false);
            bottomSeat.setVisible(true);
            if (players.size() > 4) {}
            if (players.size() < 2) {}
            Iterator<ItemListData> iterator = players.iterator();
            if (players.size() != 0) {
                if (players.size() == 1) {
                    assignSeat(iterator.next(), topSeat, true);
                } else if (players.size() == 2) {
                    assignSeat(iterator.next(), rightSeat, true);
                    assignSeat(iterator.next(), leftSeat, true);
                } else if (players.size() == 3) {
                    assignSeat(iterator.next(), rightSeat, true);
                    assignSeat(iterator.next(), topSeat, true);
                    assignSeat(iterator.next(), leftSeat, true);
                } else {
                    localSeat.setVisible(false);
                    bottomSeat.setVisible(true);
                    assignSeat(iterator.next(), bottomSeat, true);
                    assignSeat(iterator.next(), rightSeat, true);
                    assignSeat(iterator.next(), topSeat, true);
                    assignSeat(iterator.next(), leftSeat, true);
                }
            }
            // Spectators are placed only when fewer than four players are seated. They are
            // assigned without registering, so findSeat never returns their seats.
            Collections.sort(this.activePlayers, playerOrder);
            int spectatorIndex = 0;
            for (ItemListData player : this.activePlayers) {
                if (player.getName().equals(localPlayerInfo.getKey())) {
                    spectatorPlayer = player;
                    break;
                }
                spectatorIndex++;
            }
            if (players.size() < 4) {
                if (spectatorPlayer != null) {
                    assignSeat(spectatorPlayer, bottomSeat, false);
                    bottomSeat.setSpectator(true);
                    bottomSeat.setTouchable(Touchable.disabled);
                    // With two viewers, the other one takes the top seat: for example, if the user
                    // is at index 0, index 1 % 2 = 1 is placed there.
                    if (this.activePlayers.size() == 2) {
                        List<ItemListData> spectators = this.activePlayers;
                        spectatorIndex++;
                        assignSeat(spectators.get(spectatorIndex % 2), topSeat, false);
                        topSeat.getModel().setSpectating(true);
                    }
                    return;
                }
                if (this.activePlayers != null && this.activePlayers.size() > 0) {
                    switch (this.activePlayers.size()) {
                        case 1:
                            assignSeat(this.activePlayers.get(0), bottomSeat, false);
                            bottomSeat.getModel().setSpectating(true);
                            return;
                        case 2:
                            assignSeat(this.activePlayers.get(0), bottomSeat, false);
                            bottomSeat.getModel().setSpectating(true);
                            assignSeat(this.activePlayers.get(1), topSeat, false);
                            topSeat.getModel().setSpectating(true);
                            return;
                        default:
                            return;
                    }
                }
            }
            return;
        }
        // Seated layout. The local seat shows the user's own session and player state, takes the
        // player's id as its slot, and is marked owner when its name matches.
        localSeat.setVisible(true);
        localSeat.clearActionBar();
        localSeat.getModel().setShown(true);
        localSeat.setResult(localPlayerInfo);
        localSeat.setDetail(playerInfo);
        localSeat.setSlot(localPlayer.getPlayerId().intValue());
        if (ownerName != null && ownerName.equalsIgnoreCase(localSeat.getDisplayName())) {
            localSeat.setOwner(true);
        }
        if (state == GameState.WAITING) {
            // Sends a ready request automatically only if all of these hold: auto-ready is on, the
            // room has an owner, at least two players are seated, and the user is not ready yet.
            // In every other case the ready button is offered instead.
            if (room.isAllowStealing() && !localSeat.isReady() && !ownerName.equalsIgnoreCase("") && players.size() >= 2 && !localPlayer.isReady()) {
                tableConfig.sendReady();
            } else {
                localSeat.setEnabled(true);
            }
            if (localPlayer.isReady() && !localSeat.isReady()) {
                localSeat.markReady();
            }
        }
        // The local seat is registered in both maps directly rather than through assignSeat.
        seatsByName.put(localPlayer.getName(), localSeat);
        seatsById.put(localPlayer.getId(), localSeat);
        Collections.sort(this.activePlayers, playerOrder);
        // Each other seat takes the player localIndex+1, +2, … places later, wrapping round. For
        // example, with four players and the user at index 1: right gets 2, top gets 3, left gets
        // 0.
        switch (players.size()) {
            case 2:
                {
                    localIndex++;
                    assignSeat(players.get(localIndex % 2), topSeat, true);
                    // setTableState is given the discard pile of the player who follows the local user in
                    // seat order. With two players that is the top seat; with three or four it is
                    // the left seat.
                    localSeat.setTableState(topSeat.getBlocker());
                    if (this.activePlayers.size() == 1) {
                        // With two players, spectators take the right and then left seats. They
                        // are registered but flagged as spectators and dimmed.
                        assignSeat(this.activePlayers.get(0), rightSeat, true);
                        rightSeat.setSpectator(true);
                        rightSeat.getModel().setDimmed(true);
                        break;
                    }
                    if (this.activePlayers.size() == 2) {
                        assignSeat(this.activePlayers.get(0), rightSeat, true);
                        assignSeat(this.activePlayers.get(1), leftSeat, true);
                        rightSeat.setSpectator(true);
                        leftSeat.setSpectator(true);
                        leftSeat.getModel().setDimmed(true);
                        rightSeat.getModel().setDimmed(true);
                    }
                    break;
                }
            case 3:
                {
                    localIndex++;
                    assignSeat(players.get(localIndex % 3), rightSeat, true);
                    assignSeat(players.get((localIndex + 1) % 3), leftSeat, true);
                    localSeat.setTableState(leftSeat.getBlocker());
                    if (this.activePlayers.size() == 1) {
                        // With three players, a single spectator takes the top seat. With four
                        // players, no spectator is placed.
                        assignSeat(this.activePlayers.get(0), topSeat, true);
                        topSeat.setSpectator(true);
                    }
                    break;
                }
            case 4:
                {
                    localIndex++;
                    assignSeat(players.get(localIndex % 4), rightSeat, true);
                    int nextIndex = localIndex + 1;
                    assignSeat(players.get(nextIndex % 4), topSeat, true);
                    assignSeat(players.get((nextIndex + 1) % 4), leftSeat, true);
                    localSeat.setTableState(leftSeat.getBlocker());
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Fills a seat with a session built from the player's name, avatar, nickname, level and vip.
     * Money goes in the first slot of the token for the gold currency and the second otherwise.
     * Only registered seats are added to the lookup maps.
     */
    private void assignSeat(ItemListData player, PopupPanel seat, boolean register) {
        seat.setVisible(true);
        Session session = new Session(player.getName());
        session.setUsername(player.getAvatar());
        session.setChannel(player.getNickname());
        session.setLevel(player.getLevel());
        session.setRank(player.getVip());
        if (player.getMoney() != null) {
            if (accountStore.find(RoomInfo.class).getCurrencyType().intValue() == CurrencyType.GOLD.getValue()) {
                session.setToken(new EventEntry(player.getMoney(), Long.valueOf(0L), 0L));
            } else {
                session.setToken(new EventEntry(Long.valueOf(0L), player.getMoney(), 0L));
            }
        }
        seat.getModel().setShown(true);
        seat.setResult(session);
        seat.setSlot(player.getPlayerId());
        if (register) {
            seatsByName.put(player.getName(), seat);
            seatsById.put(player.getId(), seat);
        }
        // The owner's seat is always shown as ready. In the waiting phase, any player flagged
        // ready also gets the ready mark.
        if (ownerName.equalsIgnoreCase(seat.getDisplayName())) {
            seat.setOwner(true);
            seat.setReady(true);
        }
        if (state == GameState.WAITING && player.isReady() && !seat.isReady()) {
            seat.markReady();
        }
    }

    /**
     * Linear search over registered seats by slot. Returns null when no registered seat holds that
     * player id.
     */
    protected PopupPanel findSeat(int playerId) {
        Iterator<PopupPanel> iterator = seatsByName.values().iterator();
        PopupPanel seat;
        while (iterator.hasNext()) {
            seat = iterator.next();
            if (seat.getSlot() == playerId) {
                return seat;
            }
        }
        seat = null;
        return seat;
    }

    /**
     * Looks up a registered seat by player name; null if none.
     */
    protected PopupPanel findSeatByName(String name) {
        return seatsByName.get(name);
    }

    /**
     * Looks up by the player's getId value, not by slot.
     */
    protected PopupPanel findSeatByUserId(Integer userId) {
        return seatsById.get(userId);
    }

    /**
     * Clears the screen, advances the stage by the frame delta, then draws it.
     */
    @Override
    public void render() {
        Gdx.graphics.getGL20().glClear(16384);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    /**
     * Cancelling the start drops back to waiting and refreshes the status.
     */
    private void onCancelStart(GameCancelStartEvent event) {
        state = GameState.WAITING;
        updateStatus();
    }

    /**
     * The start countdown phase; updateStatus shows the countdown.
     */
    private void onStart(GameStartEvent event) {
        state = GameState.STARTING;
        updateStatus();
    }

    private void onStarted(GameStartedEvent event) {
        state = GameState.PLAYING;
        updateStatus();
    }

    /**
     * In the waiting phase it shows the ready button to a ready owner with at least two players
     * seated, and the waiting-for-players image in all other cases. In the starting phase it shows
     * a status image chosen by room.isAllowStealing and runs the countdown from GameConfig. In
     * every other phase all three are hidden.
     */
    private void updateStatus() {
        if (isWaiting()) {
            readyButton.remove();
            statusImage.remove();
            countdownWidget.setVisible(false);
            // The local entry also refreshes the session's level and vip rank before the owner
            // check.
            List<ItemListData> seated = getPlayers();
            for (ItemListData player : seated) {
                if (player.getName().equals(playerInfo.getDetail())) {
                    localPlayerInfo.setLevel(player.getLevel());
                    localPlayerInfo.setRank(player.getVip());
                    Boolean owner = player.isOwner();
                    if (owner != null && owner && localSeat.isReady()) {
                        if (seated.size() >= 2) {
                            root.addActor(readyButton);
                            statusImage.remove();
                            return;
                        }
                        statusImage.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().waitingForPlayers));
                        statusImage.setSize(TaiXiuTextures.getInstance().waitingForPlayers.getRegionWidth(), TaiXiuTextures.getInstance().waitingForPlayers.getRegionHeight());
                        showStatusImage();
                        readyButton.remove();
                        return;
                    }
                }
            }
            if (!ownerName.equalsIgnoreCase("")) {
                statusImage.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().waitingForPlayers));
                statusImage.setSize(TaiXiuTextures.getInstance().waitingForPlayers.getRegionWidth(), TaiXiuTextures.getInstance().waitingForPlayers.getRegionHeight());
                showStatusImage();
            } else {
                statusImage.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().waitingForPlayers));
                statusImage.setSize(TaiXiuTextures.getInstance().waitingForPlayers.getRegionWidth(), TaiXiuTextures.getInstance().waitingForPlayers.getRegionHeight());
                showStatusImage();
            }
            readyButton.remove();
            return;
        }
        // The countdown length comes from GameConfig's start countdown seconds on each start.
        if (state == GameState.STARTING) {
            if (room.isAllowStealing()) {
                statusImage.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().readyText));
                statusImage.setSize(TaiXiuTextures.getInstance().readyText.getRegionWidth(), TaiXiuTextures.getInstance().readyText.getRegionHeight());
            } else {
                statusImage.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().gameStarting));
                statusImage.setSize(TaiXiuTextures.getInstance().gameStarting.getRegionWidth(), TaiXiuTextures.getInstance().gameStarting.getRegionHeight());
            }
            showStatusImage();
            hideOverlays();
            countdownWidget.setCountdown(accountStore.find(GameConfig.class).getStartGameCountdownSeconds());
            countdownWidget.setVisible(true);
        } else {
            readyButton.remove();
            statusImage.remove();
            countdownWidget.setVisible(false);
        }
    }

    protected boolean isWaiting() {
        return state == GameState.WAITING;
    }

    /**
     * The image has no size yet, so this position is only provisional. showStatusImage centres it
     * again once a drawable and size are set.
     */
    private void createStatusImage() {
        statusImage = new Image();
        statusImage.setPosition((stage.getWidth() - statusImage.getWidth()) / 2.0F, (stage.getHeight() - statusImage.getHeight()) / 2.0F - 50.0F);
    }

    /**
     * Centres the image 55 units below the stage centre and pins the countdown 40 units in from
     * its right edge and 8 units under it. Adding it to root again moves it to the top.
     */
    private void showStatusImage() {
        statusImage.setPosition((stage.getWidth() - statusImage.getWidth()) / 2.0F, (stage.getHeight() - statusImage.getHeight()) / 2.0F - 55.0F);
        countdownWidget.setPosition(statusImage.getX() + statusImage.getWidth() - 40.0F, statusImage.getY() - 8.0F);
        root.addActor(statusImage);
    }

    /**
     * The button shows the first start-button frame, is 122 by 58 and centred. Clicks go to
     * TemporaryDisableListener.
     */
    private void createReadyButton() {
        ImageButtonStyle style = new ImageButtonStyle();
        style.up = new TextureRegionDrawable(TaiXiuTextures.getInstance().startButtonFrames.get(0));
        readyButton = new ImageButton(style);
        readyButton.setSize(122.0F, 58.0F);
        readyButton.setPosition((stage.getWidth() - readyButton.getWidth()) / 2.0F, (stage.getHeight() - readyButton.getHeight()) / 2.0F);
        readyButton.addListener(new TemporaryDisableListener(this));
    }

    protected void addAvatarListener(PlayerCard avatarBox) {
        // Each box gets an InviteClickListener that knows which box was clicked.
        avatarBox.addListener(new InviteClickListener(this, avatarBox));
    }

    /**
     * Shows the formatted bet and the table number. The currency title depends on whether the room
     * uses coin, and every avatar box is told the room currency. The bottom image is re-centred 50
     * units above the middle.
     */
    private void updateTableInfo(Integer bet) {
        betTitle.setText("PH\u1eceM");
        bottomImage.setPosition((stage.getWidth() - bottomImage.getWidth()) / 2.0F, (stage.getHeight() - bottomImage.getHeight()) / 2.0F + 50.0F);
        if (betValue != null) {
            betValue.setText(context.get(MoneyFormatter.class).format(bet.intValue()));
        }
        if (moneyValue != null && accountStore.find(RoomInfo.class).getCurrencyType().intValue() == CurrencyType.COIN.getValue()) {
            moneyValue.setText(String.valueOf(accountStore.find(RoomInfo.class).getTableNumber()));
            tableTitle.setVisible(true);
            moneyTitle.setText("Xu:");
        } else {
            moneyValue.setText(String.valueOf(accountStore.find(RoomInfo.class).getTableNumber()));
            tableTitle.setVisible(true);
            moneyTitle.setText("V\u00e0ng:");
        }
        moneyBoxTop.setTeamId(accountStore.find(RoomInfo.class).getCurrencyType());
        moneyBoxLeft.setTeamId(accountStore.find(RoomInfo.class).getCurrencyType());
        moneyBoxRight.setTeamId(accountStore.find(RoomInfo.class).getCurrencyType());
        moneyBoxBottom.setTeamId(accountStore.find(RoomInfo.class).getCurrencyType());
        moneyBoxCenter.setTeamId(accountStore.find(RoomInfo.class).getCurrencyType());
    }

    /**
     * Detaches root from its parent.
     */
    @Override
    public void dispose() {
        root.remove();
    }

    @Override
    protected Group createRoot() {
        return root;
    }

    /**
     * Returns the live players list.
     */
    protected List<ItemListData> getPlayers() {
        return players;
    }

    /**
     * Status value 3 closes popups and asks to reconnect, but only while the lobby screen is not
     * paused.
     */
    private void onStatusCode(Message message) {
        if (((ValueEvent) message).getValue().intValue() == 3 && !context.get(LobbyScreen.class).paused) {
            closePopups();
            showReconnectDialog();
        }
    }

    /**
     * The Tai Xiu panel is removed and its table left. Dialogs, the chat dialog and bet panels are
     * removed. Chip groups are emptied instead of removed. All other actors
     * stay.
     */
    private void closePopups() {
        // Walks a copy of the stage's actors, so removing one does not skip the next.
        for (Actor actor : context.get(Stage.class).getActors().toArray()) {
            if (actor instanceof SicBoPanel) {
                actor.remove();
                context.get(GameActions.class).leaveTable();
                continue;
            }
            if (!(actor instanceof Dialog) && !(actor instanceof ChatDialog)
                    && !(actor instanceof BetPanel)) {
                if (actor instanceof ChipGroup) {
                    ((ChipGroup) actor).clearChips();
                }
                continue;
            }
            actor.remove();
        }
    }

    /**
     * Resets the account registry, then offers two choices, mapped to RefreshSessionTask and
     * ReconnectTask. Their order in the dialog follows HashMap iteration, which is not insertion
     * order.
     */
    private void showReconnectDialog() {
        accountStore.reset();
        Map<String, Runnable> options = new HashMap<>();
        options.put("Tho\u00e1t", new RefreshSessionTask(this));
        options.put("\u0110\u1ed3ng \u00fd", new ReconnectTask(this));
        dialogs.showChoice(stage, "M\u1ea4T K\u1ebeT N\u1ed0I",
                Arrays.asList(new String[]{"B\u1ea1n b\u1ecb m\u1ea5t k\u1ebft n\u1ed1i. B\u1ea1n c\u00f3 mu\u1ed1n k\u1ebft n\u1ed1i l\u1ea1i ?"}),
                options);
    }

    @Override
    public void pause() {}

    /**
     * Hides the countdown, card display and hint. The banner's actions are stopped before it is
     * hidden, so a running sweep cannot show it again.
     */
    private void hideOverlays() {
        countdownWidget.setVisible(false);
        cardDisplay.setVisible(false);
        boardHint.setVisible(false);
        sweepTimer.clearActions();
        sweepTimer.setVisible(false);
    }

    /**
     * Sets the banner text and starts its sweep for the given delay before making it visible.
     */
    private void showResultBanner(String title, long delay) {
        sweepTimer.setText(title);
        sweepTimer.startSweep(delay);
        sweepTimer.setVisible(true);
    }

    /**
     * Takes the new player state and its session, so later handlers compare names against the
     * current user.
     */
    @Override
    public void onChanged(PlayerState playerInfo) {
        this.playerInfo = playerInfo;
        localPlayerInfo = this.playerInfo.getSession();
    }

    /**
     * Drops both references when the registry resets.
     */
    @Override
    public void onReset() {
        playerInfo = null;
        localPlayerInfo = null;
    }
}
