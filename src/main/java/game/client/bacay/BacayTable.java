/*
 * Runs the client screen for one Bacay table. onEnter builds the seats, pot, countdown and header
 * actors once. processMessages then sends each server message to a handler, which updates shared
 * state (gameState, players, currentTurnSeatId, betsByPlayer, betUnit, roundInfo). The handlers
 * then call layoutSeats, which maps the sorted roster onto seat panels, and refreshButtons, which
 * picks the centre widgets from that state. Lookups by server seat id or player id go through two
 * static maps that layoutSeats rebuilds each time, so a seat can be found only after it has been
 * bound. Leaving the table or losing the connection switches to another screen.
 */
package game.client.bacay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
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
import game.client.bacay.clock.ClockPosition;
import game.client.bacay.control.GameController;
import game.client.bacay.event.BacayEvent;
import game.client.bacay.message.RoomStateMessage;
import game.client.bacay.event.BacayButtonBoundClickEvent;
import game.client.bacay.event.BacayChuongNewEvent;
import game.client.bacay.event.BacayChuongSelectEvent;
import game.client.bacay.event.BacayDealCardsEvent;
import game.client.bacay.event.BacayGameFinishedEvent;
import game.client.bacay.event.BacayGameRestartedEvent;
import game.client.bacay.event.BacayRevealHandEvent;
import game.client.bacay.event.BacayRevealOneCardEvent;
import game.client.bacay.event.BacayStartBetEvent;
import game.client.bacay.event.BacayUserBetEvent;
import game.client.bacay.event.BacayUserGopGaEvent;
import game.client.bacay.event.BienGioiInviteMessage;
import game.client.bacay.event.BienGioiReplyMessage;
import game.client.bacay.logic.model.CardSlotType;
import game.client.room.state.RoomState;
import game.client.room.state.TableInfo;
import game.client.bacay.model.state.RoundTimers;
import game.client.bacay.ui.BacayBalanceTable;
import game.client.bacay.ui.BacayBetPanel;
import game.client.bacay.ui.BacayBetTable;
import game.client.bacay.ui.BacayCardRow;
import game.client.bacay.ui.BacayChipEffectGroup;
import game.client.bacay.ui.BacayScoreGroup;
import game.client.bacay.ui.BacayTotalTable;
import game.client.bacay.ui.CardRowGroup;
import game.client.bacay.ui.ChipTable;
import game.client.board.hud.AbstractDealPanel;
import game.client.board.hud.ClockPanel;
import game.client.board.hud.DealPanel;
import game.client.ui.BetPanel;
import game.client.phom.combo.Lists;
import game.client.common.MoneyFormatter;
import game.client.assets.AssetLibrary;
import game.client.assets.SoundPlayer;
import game.client.assets.TaiXiuTextures;
import game.client.net.sender.request.GameActions;
import game.client.login.AuthMethod;
import game.client.login.NettyLoginCommander;
import game.client.status.EmptyEvent;
import game.client.status.FlagEvent;
import game.client.status.StatusHolder;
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
import game.client.event2.NoopEvent;
import game.client.event.message.JarExplodedEvent;
import game.client.event.message.LabelEvent;
import game.client.event.message.LeaderboardEvent;
import game.client.event.message.UserInfoEvent;
import game.client.event.message.ValueEvent;
import game.client.hud.LabelWidget;
import game.client.hud.ScoreGroup;
import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;
import game.client.ui.dialog.PopupManager;
import game.client.screen.state.ScreenSize;
import game.client.screen.state.StageScreen;
import game.client.lobby.Currency;
import game.client.lobby.CurrencyType;
import game.client.lobby.GameType;
import game.client.cards.Card;
import game.client.config.BacayConfig;
import game.client.config.GameConfig;
import game.client.a.services.ServiceListener;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.message.GameMessage;
import game.client.a.services.message.MessageBatch;
import game.client.a.services.lobby.CardBundle;
import game.client.registry.Message;
import game.client.registry.MessageBuffer;
import game.client.session.EventEntry;
import game.client.session.PlayerState;
import game.client.session.Session;
import game.client.session.TimedEvent;
import game.client.model.ItemListData;
import game.client.service.ServiceLocator;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.bet.SicBoPanel;
import game.client.digits.MapActorFactory;
import game.client.actors.RegionTileFactory;
import game.client.loading.UiDecorator;
import game.client.loading.WidgetFactory;
import game.client.chat.BaseResultPanel;
import game.client.chat.ChatDialog;
import game.client.chat.CountdownDisplay;
import game.client.chat.EffectLayer;
import game.client.chat.FrameAnimationActor;
import game.client.chat.PlayerCard;
import game.client.chat.ResultInfoPresenter;
import game.client.chat.SpeechBubble;
import game.client.chat.SweepTimer;
import game.client.home.screen.HomeScreen;
import game.client.mailbox.ui.LobbyScreen;
import game.client.ui.login.LoginScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The screen keeps playerData and playerProfileId in step with the service registry through the
 * ServiceListener callbacks onChanged and onReset. After the first onEnter, the built actors are
 * reused by later entries.
 */
public class BacayTable extends StageScreen implements ServiceListener<PlayerState> {
    /**
     * This map is static, so every instance shares it. layoutSeats clears it and bindSeat refills
     * it, keyed by player name. findSeatByIndex scans its values, so only seats bound in the
     * latest layout can be found by server seat id.
     */
    private static final Map<String, AbstractDealPanel> seatsByName = new HashMap<String, AbstractDealPanel>(8);
    /**
     * Keyed by ItemListData.getUserId() and filled alongside seatsByName by layoutSeats and
     * bindSeat. Only getSeatByPlayerId reads it, from onLeaderboard.
     */
    private static final Map<Integer, AbstractDealPanel> seatsById = new HashMap<Integer, AbstractDealPanel>(8);
    /**
     * Eight ClockPanel seats, named by the ClockPosition each is built with; layoutSeats decides
     * which of them show other players. seatClock6 is shown only when the local player has no
     * seat.
     */
    private AbstractDealPanel seatClock12;
    private AbstractDealPanel seatClock2;
    private AbstractDealPanel seatClock3;
    private AbstractDealPanel seatClock4;
    private AbstractDealPanel seatClock6;
    private AbstractDealPanel seatClock8;
    private AbstractDealPanel seatClock9;
    private AbstractDealPanel seatClock10;
    /**
     * The DealPanel seat that layoutSeats binds to the local player when the player is in the
     * roster. It holds the hand, the bet selection panel and the action buttons, and its slot is
     * the local player's server seat id, or -1 when that player is not seated.
     */
    DealPanel bankerSeat;
    /**
     * Sweep timer near the table centre. showCountdown starts it with a label and a number of
     * seconds, and hideCountdown stops it. Handlers call hideCountdown before showCountdown so the
     * new sweep does not start on top of a running one.
     */
    private SweepTimer countdownLabel;
    /**
     * Image with no drawable. onStartBet uses it only as the host for the per-frame seat refresh
     * and the delayed clear task.
     */
    Image timerImage;
    private Label nameLabel;
    private Label balanceLabel;
    private Image backgroundImage;
    private CountdownDisplay countdownView;
    /**
     * The local player's entry in the sorted roster, set by layoutSeats. null means the user is
     * only watching; refreshButtons and onStartBet check for that.
     */
    ItemListData ownPlayer;
    /**
     * Shows the PlayerState count in compact money format. scheduleRefresh attaches a repeating
     * task to it, and JoinButtonListener takes its clicks. It is added to the header only when the
     * count is known.
     */
    LabelWidget timerWidget;
    /**
     * Popup filled and shown on a JarExplodedEvent; onGameReset removes it from the stage.
     */
    private game.client.hud.PlayerCard dialogWidget;
    private Label moneyTitleLabel;
    /**
     * Pot total display at the table centre. onBetAdded and onTableState add to it, onGameEnded
     * pays its total to the winner's seat, and the reset methods hide and zero it.
     */
    private BacayTotalTable betSlider;
    private Label separatorLabel;
    /**
     * TableInfo taken from the last RoomStateMessage. It is null until the first one arrives,
     * which is why getBaseBet returns 0 before then.
     */
    private TableInfo roundInfo;
    private PlayerCard playerPanel1;
    private PlayerCard playerPanel2;
    private PlayerCard playerPanel3;
    private PlayerCard playerPanel4;
    private PlayerCard playerPanel5;
    private PlayerCard playerPanel6;
    private PlayerCard playerPanel7;
    private PlayerCard playerPanel8;
    private PlayerCard playerPanel9;
    /**
     * Bet displays, one per seat, each passed to its seat's constructor. updateHeader themes them
     * by room currency.
     */
    private BacayBetTable chip1;
    private BacayBetTable chip2;
    private BacayBetTable chip3;
    private BacayBetTable chip4;
    private BacayBetTable chip5;
    private BacayBetTable chip6;
    private BacayBetTable chip7;
    private BacayBetTable chip8;
    private BacayBetTable chip9;
    private Label betLabel;
    /**
     * Set once onEnter has built the UI; isActive reports it, and later entries skip the build.
     */
    boolean started;
    public Button startButton;
    public Button continueButton;
    public Image turnIndicator;
    /**
     * Server seat id of the turn seat, the value the event getDealer methods supply. layoutSeats
     * and bindSeat activate the seat whose slot matches it, and updateBetSlider caps bets by that
     * seat's balance. clearTable sets it back to null.
     */
    public Integer currentTurnSeatId;
    /**
     * Bet kind decoded from the room state. placeCard and showCard receive it, and onTableState
     * refreshes the bet choices only when it is ChoiChuong.
     */
    CardSlotType betUnit;
    /**
     * Current room phase. Handlers set it before calling refreshButtons or layoutSeats, because
     * both read it. Roster changes from joins are applied only in WAITING or STARTING, and leaves
     * also in RESTARTING.
     */
    RoomState gameState;
    /**
     * Shared by every seat as the chip animation target. It is placed by potBounds in onEnter and
     * reset by clearTable, onGameReset and clearDialogs.
     */
    private BacayChipEffectGroup potWidget;
    protected final Comparator<ItemListData> seatComparator = new RankComparator(this);
    /**
     * The nine seat panels in a fixed order, with bankerSeat sixth. Loops over this list also
     * reach unbound seats, unlike loops over seatsByName.
     */
    final List<AbstractDealPanel> seats = new ArrayList<AbstractDealPanel>();
    /**
     * Roster sent by the server. onTableState and onGameReset replace it, onNewUserEnter adds to
     * it and filterActions removes from it. layoutSeats sorts it in place with seatComparator.
     */
    private final List<ItemListData> players = new ArrayList<ItemListData>(8);
    /**
     * Name of the room owner, compared without regard to case. An empty string means no owner is
     * known. The entry with this name is marked ready each time the roster is rebuilt.
     */
    public String currentSelectedPlayerName = "";
    /**
     * True from onGameEnded until clearTable or onGameReset; onLeaderboard passes it to each
     * seat's applyEvent.
     */
    private boolean isfinish = false;
    /**
     * Committed side bets per server seat id. onBetAccepted adds twice the accepted amount for
     * both seats, sumBets totals the map for TableBetEvent, and the bet limit methods subtract
     * twice a seat's entry. The map is cleared at bet start, at game end and on every reset.
     */
    Map<Integer, Integer> betsByPlayer = new HashMap<Integer, Integer>();
    private final AssetLibrary resources;
    private final ScreenSize screenMetrics;
    final GameActions session;
    final GameController tableConfig;
    final ServiceRegistry playerDataManager;
    /**
     * Replaced by onChanged and set to null by onReset; the constructor requires it to be
     * registered already.
     */
    PlayerState playerData;
    private final ResultInfoPresenter playerProfile;
    /**
     * Session of the local player, taken from playerData. Its key is the name that layoutSeats and
     * filterActions use to find the local player.
     */
    private Session playerProfileId;
    private final AssetManager assetManager;
    private final PopupManager dialogs;
    final MessageToast noticeManager;
    private final LoadingSpinner loadingSpinner;
    private final ScoreGroup stageHolder;
    private final Group tableGroup;
    /**
     * Read from GameConfig here. onEnter reads it again if it is null and falls back to a new
     * BacayConfig, so the handlers that use it run with a non-null value.
     */
    private BacayConfig gameConfig;

    /**
     * Resolves each service from the locator once. PlayerState must already be registered, because
     * its session is read here into playerProfileId. The table group starts empty and onEnter
     * fills it.
     */
    public BacayTable(ServiceLocator services) {
        super(services);
        resources = services.get(AssetLibrary.class);
        screenMetrics = services.get(ScreenSize.class);
        session = services.get(GameActions.class);
        tableConfig = services.get(GameController.class);
        playerDataManager = services.get(ServiceRegistry.class);
        playerData = playerDataManager.find(PlayerState.class);
        playerProfile = new ResultInfoPresenter(services);
        playerProfileId = playerData.getSession();
        assetManager = services.get(AssetManager.class);
        dialogs = services.get(PopupManager.class);
        noticeManager = services.get(MessageToast.class);
        loadingSpinner = services.get(LoadingSpinner.class);
        stageHolder = services.get(ScoreGroup.class);
        tableGroup = new Group();
        gameConfig = playerDataManager.find(GameConfig.class).getBacayConfig();
    }

    /**
     * Leaves the room through GameActions and shows the loading spinner; nothing is rebuilt here.
     */
    @Override
    public void resume() {
        session.leaveRoom();
        loadingSpinner.show(2);
    }

    @Override
    public String getName() {
        return "game.3cay";
    }

    /**
     * The first entry builds every actor and ends with clearTable. Later entries keep the built
     * actors and only reset them and reload chat. tableGroup is attached to stageHolder first in
     * both paths, so the reset works on actors that are already in place.
     */
    @Override
    protected void onEnter(game.client.screen.state.GameState params) {
        currentSelectedPlayerName = "";
        stageHolder.addActor(tableGroup);
        if (started) {
            clearTable();
            SoundPlayer.getInstance().playChangeScreenSound();
            loadChatMessages(context.get(ChatDialog.class));
        } else {
            // Dialogs and the chat window are prepared before anything else, because
            // loadChatMessages writes into chatDialog and needs its UI built.
            dialogs.ensureDialogs();
            ChatDialog chatDialog = context.get(ChatDialog.class);
            chatDialog.buildUi();
            chatDialog.clearMessages();
            loadChatMessages(chatDialog);

            // Empties the roster and seat list so the build starts from nothing; seats is refilled
            // below in a fixed order.
            players.clear();
            seats.clear();
            TextureRegion tableRegion = TaiXiuTextures.getInstance().bankerIcon;
            TextureRegion tableRegion2 = TaiXiuTextures.getInstance().bankerIcon;
            CardAtlas chipRegions = resources.getFullCardAtlas();
            TextureRegion iconRegion = TaiXiuTextures.getInstance().inviteIcon;

            BitmapFont mainFont = resources.font15;

            TextureRegionDrawable seatStateImage = new TextureRegionDrawable(new TextureRegion(TaiXiuTextures.getInstance().avatarBackgroundAlt));

            TextureRegionDrawable chairIcon = new TextureRegionDrawable(new TextureRegion(tableRegion));
            TextureRegionDrawable leftChairIcon = new TextureRegionDrawable(new TextureRegion(tableRegion2));
            TextureRegionDrawable rightChairIcon = new TextureRegionDrawable(new TextureRegion(TaiXiuTextures.getInstance().bankerIcon));

            CardAtlas chipImages = assetManager.get(AssetLibrary.chipsLangPath, CardAtlas.class);

            // Nine player cards built the same way, one per seat. playerPanel1 to playerPanel8 go
            // to the ClockPanel seats and playerPanel9 goes to bankerSeat.
            playerPanel1 = new PlayerCard(
                    seatStateImage,
                    resources.coinTop, resources.xuIcon, mainFont, mainFont,
                    chairIcon,
                    leftChairIcon,
                    rightChairIcon);

            playerPanel2 = new PlayerCard(
                    seatStateImage,
                    resources.coinTop, resources.xuIcon, mainFont, mainFont,
                    chairIcon,
                    leftChairIcon,
                    rightChairIcon);

            playerPanel3 = new PlayerCard(
                    seatStateImage,
                    resources.coinTop, resources.xuIcon, mainFont, mainFont,
                    chairIcon,
                    leftChairIcon,
                    rightChairIcon);

            playerPanel4 = new PlayerCard(
                    seatStateImage,
                    resources.coinTop, resources.xuIcon, mainFont, mainFont,
                    chairIcon,
                    leftChairIcon,
                    rightChairIcon);

            playerPanel5 = new PlayerCard(
                    seatStateImage,
                    resources.coinTop, resources.xuIcon, mainFont, mainFont,
                    chairIcon,
                    leftChairIcon,
                    rightChairIcon);

            playerPanel6 = new PlayerCard(
                    seatStateImage,
                    resources.coinTop, resources.xuIcon, mainFont, mainFont,
                    chairIcon,
                    leftChairIcon,
                    rightChairIcon);

            playerPanel7 = new PlayerCard(
                    seatStateImage,
                    resources.coinTop, resources.xuIcon, mainFont, mainFont,
                    chairIcon,
                    leftChairIcon,
                    rightChairIcon);

            playerPanel8 = new PlayerCard(
                    seatStateImage,
                    resources.coinTop, resources.xuIcon, mainFont, mainFont,
                    chairIcon,
                    leftChairIcon,
                    rightChairIcon);

            playerPanel9 = new PlayerCard(
                    seatStateImage,
                    resources.coinTop, resources.xuIcon, mainFont, mainFont,
                    chairIcon,
                    leftChairIcon,
                    rightChairIcon);

            // Each card gets its own TextureRegionDrawable wrapping a new TextureRegion of the
            // invite icon, so no two cards share a drawable object.
            playerPanel1.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(iconRegion)));
            playerPanel2.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(iconRegion)));
            playerPanel3.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(iconRegion)));
            playerPanel4.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(iconRegion)));
            playerPanel5.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(iconRegion)));
            playerPanel6.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(iconRegion)));
            playerPanel7.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(iconRegion)));
            playerPanel8.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(iconRegion)));
            playerPanel9.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(iconRegion)));

            // Hover background for each card, one drawable per card.
            playerPanel1.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().bellAvatar));
            playerPanel2.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().bellAvatar));
            playerPanel3.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().bellAvatar));
            playerPanel4.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().bellAvatar));
            playerPanel5.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().bellAvatar));
            playerPanel6.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().bellAvatar));
            playerPanel7.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().bellAvatar));
            playerPanel8.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().bellAvatar));
            playerPanel9.setHoverBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().bellAvatar));

            // Attaches a PlayButtonListener bound to that card.
            addSeatListener(playerPanel1);

            addSeatListener(playerPanel2);

            addSeatListener(playerPanel3);

            addSeatListener(playerPanel4);

            addSeatListener(playerPanel5);

            addSeatListener(playerPanel6);

            addSeatListener(playerPanel7);

            addSeatListener(playerPanel8);

            // create chat bubbles
            Label.LabelStyle lbSpnstyle = new Label.LabelStyle();
            // One label style serves every speech bubble below; each seat gets its own bubble.
            lbSpnstyle.font = mainFont;
            lbSpnstyle.fontColor = Color.WHITE;
            SpeechBubble chatBubble1 = new SpeechBubble(screenMetrics, 20, 150f, resources.bgMessage, null, lbSpnstyle);
            SpeechBubble chatBubble2 = new SpeechBubble(screenMetrics, 20, 150f, resources.bgMessage, null, lbSpnstyle);
            SpeechBubble chatBubble3 = new SpeechBubble(screenMetrics, 20, 150f, resources.bgMessage, null, lbSpnstyle);
            SpeechBubble chatBubble4 = new SpeechBubble(screenMetrics, 20, 150f, resources.bgMessage, null, lbSpnstyle);
            SpeechBubble chatBubble5 = new SpeechBubble(screenMetrics, 20, 150f, resources.bgMessage, null, lbSpnstyle);
            SpeechBubble chatBubble6 = new SpeechBubble(screenMetrics, 20, 150f, resources.bgMessage, null, lbSpnstyle);
            SpeechBubble chatBubble7 = new SpeechBubble(screenMetrics, 20, 150f, resources.bgMessage, null, lbSpnstyle);
            SpeechBubble chatBubble8 = new SpeechBubble(screenMetrics, 20, 150f, resources.bgMessage, null, lbSpnstyle);
            SpeechBubble chatBubble9 = new SpeechBubble(screenMetrics, 20, 150f, resources.bgMessage, null, lbSpnstyle);
            // A single digit reader feeds the JarExplodedEvent popup and all nine effect layers.
            MapActorFactory digitReader = new MapActorFactory(assetManager.get(AssetLibrary.rankLangPath, CardAtlas.class));
            dialogWidget = new game.client.hud.PlayerCard(context, digitReader);
            dialogWidget.build();
            timerWidget = new LabelWidget(context);
            timerWidget.build();
            // scheduleRefresh reads timerWidget, so it must run after timerWidget is built.
            this.scheduleRefresh();

            // One effect layer per seat, each passed to that seat's constructor.
            EffectLayer ostEffectLayer1 = new EffectLayer(digitReader);
            EffectLayer ostEffectLayer2 = new EffectLayer(digitReader);
            EffectLayer ostEffectLayer3 = new EffectLayer(digitReader);
            EffectLayer ostEffectLayer4 = new EffectLayer(digitReader);
            EffectLayer ostEffectLayer5 = new EffectLayer(digitReader);
            EffectLayer ostEffectLayer6 = new EffectLayer(digitReader);
            EffectLayer ostEffectLayer7 = new EffectLayer(digitReader);
            EffectLayer ostEffectLayer8 = new EffectLayer(digitReader);
            EffectLayer ostEffectLayer9 = new EffectLayer(digitReader);

            // One tile factory shared by every seat and by the local player's card row.
            RegionTileFactory cardView = new RegionTileFactory(chipRegions);

            TextureRegionDrawable glow1Image = new TextureRegionDrawable(TaiXiuTextures.getInstance().bell);
            TextureRegionDrawable glow2Image = new TextureRegionDrawable(TaiXiuTextures.getInstance().ga);

            TextureRegion cardCenterImage = TaiXiuTextures.getInstance().bet3Card;

            // Per-seat bet and balance displays plus score groups, all built from the same font
            // and card image.
            chip1 = new BacayBetTable(mainFont, cardCenterImage);
            chip2 = new BacayBetTable(mainFont, cardCenterImage);
            chip3 = new BacayBetTable(mainFont, cardCenterImage);
            chip4 = new BacayBetTable(mainFont, cardCenterImage);
            chip5 = new BacayBetTable(mainFont, cardCenterImage);
            chip6 = new BacayBetTable(mainFont, cardCenterImage);
            chip7 = new BacayBetTable(mainFont, cardCenterImage);
            chip8 = new BacayBetTable(mainFont, cardCenterImage);
            chip9 = new BacayBetTable(mainFont, cardCenterImage);
            BacayBalanceTable balanceLabel1 = new BacayBalanceTable(mainFont, cardCenterImage);
            BacayBalanceTable balanceLabel2 = new BacayBalanceTable(mainFont, cardCenterImage);
            BacayBalanceTable balanceLabel3 = new BacayBalanceTable(mainFont, cardCenterImage);
            BacayBalanceTable balanceLabel4 = new BacayBalanceTable(mainFont, cardCenterImage);
            BacayBalanceTable balanceLabel5 = new BacayBalanceTable(mainFont, cardCenterImage);
            BacayBalanceTable balanceLabel6 = new BacayBalanceTable(mainFont, cardCenterImage);
            BacayBalanceTable balanceLabel7 = new BacayBalanceTable(mainFont, cardCenterImage);
            BacayBalanceTable balanceLabel8 = new BacayBalanceTable(mainFont, cardCenterImage);
            BacayBalanceTable balanceLabel9 = new BacayBalanceTable(mainFont, cardCenterImage);
            BacayScoreGroup wallet1 = new BacayScoreGroup(context);
            BacayScoreGroup wallet2 = new BacayScoreGroup(context);
            BacayScoreGroup wallet3 = new BacayScoreGroup(context);
            BacayScoreGroup wallet4 = new BacayScoreGroup(context);
            BacayScoreGroup wallet5 = new BacayScoreGroup(context);
            BacayScoreGroup wallet6 = new BacayScoreGroup(context);
            BacayScoreGroup wallet7 = new BacayScoreGroup(context);
            BacayScoreGroup wallet8 = new BacayScoreGroup(context);
            BacayScoreGroup wallet9 = new BacayScoreGroup(context);
            // Result tables, one per seat. results9 goes to bankerSeat and is the only one created
            // with false.
            ChipTable results1 = new ChipTable(assetManager, true);
            ChipTable results2 = new ChipTable(assetManager, true);
            ChipTable results3 = new ChipTable(assetManager, true);
            ChipTable results4 = new ChipTable(assetManager, true);
            ChipTable results5 = new ChipTable(assetManager, true);
            ChipTable results6 = new ChipTable(assetManager, true);
            ChipTable results7 = new ChipTable(assetManager, true);
            ChipTable results8 = new ChipTable(assetManager, true);
            ChipTable results9 = new ChipTable(assetManager, false);
            Label.LabelStyle labelStyle = new Label.LabelStyle();
            labelStyle.font = mainFont;
            labelStyle.fontColor = Color.WHITE;
            TextureRegionDrawable countdownIcon = new TextureRegionDrawable(TaiXiuTextures.getInstance().bellIcon);
            // Pot box, 60 by 60, whose corner sits 40 left of and 43 below the stage centre. On an
            // 800 by 480 stage that puts it at (360, 197).
            Rectangle potBounds = new Rectangle();
            potBounds.set(stage.getWidth() / 2.0F - 40.0F, stage.getHeight() / 2.0F - 43.0F, 60.0F, 60.0F);
            potWidget = new BacayChipEffectGroup(potBounds, chipImages);

            // Pot total widget, 86.4 by 33.6, centred 30 below the middle of the stage and hidden
            // until betting begins.
            betSlider = new BacayTotalTable(resources.semiboldFont);
            betSlider.setSize(86.4F, 33.600002F);
            betSlider.setPosition((stage.getWidth() - betSlider.getWidth()) / 2.0F, (stage.getHeight() - betSlider.getHeight()) / 2.0F - 30F);
            betSlider.setVisible(false);

            // Card rows for the eight ClockPanel seats; each shows the countdown icon with the
            // white label style.
            CardRowGroup cards1 = new CardRowGroup(labelStyle, countdownIcon);
            CardRowGroup cards2 = new CardRowGroup(labelStyle, countdownIcon);
            CardRowGroup cards3 = new CardRowGroup(labelStyle, countdownIcon);
            CardRowGroup cards4 = new CardRowGroup(labelStyle, countdownIcon);
            CardRowGroup cards5 = new CardRowGroup(labelStyle, countdownIcon);
            CardRowGroup cards6 = new CardRowGroup(labelStyle, countdownIcon);
            CardRowGroup cards7 = new CardRowGroup(labelStyle, countdownIcon);
            CardRowGroup cards8 = new CardRowGroup(labelStyle, countdownIcon);
            // Card row for the local player. It also takes the controller, and gets its listener
            // once bankerSeat exists.
            BacayCardRow myCards = new BacayCardRow(cardView, tableConfig, labelStyle, countdownIcon);

            // Guards against a missing config: read it again from the registry, then fall back to
            // a default BacayConfig so later reads of gameConfig do not fail.
            if (gameConfig == null) {
                this.gameConfig = playerDataManager.find(GameConfig.class).getBacayConfig();
            }
            if (gameConfig == null) {
                gameConfig = new BacayConfig();
            }
            // Each ClockPanel receives its clock position and its own card, bubble, effect and
            // display widgets. All seats share the pot widget, the tile factory, both glow images
            // and the message buffer.
            seatClock12 = new ClockPanel(screenMetrics, ClockPosition.Clock_12, playerPanel1, chatBubble1,
                    new FrameAnimationActor(assetManager), results1, ostEffectLayer1, potWidget, cards1, cardView, chip1, balanceLabel1, wallet1,
                    UiDecorator.createTextButton("Bi\u00ean", resources.button2Style), glow1Image, glow2Image, context.get(MessageBuffer.class));
            seatClock2 = new ClockPanel(screenMetrics, ClockPosition.Clock_2, playerPanel2, chatBubble2,
                    new FrameAnimationActor(assetManager), results2, ostEffectLayer2, potWidget, cards2, cardView, chip2, balanceLabel2, wallet2,
                    UiDecorator.createTextButton("Bi\u00ean", resources.button2Style), glow1Image, glow2Image, context.get(MessageBuffer.class));
            seatClock3 = new ClockPanel(screenMetrics, ClockPosition.Clock_3, playerPanel3, chatBubble3,
                    new FrameAnimationActor(assetManager), results3, ostEffectLayer3, potWidget, cards3, cardView, chip3, balanceLabel3, wallet3,
                    UiDecorator.createTextButton("Bi\u00ean", resources.button2Style), glow1Image, glow2Image, context.get(MessageBuffer.class));
            seatClock4 = new ClockPanel(screenMetrics, ClockPosition.Clock_4, playerPanel4, chatBubble4,
                    new FrameAnimationActor(assetManager), results4, ostEffectLayer4, potWidget, cards4, cardView, chip4, balanceLabel4, wallet4,
                    UiDecorator.createTextButton("Bi\u00ean", resources.button2Style), glow1Image, glow2Image, context.get(MessageBuffer.class));
            seatClock6 = new ClockPanel(screenMetrics, ClockPosition.Clock_6, playerPanel5, chatBubble5,
                    new FrameAnimationActor(assetManager), results5, ostEffectLayer5, potWidget, cards5, cardView, chip5, balanceLabel5, wallet5,
                    UiDecorator.createTextButton("Bi\u00ean", resources.button2Style), glow1Image, glow2Image, context.get(MessageBuffer.class));
            seatClock8 = new ClockPanel(screenMetrics, ClockPosition.Clock_8, playerPanel6, chatBubble6,
                    new FrameAnimationActor(assetManager), results6, ostEffectLayer6, potWidget, cards6, cardView, chip6, balanceLabel6, wallet6,
                    UiDecorator.createTextButton("Bi\u00ean", resources.button2Style), glow1Image, glow2Image, context.get(MessageBuffer.class));
            seatClock9 = new ClockPanel(screenMetrics, ClockPosition.Clock_9, playerPanel7, chatBubble7,
                    new FrameAnimationActor(assetManager), results7, ostEffectLayer7, potWidget, cards7, cardView, chip7, balanceLabel7, wallet7,
                    UiDecorator.createTextButton("Bi\u00ean", resources.button2Style), glow1Image, glow2Image, context.get(MessageBuffer.class));
            seatClock10 = new ClockPanel(screenMetrics, ClockPosition.Clock_10, playerPanel8, chatBubble8,
                    new FrameAnimationActor(assetManager), results8, ostEffectLayer8, potWidget, cards8, cardView, chip8, balanceLabel8, wallet8,
                    UiDecorator.createTextButton("Bi\u00ean", resources.button2Style), glow1Image, glow2Image, context.get(MessageBuffer.class));
            // Bet panel handed to bankerSeat, which shows it through showSelection and
            // showSelectionAt and hides it in dispose.
            BacayBetPanel chipsTable = new BacayBetPanel(context);
            // The local seat takes the same kind of widgets as the other seats, plus the profile
            // presenter, the controller, the bet panel and six text buttons for its actions.
            bankerSeat = new DealPanel(screenMetrics, playerPanel9, chatBubble9,
                    new FrameAnimationActor(assetManager), results9, ostEffectLayer9, potWidget, myCards, cardView, chip9, balanceLabel9, wallet9, playerProfile,
                    tableConfig, glow1Image, glow2Image, new TextureRegionDrawable(resources.bgTran),
                    chipsTable, UiDecorator.createTextButton("L\u1eadt b\u00e0i", resources.button2Style),
                    UiDecorator.createTextButton("C\u01b0\u1ee3c", resources.button2Style),
                    UiDecorator.createTextButton("S\u1eb5n s\u00e0ng", resources.button2Style),
                    UiDecorator.createTextButton("B\u1ecf S\u1eb5n s\u00e0ng", resources.button2Style),
                    UiDecorator.createTextButton("Ch\u01a1i ti\u1ebfp", resources.button2Style),
                    UiDecorator.createTextButton("Bi\u00ean", resources.button2Style), context.get(MessageBuffer.class));
            // The card row is wired to bankerSeat here because bankerSeat did not exist when the
            // row was built.
            myCards.setListener(bankerSeat);
            // Loops over seats visit the panels in this order, with bankerSeat between seatClock6
            // and seatClock8.
            seats.addAll(Arrays.asList(seatClock12, seatClock2, seatClock3, seatClock4, seatClock6, bankerSeat, seatClock8, seatClock9, seatClock10));

            // countdownView and countdownLabel are created before hideCountdown, which touches
            // both.
            countdownView = new CountdownDisplay(assetManager);
            createStartButton();
            createContinueButton();
            createTurnIndicator();
            // Sweep timer scaled to 0.8 and centred 42 above the middle of the stage.
            countdownLabel = new SweepTimer(screenMetrics, TaiXiuTextures.getInstance().countdownFrame, resources.font18);
            countdownLabel.setPosition((stage.getWidth() - countdownLabel.getWidth()) / 2.0F, (stage.getHeight() - countdownLabel.getHeight()) / 2.0F + 42.0F);
            countdownLabel.setScale(0.8F);
            hideCountdown();

            backgroundImage = new Image(TaiXiuTextures.getInstance().playBackground);
            backgroundImage.setSize(stage.getWidth(), stage.getHeight());
            backgroundImage.setPosition(0.0F, 0.0F);

            // Header row across the top, as wide as the stage minus 5 aspect-ratio units, 55 high,
            // with a 5-unit margin on the left and 5 from the top.
            Table menuButtonTable = new Table();
            menuButtonTable.setSize(stage.getWidth() - 5.0F * screenMetrics.getAspectRatio(), 55.0F);
            Image iconWalletButton = WidgetFactory.createHeaderImage(resources, stage.getWidth(), stage.getHeight());
            // The header image works as the back button.
            iconWalletButton.addListener(new BackButtonListener(this));

            menuButtonTable.add(iconWalletButton).size(42.0F, 45.0F).expand().left();

            menuButtonTable.setPosition(screenMetrics.getAspectRatio() * 5F, stage.getHeight() - menuButtonTable.getHeight() - 5F);

            ImageButton.ImageButtonStyle homeBt = new ImageButton.ImageButtonStyle();
            homeBt.up = new TextureRegionDrawable(TaiXiuTextures.getInstance().chatPlayAlt);
            homeBt.down = new TextureRegionDrawable(TaiXiuTextures.getInstance().chatPlayAlt);
            ImageButton homeButton2 = new ImageButton(homeBt);
            // Chat button on the right of the header.
            homeButton2.addListener(new StartGameButtonListener(this));

            ImageButton.ImageButtonStyle homeBt1 = new ImageButton.ImageButtonStyle();
            homeBt1.up = new TextureRegionDrawable(TaiXiuTextures.getInstance().chatPlay);
            homeBt1.down = new TextureRegionDrawable(TaiXiuTextures.getInstance().chatPlay);
            new ImageButton(homeBt1).addListener(new ReadyButtonListener(this));

            // The count widget handles clicks even when it is not added to the header below.
            timerWidget.addListener(new JoinButtonListener(this));

            // The count widget is put in the header only when PlayerState has a count to show.
            if (playerData != null && playerData.getCount() != null) {
                menuButtonTable.add(timerWidget).size(115.0F, 32.0F).right().padRight(5.0F).padTop(-15.0F);
            }

            menuButtonTable.add(homeButton2).size(45.0F, 34.0F).right().padRight(screenMetrics.getAspectRatio() * 5F);

            Label.LabelStyle whiteFont = new Label.LabelStyle();
            whiteFont.font = resources.font15;
            whiteFont.fontColor = Color.WHITE;

            Label.LabelStyle greenFont = new Label.LabelStyle();
            greenFont.font = mainFont;
            greenFont.fontColor = Color.YELLOW;

            this.timerImage = new Image();

            // Info box at the top left, 204 by 48 at x = 60. It holds the title, the bet label,
            // the formatted base bet and the table number that updateHeader fills.
            Table vipInfoTable = new Table();
            vipInfoTable.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().tableInfo, 4, 4, 4, 4)));

            moneyTitleLabel = new Label("C\u01b0\u1ee3c:", whiteFont);
            moneyTitleLabel.setAlignment(Align.left);

            betLabel = new Label("C\u01b0\u1ee3c:", whiteFont);
            betLabel.setAlignment(Align.left);

            nameLabel = new Label("", whiteFont);
            nameLabel.setAlignment(Align.left);

            separatorLabel = new Label(" | B\u00e0n:", whiteFont);
            separatorLabel.setAlignment(Align.left);

            balanceLabel = new Label("", whiteFont);
            balanceLabel.setAlignment(Align.left);

            vipInfoTable.add(moneyTitleLabel).padLeft(3.0F);
            vipInfoTable.add(new Label("|", whiteFont)).padLeft(3.0F);
            vipInfoTable.add(betLabel).padLeft(3.0F);
            vipInfoTable.add(nameLabel).padLeft(3.0F).left();
            vipInfoTable.add(separatorLabel).padLeft(3.0F);
            vipInfoTable.add(balanceLabel).left().padLeft(3.0F);
            vipInfoTable.setSize(204F, 48F);
            vipInfoTable.setPosition(60F, stage.getHeight() - vipInfoTable.getHeight());
            // The order of addActor calls is the draw order: background, header, the ClockPanel
            // seats, pot, sweep timer, bankerSeat above the other seats, info box, and
            // countdownView on top.
            tableGroup.addActor(backgroundImage);
            tableGroup.addActor(menuButtonTable);
            tableGroup.addActor(seatClock2);
            tableGroup.addActor(seatClock3);
            tableGroup.addActor(seatClock4);
            tableGroup.addActor(seatClock6);
            tableGroup.addActor(seatClock8);
            tableGroup.addActor(seatClock9);
            tableGroup.addActor(seatClock10);
            tableGroup.addActor(betSlider);
            tableGroup.addActor(potWidget);
            tableGroup.addActor(countdownLabel);
            tableGroup.addActor(bankerSeat);
            tableGroup.addActor(vipInfoTable);
            tableGroup.addActor(timerImage);
            tableGroup.addActor(countdownView);
            // clearTable needs every actor above to exist; started is set only after it succeeds.
            clearTable();
            started = true;
            SoundPlayer.getInstance().playChangeScreenSound();
        }
    }

    /**
     * Looks in the lobby GameState for the message group whose game id equals BACAY and hands its
     * lines to the chat dialog. If no group matches, showMessages receives null. Nothing is called
     * when the lobby state or its batch is missing or empty.
     */
    private void loadChatMessages(ChatDialog chatDialog) {
        // restore chat
        game.client.a.services.lobby.GameState lobbyState = context.get(ServiceRegistry.class).find(game.client.a.services.lobby.GameState.class);
        if (lobbyState != null && lobbyState.getMessages() != null) {
            MessageBatch previousGameMessage = lobbyState.getMessages();
            if (previousGameMessage != null && previousGameMessage.getMessages() != null && previousGameMessage.getMessages().size() > 0) {
                List<String> messages = null;
                for (GameMessage m : previousGameMessage.getMessages()) {
                    if (m.getGameId() != null && m.getGameId().intValue() == GameType.BACAY.getId()) {
                        messages = m.getMessages();
                        break;
                    }
                }
                chatDialog.showMessages(messages);
                return;
            }
        }
    }

    /**
     * Adds each seat's committed amount into a long. For example, seats 3 and 5 at 4000 each give
     * 8000, and an empty map gives 0.
     */
    private long sumBets() {
        long s = 0L;
        for (Integer i : betsByPlayer.keySet()) {
            s = betsByPlayer.get(i).intValue() + s;
        }
        return s;
    }

    /**
     * Handles a batch in order. A message is handled by the first matching branch that ends in
     * continue. Branches without continue (UserInfoEvent, StatusHolder, LabelEvent, IdNameEvent,
     * EmptyEvent, JarExplodedEvent, ValueEvent) let the checks after them run on the same message.
     * Returns an empty list when the whole batch was handled, or the tail starting at the current
     * message when control moves to the home screen.
     */
    @Override
    public List<Message> processMessages(List<Message> messages) {
        for (Message m : messages) {
            // TableBetEvent messages are dispatched first and then still go through the checks below.
            if (m instanceof TableBetEvent) {
                // The dispatcher gets the base bet and the current committed total along with the
                // message.
                EventDispatcher.dispatch(m, GameType.BACAY, (long) getBaseBet(), sumBets());
            }
            // A full room snapshot rebuilds everything, so nothing else needs to see this message.
            if (m instanceof RoomStateMessage) {
                onTableState((RoomStateMessage) m);
                continue;
            }
            // Each Bacay event subtype goes to exactly one handler and then skips the generic
            // checks.
            if (m instanceof BacayEvent) {
                if (m instanceof BacayChuongSelectEvent) {
                    onRoundRestart((BacayChuongSelectEvent) m);
                    continue;
                }
                if (m instanceof BacayChuongNewEvent) {
                    onTurnChanged((BacayChuongNewEvent) m);
                    continue;
                }
                if (m instanceof BacayStartBetEvent) {
                    onStartBet((BacayStartBetEvent) m);
                    continue;
                }
                if (m instanceof BacayUserBetEvent) {
                    onBetChanged((BacayUserBetEvent) m);
                    continue;
                }
                if (m instanceof BacayUserGopGaEvent) {
                    onBetAdded((BacayUserGopGaEvent) m);
                    continue;
                }
                if (m instanceof BacayRevealHandEvent) {
                    onRevealHand((BacayRevealHandEvent) m);
                    continue;
                }
                if (m instanceof BacayRevealOneCardEvent) {
                    onRevealOneCard((BacayRevealOneCardEvent) m);
                    continue;
                }
                if (m instanceof BacayDealCardsEvent) {
                    onNewRound((BacayDealCardsEvent) m);
                    continue;
                }
                if (m instanceof BacayGameFinishedEvent) {
                    onGameEnded((BacayGameFinishedEvent) m);
                    continue;
                }
                if (m instanceof BacayGameRestartedEvent) {
                    onGameReset((BacayGameRestartedEvent) m);
                    continue;
                }
                if (m instanceof BacayButtonBoundClickEvent) {
                    onButtonBoundClick((BacayButtonBoundClickEvent) m);
                    continue;
                }
                if (m instanceof BienGioiInviteMessage) {
                    onPlayerAction((BienGioiInviteMessage) m);
                    continue;
                }
                if (m instanceof BienGioiReplyMessage) {
                    onBetAccepted((BienGioiReplyMessage) m);
                    continue;
                }
            }
            // Start phase changes each set gameState and refresh the centre widgets.
            if (m instanceof GameCancelStartEvent) {
                onGameCancelStart((GameCancelStartEvent) m);
                continue;
            }
            if (m instanceof GameStartedEvent) {
                onGameStarted((GameStartedEvent) m);
                continue;
            }
            if (m instanceof GameStartEvent) {
                onGameStart((GameStartEvent) m);
                continue;
            }
            if (m instanceof GameCancelStartEvent) {
                onGameCancelStart((GameCancelStartEvent) m);
                continue;
            }
            if (m instanceof GameStartedEvent) {
                onGameStarted((GameStartedEvent) m);
                continue;
            }
            if (m instanceof GameStartEvent) {
                onGameStart((GameStartEvent) m);
                continue;
            }
            // Roster and seat events: joins, owner changes, kicks, seating, continues, object
            // lists and leaderboards.
            if (m instanceof NewUserEnterEvent) {
                onNewUserEnter((NewUserEnterEvent) m);
                continue;
            }
            if (m instanceof NewRoomOwnerEvent) {
                onPlayerSelected((NewRoomOwnerEvent) m);
                continue;
            }
            if (m instanceof UserKickEvent) {
                onUserKick((UserKickEvent) m);
                continue;
            }
            if (m instanceof UserSeatEvent) {
                onUserSeat((UserSeatEvent) m);
                continue;
            }
            if (m instanceof GameUserContinueEvent) {
                onUserContinue((GameUserContinueEvent) m);
                continue;
            }
            if (m instanceof ObjectListEvent) {
                onObjectList((ObjectListEvent) m);
                continue;
            }
            if (m instanceof LeaderboardEvent) {
                onLeaderboard((LeaderboardEvent) m);
                continue;
            }
            if (m instanceof UserLeaveEvent) {
                // When the local player leaves, the rest of the batch goes to the home screen.
                List<Message> rest = filterActions((UserLeaveEvent) m, messages);
                // A non-empty result means the local player left: the spinner is hidden, the
                // screen goes home and the tail is returned. An empty result means another player
                // left, so the loop goes on.
                if (!rest.isEmpty()) {
                    loadingSpinner.hide();
                    machine.changeState(context.get(HomeScreen.class));
                    return rest;
                }
                continue;
            }
            // Treated like the local player leaving: hide the spinner, go home and return the tail
            // that starts with this message.
            if (m instanceof NoopEvent) {
                loadingSpinner.hide();
                machine.changeState(context.get(HomeScreen.class));
                return messages.subList(messages.indexOf(m), messages.size());
            }
            // A name with a count opens the low-funds dialog; a name alone shows a short notice.
            // Nothing is shown without a name.
            if (m instanceof UserInfoEvent) {
                loadingSpinner.hide();
                UserInfoEvent event = (UserInfoEvent) m;
                if (event.getName() != null) {
                    if (event.getCount() != null) {
                        showLowFundsDialog(event.getName(), event.getCount().intValue());
                    } else {
                        showNotice(event.getName());
                    }
                }
            }
            // network error
            if (m instanceof StatusHolder) {
                clearDialogsAndReset();
            }
            if (m instanceof LabelEvent) {
                loadingSpinner.hide();
                LabelEvent le = (LabelEvent) m;
                if (le.getLabel() != null) {
                    dialogs.showInfo(getStage(), Arrays.asList(new String[]{le.getLabel()}));
                }
            }
            // Chat line or emote from the seat with the given server seat id; nothing happens if
            // that seat is not bound. The chat line is attributed to the seat's key, or to its
            // channel when the key contains "fb" and a channel is set.
            if (m instanceof IdNameEvent) {
                IdNameEvent ine = (IdNameEvent) m;
                BaseResultPanel s1 = findSeatByIndex(ine.getUserId().intValue());
                if (s1 != null) {
                    String key = s1.getResult().getKey();
                    String name = s1.getResult().getKey().contains("fb") && s1.getResult().getChannel() != null ? s1.getResult().getChannel() : key;
                    // a nickname containing @emo_royal[type] plays an emote instead of a chat line
                    if (ine.getNickname().contains("@emo_royal")) {
                        // The marker has ten characters, so substring(10) keeps what follows it.
                        // For example, "@emo_royal7" gives 7, while a tail that is not a number
                        // leaves playId at 0.
                        int playId = 0;
                        try {
                            playId = Integer.parseInt(ine.getNickname().substring(10, ine.getNickname().length()));
                        } catch (Exception e) {
                        }
                        // The emote replaces the speech bubble; in both cases the chat sound
                        // plays.
                        s1.getModel().playEmote(playId);
                    } else {
                        s1.setTitle(ine.getNickname());
                        context.get(ChatDialog.class).addMessage(name, ine.getNickname());
                    }
                    SoundPlayer.getInstance().playChatSound();
                }
            }
            // Logs in again with the method stored in LoginPrefs. The continue statements inside
            // the switch move to the next message rather than just leaving the switch. Methods
            // other than PLAYNOW and PASSWORD do nothing.
            if (m instanceof FlagEvent) {
                Preferences pref = Gdx.app.getPreferences("LoginPrefs");
                if (pref != null) {
                    Integer loginType = pref.getInteger("type");
                    String user = pref.getString("user");
                    String pass = pref.getString("pass");
                    AuthMethod method = AuthMethod.fromCode(loginType.intValue());
                    // PLAYNOW and PASSWORD each show the spinner before the login call; only the
                    // password path uses the stored user and pass.
                    switch (method) {
                        case PLAYNOW:
                            context.get(LoadingSpinner.class).show(5);
                            context.get(NettyLoginCommander.class).loginPlayNow();
                            continue;
                        case PASSWORD:
                            context.get(LoadingSpinner.class).show(5);
                            context.get(NettyLoginCommander.class).loginPassword(user, pass);
                            continue;
                        default:
                            continue;
                    }
                }
                continue;
            }
            if (m instanceof EmptyEvent) {
                clearDialogsAndReset();
            }
            // Stores the jar value as the new count and registers PlayerState again so listeners
            // see it. The popup is then filled with the username and gold and centred on the
            // stage.
            if (m instanceof JarExplodedEvent) {
                JarExplodedEvent event = (JarExplodedEvent) m;
                playerData.setCount(event.getJar());
                playerDataManager.register(PlayerState.class, playerData);
                dialogWidget.setInfo(event.getUsername(), "--", event.getGold().intValue());
                dialogWidget.setPosition((stage.getWidth() - dialogWidget.getWidth()) / 2.0F, (stage.getHeight() - dialogWidget.getHeight()) / 2.0F);
                dialogWidget.show(stage);
            }
            // ValueEvent is passed through untyped; onValue casts it.
            if (m instanceof ValueEvent) {
                onValue(m);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Shows the text as a notice for one second.
     */
    private void showNotice(String event) {
        noticeManager.showFor(event, 1.0F);
    }

    /**
     * Only status 2 opens a confirm dialog, whose confirm action runs MarkReadyTask. Any other
     * status just hides the spinner.
     */
    private void showLowFundsDialog(String event, int ss) {
        loadingSpinner.hide();
        if (ss == 2) {
            dialogs.showConfirm(getStage(), Arrays.asList(new String[]{"B\u1ea1n kh\u00f4ng \u0111\u1ee7 V\u00e0ng \u0111\u1ec3 ch\u01a1i ti\u1ebfp, B\u1ea1n c\u00f3 mu\u1ed1n n\u1ea1p th\u00eam V\u00e0ng ?"}), new MarkReadyTask(this));
        }
    }

    /**
     * Value 3 while the lobby screen is not paused clears the dialogs on the stage, then shows the
     * reconnect prompt. Other values do nothing.
     */
    private void onValue(Message m) {
        ValueEvent e = (ValueEvent) m;
        if (e.getValue().intValue() == 3 && !context.get(LobbyScreen.class).paused) {
            clearDialogs();
            clearDialogsAndReset();
        }
    }

    /**
     * Walks a copy of the stage's actors from toArray, so removing actors inside the loop skips
     * none. A SicBoPanel is removed and the table is left. Dialog, ChatDialog and BetPanel actors
     * are removed. A BacayChipEffectGroup stays but is reset, and every other actor stays as it
     * is.
     */
    private void clearDialogs() {
        for (Actor a : context.get(Stage.class).getActors().toArray()) {
            if (a instanceof SicBoPanel) {
                a.remove();
                context.get(GameActions.class).leaveTable();
                continue;
            }
            if (!(a instanceof Dialog) && !(a instanceof ChatDialog) && !(a instanceof BetPanel)) {
                if (a instanceof BacayChipEffectGroup) {
                    ((BacayChipEffectGroup) a).reset();
                }
                continue;
            }
            a.remove();
        }
    }

    /**
     * Clears the service registry, switches to the login screen and asks whether to reconnect. The
     * two choices run ClearSessionTask and ReconnectTask. The prompt goes on this screen's stage
     * field even after the state change.
     */
    private void clearDialogsAndReset() {
        playerDataManager.reset();
        machine.changeState(context.get(LoginScreen.class));
        Map<String, Runnable> b = new HashMap<String, Runnable>();
        b.put("Tho\u00e1t", new ClearSessionTask(this));
        b.put("\u0110\u1ed3ng \u00fd", new ReconnectTask(this));
        dialogs.showChoice(stage, "M\u1ea4T K\u1ebeT N\u1ed0I", Arrays.asList(new String[]{"B\u1ea1n b\u1ecb m\u1ea5t k\u1ebft n\u1ed1i. B\u1ea1n c\u00f3 mu\u1ed1n k\u1ebft n\u1ed1i l\u1ea1i ?"}), b);
    }

    /**
     * Applies each timed entry to the seat of the player id in its slot; entries for unbound
     * players are skipped. For the local player's seat it also stores the start and end times in
     * playerData, rebuilds the session token from them and registers PlayerState again.
     */
    protected void onLeaderboard(LeaderboardEvent event) {
        System.out.println("isfinish:" + isfinish);
        SoundPlayer.getInstance().playKoinOutSound();
        for (TimedEvent m : event.getEntries()) {
            BaseResultPanel seatCard = getSeatByPlayerId(Integer.valueOf(m.getSlot()));
            if (seatCard != null) {
                seatCard.applyEvent(m, isfinish);
            }
            // instanceof is false for null, so no separate null check is needed. Among the seats,
            // only bankerSeat is a DealPanel.
            if (seatCard instanceof DealPanel) {
                if (m.getStartTime() != null) {
                    playerData.updateStartTime(m.getStartTime(), m.getDuration());
                }
                if (m.getEndTime() != null) {
                    playerData.updateEndTime(m.getEndTime(), m.getDuration());
                }
                playerData.getSession().setToken(new EventEntry(playerData.getStartTime(), playerData.getEndTime(), m.getDuration()));
                playerDataManager.register(PlayerState.class, playerData);
            }
        }
    }

    /**
     * Picks what the table centre shows from gameState and the roster. In WAITING, the start
     * button appears only when the local player is ready, bankerSeat is locked and at least two
     * players are present. Ready but alone gives the waiting-for-players image; otherwise the
     * image depends on whether an owner is known. STARTING shows the starting image with the
     * configured countdown. A spectator sees the spectating image, and a seated player in any
     * other phase sees nothing.
     */
    private void refreshButtons() {
        if (isWaiting()) {
            startButton.remove();
            turnIndicator.remove();
            countdownView.setVisible(false);
            List<ItemListData> list = getPlayers();
            for (ItemListData player : list) {
                // The local entry is matched by playerData.getDetail(). Its channel and token are
                // copied into the profile session before readiness is tested.
                if (player.getName().equals(playerData.getDetail())) {
                    playerProfileId.setChannel(player.getChannel());
                    playerProfileId.setUsername(player.getToken());
                    Boolean pre = player.getReady();
                    if (pre != null && pre.booleanValue() && bankerSeat.isLocked()) {
                        if (list.size() >= 2) {
                            // addActor takes the button into tableGroup at the end of its
                            // children, so it draws above the table.
                            tableGroup.addActor(startButton);
                            turnIndicator.remove();
                            return;
                        }
                        turnIndicator.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().waitingForPlayers));
                        turnIndicator.setSize(TaiXiuTextures.getInstance().waitingForPlayers.getRegionWidth(), TaiXiuTextures.getInstance().waitingForPlayers.getRegionHeight());
                        positionTurnIndicator();
                        startButton.remove();
                        return;
                    }
                }
            }
            if (!currentSelectedPlayerName.equalsIgnoreCase("")) {
                turnIndicator.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().waitingForOwner));
                turnIndicator.setSize(TaiXiuTextures.getInstance().waitingForOwner.getRegionWidth(), TaiXiuTextures.getInstance().waitingForOwner.getRegionHeight());
                positionTurnIndicator();
            } else {
                turnIndicator.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().waitingForPlayers));
                turnIndicator.setSize(TaiXiuTextures.getInstance().waitingForPlayers.getRegionWidth(), TaiXiuTextures.getInstance().waitingForPlayers.getRegionHeight());
                positionTurnIndicator();
            }
            startButton.remove();
            return;
        }
        // Only the STARTING phase shows countdownView. The centre widgets for every later phase
        // come from the branches below.
        if (gameState == RoomState.STARTING) {
            turnIndicator.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().gameStarting));
            turnIndicator.setSize(TaiXiuTextures.getInstance().gameStarting.getRegionWidth(), TaiXiuTextures.getInstance().gameStarting.getRegionHeight());
            positionTurnIndicator();
            // hideCountdown also hides countdownView, so it must run before countdownView is made
            // visible.
            hideCountdown();
            countdownView.setCountdown(playerDataManager.find(GameConfig.class).getStartGameCountdownSeconds());
            countdownView.setVisible(true);
        } else if (ownPlayer == null) {
            turnIndicator.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().spectating));
            turnIndicator.setSize(TaiXiuTextures.getInstance().spectating.getRegionWidth(), TaiXiuTextures.getInstance().spectating.getRegionHeight());
            positionTurnIndicator();
        } else {
            startButton.remove();
            turnIndicator.remove();
            countdownView.setVisible(false);
        }
    }

    /**
     * Each start phase event only sets gameState and refreshes the centre widgets.
     */
    private void onGameStart(GameStartEvent m) {
        gameState = RoomState.STARTING;
        refreshButtons();
    }

    private void onGameStarted(GameStartedEvent m) {
        gameState = RoomState.PLAYING;
        refreshButtons();
    }

    private void onGameCancelStart(GameCancelStartEvent m) {
        gameState = RoomState.WAITING;
        refreshButtons();
    }

    /**
     * The revealed cards are copied into a new list and the seat collects them; the seat id must
     * be bound.
     */
    private void onRevealHand(BacayRevealHandEvent m) {
        SoundPlayer.getInstance().playRevealCardSound();
        findSeatByIndex(m.getCard().getSeatId().intValue()).collectCards(new ArrayList<Card>(m.getCard().getItems()));
    }

    /**
     * The single revealed card list is copied and passed to the seat's discardCards.
     */
    private void onRevealOneCard(BacayRevealOneCardEvent m) {
        SoundPlayer.getInstance().playRevealCardSound();
        findSeatByIndex(m.getCard().getSeatId().intValue()).discardCards(new ArrayList<Card>(m.getCard().getItems()));
    }

    /**
     * Marks the game finished and ENDED, then reveals hands. With results, each listed seat opens
     * its turn if not locked and collects its cards. Without results, the unlocked seats of all
     * roster players open when the config is enabled. The winner's seat receives the pot total,
     * then the end countdown runs for waitSeconds, committed bets are cleared and the round count
     * rises.
     */
    private void onGameEnded(BacayGameFinishedEvent m) {
        isfinish = true;
        System.out.println("finish");
        SoundPlayer.getInstance().playWinSound();
        gameState = RoomState.ENDED;
        if (m.getResults() != null && m.getResults().size() > 0) {
            for (ItemListData entry : m.getResults()) {
                AbstractDealPanel seat = findSeatByIndex(entry.getSeatId().intValue());
                if (seat != null && !seat.isLocked()) {
                    seat.openTurn();
                }
                if (seat != null) {
                    seat.collectCards(Lists.copyToList(entry.getItems()));
                }
            }
        } else {
            for (ItemListData player : players) {
                AbstractDealPanel seat = findSeatByIndex(player.getSeatId().intValue());
                if (!seat.isLocked() && gameConfig.isEnabled()) {
                    seat.openTurn();
                }
            }
        }
        if (bankerSeat.isVisible() && !bankerSeat.isLocked() && gameConfig.isEnabled()) {
            bankerSeat.openTurn();
        }
        if (m.getWinner() != null) {
            // The total is read before reset zeros it, so this order matters; the long total is
            // cast to int.
            findSeatByIndex(m.getWinner().intValue()).selectSlot((int) betSlider.getTotal());
            betSlider.reset();
        }
        hideCountdown();
        showCountdown("K\u1ebft th\u00fac\nv\u00e1n", gameConfig.getWaitSeconds());
        betsByPlayer.clear();
        updateRoundCount();
    }

    /**
     * Adds one to the CardBundle total in the lobby GameState, starting from 1 when it is unset
     * (null gives 1, 4 gives 5), and registers the state again. Nothing happens when there is no
     * bundle.
     */
    private void updateRoundCount() {
        if (playerDataManager.find(game.client.a.services.lobby.GameState.class).getCards() != null) {
            CardBundle r = playerDataManager.find(game.client.a.services.lobby.GameState.class).getCards();
            if (r.getTotal() != null) {
                r.setTotal(Integer.valueOf(r.getTotal().intValue() + 1));
            } else {
                r.setTotal(Integer.valueOf(1));
            }
            game.client.a.services.lobby.GameState state = playerDataManager.find(game.client.a.services.lobby.GameState.class);
            state.setCards(r);
            playerDataManager.register(game.client.a.services.lobby.GameState.class, state);
        }
    }

    /**
     * Deals a new round. Removes the continue button, hides seats with no player, clears every
     * seat and the local seat's side tables, and starts the countdown for turnSeconds. Seats whose
     * canAct is false get slot 0 disabled, while null leaves them alone. ShowPlayersTask is then
     * scheduled on each bound seat.
     */
    private void onNewRound(BacayDealCardsEvent m) {
        continueButton.remove();
        SoundPlayer.getInstance().playDeal3Sound();
        gameState = RoomState.PLAYING;
        if (gameState == RoomState.PLAYING) {
            // players not in the game are hidden
            for (AbstractDealPanel pd : seats) {
                if (pd.getResult() == null) {
                    pd.setVisible(false);
                }
                pd.clearState();
            }
        }
        bankerSeat.clearLeftTable();
        bankerSeat.clearRightTable();
        hideCountdown();
        refreshButtons();
        showCountdown("N\u1eb7n b\u00e0i", gameConfig.getTurnSeconds());
        List<AbstractDealPanel> abstractPanels = getActiveSeats();
        for (AbstractDealPanel results : abstractPanels) {
            if (results.canAct() != null && !results.canAct()) {
                results.setSlotEnabled(0, false);
            }
        }

        ArrayList<Card> cards = new ArrayList<Card>(m.getCards());
        for (AbstractDealPanel optionRow : abstractPanels) {
            optionRow.clearState();
            optionRow.getModel().setHighlighted(false);
            if (bankerSeat != null) {
                bankerSeat.setConfirmed(false);
            }
            // The delay works out to 0, so each task runs on that seat's next act instead of at
            // once. All seats receive the same cards list.
            optionRow.addAction(Actions.delay(0 * 0.3F, Actions.run(new ShowPlayersTask(this, optionRow, cards))));
        }
    }

    /**
     * Sets the text, starts the sweep over t seconds, then shows it; callers run hideCountdown
     * first.
     */
    private void showCountdown(String s, long t) {
        countdownLabel.setText(s);
        countdownLabel.startSweep(t);
        countdownLabel.setVisible(true);
    }

    /**
     * When a count is known, shows it in compact format and attaches a forever action that runs
     * AddRandomAmountTask every 2 seconds. Each call adds another such action to the widget.
     */
    private void scheduleRefresh() {
        if (timerWidget != null && playerDataManager.find(PlayerState.class) != null && playerDataManager.find(PlayerState.class).getCount() != null) {
            timerWidget.setValue(context.get(MoneyFormatter.class).formatCompact(playerDataManager.find(PlayerState.class).getCount().intValue()));
            timerWidget.addAction(Actions.forever(Actions.delay(2.0F, Actions.run(new AddRandomAmountTask(this)))));
        }
    }

    /**
     * Returns a value in [min, max], both ends included. When max - min fits in an int below
     * MAX_VALUE it draws nextInt(size + 1) and adds min: min 5 and max 9 give nextInt(5), so the
     * result is 5 to 9. When the difference overflows or equals MAX_VALUE, size + 1 cannot be
     * passed to nextInt, so full-range ints are drawn until one falls inside.
     */
    int randomInRange(int min, int max, Random rand) {
        if (min > max) {
            throw new IllegalArgumentException("min > max? [" + min + ", " + max + "].");
        }
        int size = (max - min);

        if (size < 0 || size == Integer.MAX_VALUE) {
            // range does not fit an int, draw until a value falls inside
            while (true) {
                int retValue = rand.nextInt();
                if (retValue >= min && retValue <= max) {
                    return retValue;
                }
            }
        } else {
            int retValue = rand.nextInt(size + 1);
            return (retValue + min);
        }
    }

    /**
     * layoutSeats sets every slot to -1 and then gives a slot only to bound seats, so this returns
     * the bound seats in seats order.
     */
    private List<AbstractDealPanel> getActiveSeats() {
        List<AbstractDealPanel> abstractSeatPanels = new ArrayList<AbstractDealPanel>();
        for (AbstractDealPanel s : seats) {
            if (s.getSlot() != -1) {
                abstractSeatPanels.add(s);
            }
        }
        return abstractSeatPanels;
    }

    /**
     * Shows the seat's bet with betUnit, falling back to the base bet when the event carries no
     * amount.
     */
    private void onBetChanged(BacayUserBetEvent m) {
        AbstractDealPanel seat = findSeatByIndex(m.getUserId());
        if (m.getAmount() != null) {
            seat.placeCard(m.getAmount().intValue(), betUnit);
        } else {
            seat.placeCard(getBaseBet(), betUnit);
        }
    }

    /**
     * Shows the seat's contribution (the amount, or five times the base bet when absent). The pot
     * then appears and grows by five times the base bet whatever amount came; a base of 1000 adds
     * 5000. The pot changes even when the seat is not bound.
     */
    private void onBetAdded(BacayUserGopGaEvent m) {
        AbstractDealPanel s = findSeatByIndex(m.getUserId());
        if (s != null) {
            if (m.getAmount() != null) {
                s.showCard(m.getAmount().intValue(), betUnit);
            } else {
                s.showCard(getBaseBet() * 5, betUnit);
            }
        }
        betSlider.setVisible(true);
        betSlider.addAmount(getBaseBet() * 5);
    }

    /**
     * Offers the local seat a choice between the base bet and the largest side bet both sides can
     * cover against seatId. Each limit is gold (or coin when gold is null) minus twice the base
     * bet, minus twice that seat's committed amount. The smaller limit is halved, rounded and
     * raised to at least the base bet. Example: base 500, player 10000 with 1000 committed gives
     * 7000; local 6000 gives 5000; 2500 rounds to 2000, so the choices are [500, 2000].
     */
    private void onButtonBoundClick(BacayButtonBoundClickEvent m) {
        int seatId = m.getPos();
        int bet = getBaseBet();
        Long gold = findSeatByIndex(seatId).getResult().getToken().getGold();
        int playerLimit = (int) (gold == null ? findSeatByIndex(seatId).getResult().getToken().getCoin() : gold).longValue() - bet * 2;
        if (betsByPlayer.containsKey(seatId)) {
            playerLimit -= betsByPlayer.get(seatId).intValue() * 2;
        }
        Long goldBottom = findSeatByIndex(bankerSeat.getSlot()).getResult().getToken().getGold();
        int bankerLimit = (goldBottom == null ? findSeatByIndex(bankerSeat.getSlot()).getResult().getToken().getCoin() : goldBottom).intValue() - bet * 2;
        if (betsByPlayer.containsKey(bankerSeat.getSlot())) {
            bankerLimit -= betsByPlayer.get(bankerSeat.getSlot()).intValue() * 2;
        }
        int rounded = roundBet(playerLimit > bankerLimit ? bankerLimit / 2 : playerLimit / 2);
        int maxBet = rounded < bet ? bet : rounded;
        List<Integer> values = Arrays.asList(new Integer[]{bet, maxBet});
        bankerSeat.showSelectionAt(values, seatId);
    }

    /**
     * When the invite targets the local seat, moveSlot runs on the inviter's seat with the local
     * seat id. Otherwise it runs on the target seat itself. Both calls pass the amount.
     */
    private void onPlayerAction(BienGioiInviteMessage m) {
        int seatId = m.getSeatId();
        if (bankerSeat != null && bankerSeat.getSlot() == seatId) {
            findSeatByIndex(m.getInviterId()).moveSlot(seatId, m.getAmount());
        } else {
            findSeatByIndex(seatId).moveSlot(seatId, m.getAmount());
        }
    }

    /**
     * When accepted, shows a notice naming the other side, enables the amount on the involved
     * seats and adds twice the amount to betsByPlayer for both seats; accepting 2000 between seats
     * 3 and 5 adds 4000 to each. The bet choices are recomputed while the local seat is visible
     * and not the turn seat. When refused, a notice is shown and the seat flags are set.
     */
    private void onBetAccepted(BienGioiReplyMessage m) {
        int seatId = m.getSeatId();
        if (m.isAccepted()) {
            if (bankerSeat != null) {
                if (bankerSeat.getSlot() == seatId) {
                    noticeManager.showFor("\u0110\u00e3 \u0111\u1ed3ng \u00fd c\u01b0\u1ee3c bi\u00ean v\u1edbi " + findSeatByIndex(m.getOtherId()).getDisplayName()
                            + ".\nS\u1ed1 V\u00e0ng: " + GlobalServices.getServices().get(MoneyFormatter.class).format(m.getAmount()), 3.0F);
                    findSeatByIndex(m.getOtherId()).setSlotEnabled(m.getAmount(), true);
                } else {
                    findSeatByIndex(seatId).setSlotEnabled(m.getAmount(), true);
                    noticeManager.showFor("\u0110\u00e3 \u0111\u1ed3ng \u00fd c\u01b0\u1ee3c bi\u00ean v\u1edbi " + findSeatByIndex(m.getSeatId()).getDisplayName()
                            + ".\nS\u1ed1 V\u00e0ng: " + GlobalServices.getServices().get(MoneyFormatter.class).format(m.getAmount()), 3.0F);
                    findSeatByIndex(m.getOtherId()).setSlotEnabled(m.getAmount(), true);
                }
            }
            // Both sides of the side bet are charged in the ledger, so later limits subtract the
            // commitment from each.
            if (betsByPlayer.containsKey(seatId)) {
                int f = betsByPlayer.get(seatId).intValue() + m.getAmount() * 2;
                betsByPlayer.put(seatId, f);
            } else {
                betsByPlayer.put(seatId, m.getAmount() * 2);
            }
            if (betsByPlayer.containsKey(m.getOtherId())) {
                int f = betsByPlayer.get(m.getOtherId()).intValue() + m.getAmount() * 2;
                betsByPlayer.put(m.getOtherId(), f);
            } else {
                betsByPlayer.put(m.getOtherId(), m.getAmount() * 2);
            }
            // getActive is true only for the turn seat, so this recomputes choices only when the
            // local player is not the one holding the turn.
            if (bankerSeat != null && !bankerSeat.getActive() && bankerSeat.isVisible()) {
                updateBetSlider();
            }
        } else if (bankerSeat != null) {
            if (bankerSeat.getSlot() == seatId) {
                findSeatByIndex(m.getOtherId()).setSlotEnabled(m.getAmount(), false);
                noticeManager.showFor("\u0110\u00e3 t\u1eeb ch\u1ed1i c\u01b0\u1ee3c bi\u00ean v\u1edbi " + findSeatByIndex(m.getOtherId()).getDisplayName()
                        + ".\nS\u1ed1 V\u00e0ng: " + GlobalServices.getServices().get(MoneyFormatter.class).format(m.getAmount()), 3.0F);
                findSeatByIndex(m.getOtherId()).setSlotEnabled(m.getAmount(), true);
            } else {
                findSeatByIndex(seatId).setSlotEnabled(m.getAmount(), false);
                noticeManager.showFor(findSeatByIndex(m.getSeatId()).getDisplayName()
                        + " \u0111\u00e3 t\u1eeb ch\u1ed1i c\u01b0\u1ee3c bi\u00ean v\u1edbi b\u1ea1n.\nS\u1ed1 V\u00e0ng: "
                        + GlobalServices.getServices().get(MoneyFormatter.class).format(m.getAmount()), 3.0F);
                findSeatByIndex(m.getOtherId()).setSlotEnabled(m.getAmount(), true);
            }
        }
    }

    /**
     * Starts the betting phase. It clears the committed bets, shows the base bet on every inactive
     * seat, hides empty seats, and runs the timer tasks for m.getTimeBet().
     */
    private void onStartBet(BacayStartBetEvent m) {
        gameState = RoomState.PLAYING;
        SoundPlayer.getInstance().playChipSound();
        betsByPlayer.clear();
        // Only a seated player gets the continue button; onNewRound and dispose remove it again.
        if (ownPlayer != null) {
            tableGroup.addActor(continueButton);
        }
        for (AbstractDealPanel pd : seats) {
            pd.clearState();
            pd.getModel().setHighlighted(false);
            pd.onHideBonus();
            if (!pd.getActive()) {
                pd.placeCard(getBaseBet(), betUnit);
            }
            // The condition does not depend on pd beyond it being bound, so each bound seat shows
            // its bonus and updateBetSlider runs once per such seat.
            if (bankerSeat != null && !bankerSeat.getActive() && pd.getResult() != null && bankerSeat.isVisible()) {
                pd.onShowBonus();
                updateBetSlider();
            }
            if (pd.getResult() == null) {
                pd.setVisible(false);
            }
        }
        hideCountdown();
        betSlider.setVisible(true);
        // Adding 0 shows the pot with its current total unchanged.
        betSlider.addAmount(0);
        showCountdown("\u0110\u1eb7t c\u01b0\u1ee3c", m.getTimeBet());
        refreshButtons();
        if (timerImage != null) {
            // RefreshSeatsTask runs every act through the forever branch, and ClearActionsTask
            // fires once after the bet time. The forever branch keeps running until the image's
            // actions are cleared.
            timerImage.addAction(Actions.parallel(Actions.forever(Actions.run(new RefreshSeatsTask(this))),
                    Actions.delay(m.getTimeBet(), Actions.run(new ClearActionsTask(this)))));
        }
    }

    /**
     * Offers the local seat a choice between the base bet and a cap. The cap starts at 20 times
     * the base, drops to half the balance left after twice its commitments, and then to half the
     * turn seat's balance minus twice the base for each bound seat beyond two. It is then rounded
     * and kept at least the base. Example: base 1000, balance 30000 gives 15000; turn balance
     * 50000 with four bound seats leaves 46000, which does not lower it, so [1000, 15000].
     */
    private void updateBetSlider() {
        int bet = getBaseBet();
        int ownSlot = bankerSeat.getSlot();
        Long balance;
        // Coin rooms read the coin balance; every other currency reads gold.
        if (playerDataManager.find(RoomInfo.class).getCurrencyType().intValue() == CurrencyType.COIN.getValue()) {
            balance = findSeatByIndex(ownSlot).getResult().getToken().getCoin();
        } else {
            balance = findSeatByIndex(ownSlot).getResult().getToken().getGold();
        }
        int maxBet = bet * 20;
        if (betsByPlayer.containsKey(ownSlot)) {
            if (balance - betsByPlayer.get(ownSlot).intValue() * 2 < maxBet * 2) {
                maxBet = (int) (balance - betsByPlayer.get(ownSlot).intValue() * 2) / 2;
            }
        } else if (balance < maxBet * 2) {
            maxBet = (int) balance.longValue() / 2;
        }
        if (currentTurnSeatId != null) {
            BaseResultPanel dealer = findSeatByIndex(currentTurnSeatId.intValue());
            if (dealer != null) {
                Long dealerBalance = playerDataManager.find(RoomInfo.class).getCurrencyType().intValue() == CurrencyType.COIN.getValue() ? dealer.getResult().getToken().getCoin()
                        : dealer.getResult().getToken().getGold();
                // seatsByName holds only the seats bound in the latest layout, the local seat
                // included.
                int size = seatsByName.values().size();
                Long dealerLimit = dealerBalance - (size - 2) * bet * 2;
                if (maxBet * 2 > dealerLimit) {
                    maxBet = dealerLimit.intValue() / 2;
                }
            }
        }
        int rounded = roundBet(maxBet);
        int top = rounded < bet ? bet : rounded;
        List<Integer> values = Arrays.asList(new Integer[]{bet, top});
        bankerSeat.showSelection(values, false);
    }

    // rounds down to thousands, hundreds or tens depending on size
    private static int roundBet(int amount) {
        // Examples: 12345 gives 12000, 456 gives 400, 78 gives 70, and 7 gives 0.
        return amount / 1000 > 0 ? amount / 1000 * 1000 : amount / 100 > 0 ? amount / 100 * 100 : amount / 10 * 10;
    }

    /**
     * Moves the turn: hides seats with no player, deactivates and clears every seat, stores the
     * new seat id, refreshes the centre, then activates that seat. If the seat is bound, a notice
     * with its display name is shown.
     */
    private void onTurnChanged(BacayChuongNewEvent m) {
        gameState = RoomState.PLAYING;
        if (gameState == RoomState.PLAYING) {
            // players not in the game are hidden
            for (AbstractDealPanel pd : seats) {
                if (pd.getResult() == null) {
                    pd.setVisible(false);
                }
                pd.setActive(false);
                pd.clearState();
            }
        }
        int seatIndex = m.getIndex();
        currentTurnSeatId = seatIndex;
        for (AbstractDealPanel rd : seats) {
            rd.setActive(false);
        }
        refreshButtons();
        setCurrentTurn(Integer.valueOf(seatIndex));
        AbstractDealPanel op = findSeatByIndex(seatIndex);
        if (op != null) {
            noticeManager.showFor("Chuy\u1ec3n ch\u01b0\u01a1ng cho ng\u01b0\u1eddi ch\u01a1i " + op.getDisplayName(), 3.0F);
        }
    }

    /**
     * Hides seats with no player and stores the turn seat. For each bound seat with a selection,
     * SetPlayersTask is scheduled with that seat's cards from the event; seats with no entry get
     * none. The countdown runs for revealSeconds, and ResultTask fires on the stage two seconds
     * before it ends, so 10 seconds puts ResultTask at 8.
     */
    private void onRoundRestart(BacayChuongSelectEvent m) {
        SoundPlayer.getInstance().playCardFlipSound();
        gameState = RoomState.PLAYING;
        if (gameState == RoomState.PLAYING) {
            // players not in the game are hidden
            for (AbstractDealPanel pd : seats) {
                if (pd.getResult() == null) {
                    pd.setVisible(false);
                }
            }
        }
        hideCountdown();
        refreshButtons();
        List<AbstractDealPanel> abstractSeat = getActiveSeats();
        List<ItemListData> playerArray = m.getCards();
        currentTurnSeatId = m.getIndex();
        for (AbstractDealPanel s : abstractSeat) {
            s.clearState();
            s.getModel().setHighlighted(false);
            if (s.hasSelection()) {
                ItemListData activeCardSet = findPlayerById(playerArray, s.getSlot());
                if (activeCardSet != null) {
                    ArrayList<Card> cards = new ArrayList<Card>(activeCardSet.getItems());
                    s.addAction(Actions.delay(0 * 0.2F, Actions.run(new SetPlayersTask(this, s, cards))));
                }
            }
        }
        int e1 = gameConfig.getRevealSeconds();
        showCountdown("Thi\nCh\u01b0\u01a1ng", e1);
        stage.addAction(Actions.delay(e1 - 2, Actions.run(new ResultTask(this, m))));
    }

    /**
     * Returns the first entry whose seat id equals i, or null.
     */
    private ItemListData findPlayerById(List<ItemListData> playerArray, int i) {
        for (ItemListData d : playerArray) {
            if (d.getSeatId().intValue() == i) {
                return d;
            }
        }
        return null;
    }

    /**
     * Joins change the roster only in WAITING or STARTING; other phases ignore the event here. The
     * owner is marked ready again, then seats and centre widgets are rebuilt.
     */
    private void onNewUserEnter(NewUserEnterEvent m) {
        switch (gameState) {
            case WAITING:
            case STARTING:
                players.add(m.getUser());
                for (ItemListData server : players) {
                    if (currentSelectedPlayerName != null && currentSelectedPlayerName.equalsIgnoreCase(server.getName())) {
                        server.setReady(Boolean.valueOf(true));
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
     * Takes the name of the player at the owner seat id; if several match, the last wins. If none
     * match, the previous owner name stays and the second loop applies it again. The matching seat
     * is then marked owner and its entry ready before the layout is redone.
     */
    private void onPlayerSelected(NewRoomOwnerEvent m) {
        for (ItemListData result : players) {
            if (result.getSeatId().intValue() == m.getOwnerId()) {
                currentSelectedPlayerName = result.getName();
            }
        }
        for (ItemListData d : players) {
            if (!currentSelectedPlayerName.equalsIgnoreCase(d.getName())) {
                continue;
            }
            getSeatByName(currentSelectedPlayerName).setOwner(true);
            d.setReady(Boolean.valueOf(true));
            layoutSeats();
            refreshButtons();
            break;
        }
    }

    /**
     * Returns the tail from the leave message when the leaver sat in the local seat. Otherwise, in
     * WAITING, STARTING or RESTARTING, it removes the first roster entry at that seat and clears
     * every active mark if the leaver's seat was active, then redoes the layout. It returns an
     * empty list for any other player.
     */
    private List<Message> filterActions(UserLeaveEvent m, List<Message> messages) {
        ItemListData data = m.getUser();
        // the local player left
        AbstractDealPanel self = getSeatByName(playerProfileId.getKey());
        if (self != null && self.getSlot() == data.getSeatId().intValue()) {
            return messages.subList(messages.indexOf(m), messages.size());
        }

        switch (gameState) {
            case WAITING:
            case STARTING:
            case RESTARTING:
                Iterator<ItemListData> it = players.iterator();
                while (it.hasNext()) {
                    if (it.next().getSeatId() == data.getSeatId()) {
                        it.remove();
                        break;
                    }
                }
                if (findSeatByIndex(data.getSeatId().intValue()).getActive()) {
                    deselectAll();
                }
                layoutSeats();
                refreshButtons();
                break;
            default:
                break;
        }

        return Collections.emptyList();
    }

    /**
     * Shows the seat's buttons when it is not locked, and sets active on each roster entry at that
     * seat id.
     */
    private void onUserKick(UserKickEvent m) {
        Integer playerSeatId = m.getUser().getSeatId();
        if (playerSeatId != null) {
            AbstractDealPanel resultPanel = findSeatByIndex(playerSeatId.intValue());
            if (resultPanel != null && !resultPanel.isLocked()) {
                resultPanel.showButtons();
            }
            for (ItemListData server : players) {
                if (server.getSeatId().intValue() == playerSeatId.intValue()) {
                    server.setActive(true);
                }
            }
        }
    }

    /**
     * Opens the local seat's turn whichever user sent the event.
     */
    private void onUserContinue(GameUserContinueEvent m) {
        bankerSeat.openTurn();
    }

    /**
     * Hides the buttons of the seat with that server seat id, if it is bound.
     */
    private void onUserSeat(UserSeatEvent m) {
        Integer playerSeatId = m.getUser().getSeatId();
        if (playerSeatId != null) {
            AbstractDealPanel resultPanel = findSeatByIndex(playerSeatId.intValue());
            if (resultPanel != null) {
                resultPanel.hideButtons();
            }
        }
    }

    /**
     * ObjectListEvent is consumed here with no effect on the table.
     */
    private void onObjectList(ObjectListEvent m) {
    }

    /**
     * Returns the table to WAITING. Clears the finished flag and the popup, resets bound seats,
     * replaces the roster and marks the owner ready, hides and zeros the pot, resets and lays out
     * every seat, and restores the turn seat. It then hides the countdown, resets pot chips,
     * refreshes the centre, stops seat actions and clears committed bets.
     */
    private void onGameReset(BacayGameRestartedEvent m) {
        isfinish = false;
        dialogWidget.remove();
        gameState = RoomState.WAITING;
        for (AbstractDealPanel pd : seatsByName.values()) {
            pd.resetPanel();
        }
        players.clear();
        players.addAll(m.getPlayers());
        for (ItemListData server : players) {
            if (currentSelectedPlayerName != null && currentSelectedPlayerName.equalsIgnoreCase(server.getName())) {
                server.setReady(Boolean.valueOf(true));
            }
        }

        betSlider.setVisible(false);
        betSlider.reset();
        resetSeats();
        layoutSeats();
        if (m.getDealer() != null) {
            // Runs after layoutSeats so findSeatByIndex sees the new bindings. With no dealer in
            // the event, the previous turn seat id is kept.
            setCurrentTurn(m.getDealer());
        } else {
            setCurrentTurn(currentTurnSeatId);
        }
        hideCountdown();
        potWidget.reset();
        refreshButtons();
        stopAnimations();
        betsByPlayer.clear();
    }

    /**
     * Only bound seats, the values of seatsByName, have their actions cleared.
     */
    private void stopAnimations() {
        for (AbstractDealPanel pd : seatsByName.values()) {
            pd.clearActions();
        }
    }

    /**
     * Recurses into groups and clears actions only on actors that are not groups; a group's own
     * actions are kept. A null or empty array does nothing.
     */
    private void clearActorActions(Array<Actor> actors) {
        if (actors != null && actors.size > 0) {
            for (Actor actor : actors) {
                if (actor instanceof Group) {
                    clearActorActions(((Group) actor).getChildren());
                    continue;
                }
                actor.clearActions();
            }
        }
    }

    /**
     * Resets the screen for a fresh entry. With the roster emptied, layoutSeats finds no local
     * player and shows the spectator layout with seatClock6. refreshButtons then sees ENDED with
     * ownPlayer null and shows the spectating image.
     */
    private void clearTable() {
        clearActorActions(stage.getActors());
        context.get(ChatDialog.class).clearMessages();
        gameState = RoomState.ENDED;
        for (AbstractDealPanel pd : seatsByName.values()) {
            pd.resetPanel();
        }
        players.clear();
        betSlider.setVisible(false);
        betSlider.reset();
        resetSeats();
        layoutSeats();
        currentTurnSeatId = null;
        hideCountdown();
        potWidget.reset();
        refreshButtons();
        isfinish = false;
        stopAnimations();
        betsByPlayer.clear();
    }

    /**
     * Rebuilds the screen from a full room snapshot: phase, round info, bet kind, header, roster
     * and owner, then seats, timers, bets, cards and bet choices. setCurrentTurn runs before
     * layoutSeats, so its seat lookup sees the old bindings. The stored currentTurnSeatId lets
     * layoutSeats activate the right seat, and setCurrentTurn runs again after layout when a
     * dealer is given.
     */
    private void onTableState(RoomStateMessage m) {
        gameState = m.getState();
        roundInfo = m.getRoundInfo();
        // getTop carries the code that CardSlotType.fromCode turns into betUnit.
        betUnit = CardSlotType.fromCode(roundInfo.getTop());
        Integer selectedPlayerId = roundInfo.getOwnerSeat();
        updateHeader(roundInfo.getBet());
        players.clear();
        players.addAll(m.getPlayers());
        for (ItemListData server : players) {
            if (selectedPlayerId != null && server.getSeatId() == selectedPlayerId) {
                currentSelectedPlayerName = server.getName();
            }
            if (currentSelectedPlayerName != null && currentSelectedPlayerName.equalsIgnoreCase(server.getName())) {
                server.setReady(Boolean.valueOf(true));
            }
        }
        resetSeats();
        setCurrentTurn(m.getDealer());
        layoutSeats();
        hideCountdown();
        switch (gameState) {
            case WAITING:
            case STARTING:
                refreshButtons();
                break;
            case PLAYING:
            case ENDED:
            case RESTARTING:
                // Each timer that is present restarts the countdown, so when several are set, the
                // last of bet, turn, reveal and end wins.
                if (m.getTimers() != null) {
                    RoundTimers t = m.getTimers();
                    hideCountdown();
                    if (t.getBetSeconds() != null) {
                        // When the bets map has no entry for the local seat, every seat's bonus is
                        // hidden.
                        if (m.getBets() != null && !m.getBets().containsKey(bankerSeat.getSlot())) {
                            for (AbstractDealPanel pd : seats) {
                                pd.onHideBonus();
                            }
                        }
                        hideCountdown();
                        showCountdown("\u0110\u1eb7t c\u01b0\u1ee3c", t.getBetSeconds().intValue());
                    }
                    if (t.getTurnSeconds() != null) {
                        hideCountdown();
                        showCountdown("N\u1eb7n b\u00e0i", t.getTurnSeconds().intValue());
                        if (m.getHand() != null) {
                            ArrayList<Card> cards = new ArrayList<Card>(m.getHand());
                            bankerSeat.layoutHand(cards);
                        }
                    }
                    if (t.getRevealSeconds() != null) {
                        bankerSeat.setTitle("Chia Ch\u01b0\u01a1ng");
                        hideCountdown();
                        showCountdown("Chia ch\u01b0\u01a1ng", t.getRevealSeconds().intValue());
                    }
                    if (t.getEndSeconds() != null) {
                        hideCountdown();
                        showCountdown("K\u1ebft th\u00fac", t.getEndSeconds().intValue());
                    }
                }
                // Each listed seat shows five times the base bet as ChoiChuong, and the pot grows
                // by the count times five times the base; three seats at base 1000 add 15000.
                if (m.getBetSeats() != null) {
                    for (Integer i : m.getBetSeats()) {
                        findSeatByIndex(i.intValue()).showCard(getBaseBet() * 5, CardSlotType.ChoiChuong);
                    }
                    betSlider.addAmount(m.getBetSeats().size() * getBaseBet() * 5);
                    betSlider.setVisible(true);
                }
                if (m.getTurnSeatId() != null) {
                }
                // Every inactive bound seat first gets the base bet, then the explicit bets
                // overwrite the seats they name.
                if (m.getBets() != null) {
                    for (AbstractDealPanel pd : seatsByName.values()) {
                        if (!pd.getActive()) {
                            pd.placeCard(getBaseBet(), betUnit);
                        }
                    }
                    for (Map.Entry<Integer, Integer> p : m.getBets().entrySet()) {
                        AbstractDealPanel ep = findSeatByIndex(p.getKey().intValue());
                        if (ep != null && p.getValue() != null) {
                            ep.placeCard(p.getValue().intValue(), betUnit);
                        }
                    }
                }
                if (m.getHand() != null) {
                }
                // Each bound seat collects its cards from the snapshot; seats that are not bound
                // are skipped.
                if (m.getCardsByPlayer() != null) {
                    for (Map.Entry<Integer, List<Card>> e : m.getCardsByPlayer().entrySet()) {
                        List<Card> cards = e.getValue();
                        AbstractDealPanel s1 = findSeatByIndex(e.getKey().intValue());
                        ArrayList<Card> tcards = new ArrayList<Card>(cards);
                        if (s1 != null) {
                            s1.collectCards(tcards);
                        }
                    }
                }
                if (m.getOpenCards() != null) {
                    for (Map.Entry<Integer, List<Card>> e : m.getOpenCards().entrySet()) {
                        List<Card> tmpList = e.getValue();
                        AbstractDealPanel s1 = findSeatByIndex(e.getKey().intValue());
                        ArrayList<Card> tcards = new ArrayList<Card>(tmpList);
                        if (s1 != null) {
                            s1.showCards(tcards);
                        }
                    }
                }
                if (m.getDealer() != null) {
                    setCurrentTurn(m.getDealer());
                }
                // The bet choices are refreshed only for ChoiChuong while the local seat has a
                // name and a player, and is neither revealed nor dealt.
                if (betUnit == CardSlotType.ChoiChuong && this.getBankerName() != null && !bankerSeat.isRevealed() && !bankerSeat.isDealt() && bankerSeat.getResult() != null) {
                    updateBetSlider();
                }
                break;
            default:
                break;
        }
        // Runs for every phase, so WAITING and STARTING refresh the centre twice.
        refreshButtons();
    }

    /**
     * Deactivates every seat, then activates the one at seatId if bound. The id is stored even
     * when no seat matches, and null leaves the stored id unchanged.
     */
    private void setCurrentTurn(Integer seatId) {
        deselectAll();
        if (seatId != null) {
            AbstractDealPanel s = findSeatByIndex(seatId.intValue());
            if (s != null) {
                s.setActive(true);
            }
            currentTurnSeatId = seatId;
        }
    }

    /**
     * Base bet of the room; 0 until the first room state arrives.
     */
    protected int getBaseBet() {
        return roundInfo != null ? roundInfo.getBet().intValue() : 0;
    }

    /**
     * Clears the active mark on all nine panels, bound or not.
     */
    private void deselectAll() {
        for (AbstractDealPanel pd : seats) {
            pd.setActive(false);
        }
    }

    /**
     * Resets every panel in seats, including the ones not bound in seatsByName.
     */
    private void resetSeats() {
        for (AbstractDealPanel pd : seats) {
            pd.resetPanel();
        }
    }

    /**
     * Sorts the roster, finds the local player and its index, sets visibility, then unbinds every
     * seat. A seated local player takes bankerSeat, and the others are placed by rotation from the
     * next index. When the local player is missing, the spectator layout binds the roster in
     * order.
     */
    private void layoutSeats() {
        // the local player always sits at the bottom, the others follow in order
        Collections.sort(this.players, seatComparator);
        ownPlayer = null;
        int myIndex = 0;
        for (ItemListData data2 : this.players) {
            if (data2.getName().equals(playerProfileId.getKey())) {
                ownPlayer = data2;
                break;
            }
            myIndex++;
        }

        // Visibility here uses the bindings from the previous layout, before they are cleared
        // below. In PLAYING, a seat that had no player stays hidden.
        for (AbstractDealPanel s : seats) {
            if (gameState == RoomState.PLAYING && s.getResult() == null) {
                s.setVisible(false);
                continue;
            }
            s.setVisible(true);
        }

        seatsByName.clear();
        seatsById.clear();
        seatClock12.setSlot(-1);
        seatClock2.setSlot(-1);
        seatClock3.setSlot(-1);
        seatClock4.setSlot(-1);
        seatClock6.setSlot(-1);
        seatClock8.setSlot(-1);
        seatClock9.setSlot(-1);
        seatClock10.setSlot(-1);
        bankerSeat.setSlot(-1);

        seatClock12.setActive(false);
        seatClock2.setActive(false);
        seatClock3.setActive(false);
        seatClock4.setActive(false);
        seatClock6.setActive(false);
        seatClock8.setActive(false);
        seatClock9.setActive(false);
        seatClock10.setActive(false);
        bankerSeat.setActive(false);

        seatClock12.setResult((Session) null);
        seatClock2.setResult((Session) null);
        seatClock3.setResult((Session) null);
        seatClock4.setResult((Session) null);
        seatClock6.setResult((Session) null);
        seatClock8.setResult((Session) null);
        seatClock9.setResult((Session) null);
        seatClock10.setResult((Session) null);
        bankerSeat.setResult((Session) null);

        // Both start hidden; one of them is shown below, depending on whether the local player is
        // seated.
        seatClock6.setVisible(false);
        bankerSeat.setVisible(false);

        seatClock12.clearState();
        seatClock2.clearState();
        seatClock3.clearState();
        seatClock4.clearState();
        seatClock6.clearState();
        seatClock8.clearState();
        seatClock9.clearState();
        seatClock10.clearState();
        bankerSeat.clearState();

        // The local player always takes bankerSeat, using the profile session rather than a fresh
        // one built from the roster.
        if (ownPlayer != null) {
            bankerSeat.setVisible(true);
            bankerSeat.setResult(playerProfileId);
            bankerSeat.setDetail(playerData);
            bankerSeat.getModel().setEmoteEnabled(true);
            bankerSeat.setSlot(ownPlayer.getSeatId().intValue());
            seatsByName.put(ownPlayer.getName(), bankerSeat);
            seatsById.put(ownPlayer.getUserId(), bankerSeat);
            if (currentTurnSeatId != null && bankerSeat.getSlot() == currentTurnSeatId.intValue()) {
                bankerSeat.setActive(true);
            } else {
                bankerSeat.setActive(false);
            }
            bankerSeat.setOwner(currentSelectedPlayerName != null && currentSelectedPlayerName.equalsIgnoreCase(bankerSeat.getDisplayName()));

            // While waiting, the ready button appears when the seat is unlocked and an owner is
            // known. Otherwise the right table is cleared. The action buttons appear when the
            // local player is ready and unlocked.
            if (gameState == RoomState.WAITING) {
                if (!bankerSeat.isLocked() && !currentSelectedPlayerName.equalsIgnoreCase("")) {
                    bankerSeat.showReadyButton();
                } else {
                    bankerSeat.clearRightTable();
                }
                if (ownPlayer.isReady() && !bankerSeat.isLocked()) {
                    bankerSeat.showButtons();
                }
            }
            // Others are placed starting after the local index. With four players and myIndex 2:
            // index 3 goes to seatClock3, index 0 to seatClock10 and index 1 to seatClock9. Counts
            // outside 2 to 7 bind no other seat.
            switch (this.players.size()) {
                case 2:
                    bindSeat(players.get((myIndex + 1) % 2), seatClock10);
                    break;
                case 3:
                    bindSeat(players.get((myIndex + 1) % 3), seatClock2);
                    bindSeat(players.get((myIndex + 2) % 3), seatClock10);
                    break;
                case 4:
                    bindSeat(players.get((myIndex + 1) % 4), seatClock3);
                    bindSeat(players.get((myIndex + 2) % 4), seatClock10);
                    bindSeat(players.get((myIndex + 3) % 4), seatClock9);
                    break;
                case 5:
                    bindSeat(players.get((myIndex + 1) % 5), seatClock3);
                    bindSeat(players.get((myIndex + 2) % 5), seatClock2);
                    bindSeat(players.get((myIndex + 3) % 5), seatClock10);
                    bindSeat(players.get((myIndex + 4) % 5), seatClock9);
                    break;
                case 6:
                    bindSeat(players.get((myIndex + 1) % 6), seatClock4);
                    bindSeat(players.get((myIndex + 2) % 6), seatClock2);
                    bindSeat(players.get((myIndex + 3) % 6), seatClock10);
                    bindSeat(players.get((myIndex + 4) % 6), seatClock9);
                    bindSeat(players.get((myIndex + 5) % 6), seatClock8);
                    break;
                case 7:
                    bindSeat(players.get((myIndex + 1) % 7), seatClock4);
                    bindSeat(players.get((myIndex + 2) % 7), seatClock3);
                    bindSeat(players.get((myIndex + 3) % 7), seatClock2);
                    bindSeat(players.get((myIndex + 4) % 7), seatClock10);
                    bindSeat(players.get((myIndex + 5) % 7), seatClock9);
                    bindSeat(players.get((myIndex + 6) % 7), seatClock8);
                    break;
                default:
                    break;
            }
        } else {
            // For a spectator, seatClock6 is shown and selected, and the roster is bound in sorted
            // order. Counts outside 1 to 7 bind no seat.
            seatClock6.setVisible(true);
            seatClock6.getModel().setSelected(true);
            Iterator<ItemListData> iterator = this.players.iterator();
            switch (this.players.size()) {
                case 1:
                    bindSeat(iterator.next(), seatClock10);
                    break;
                case 2:
                    bindSeat(iterator.next(), seatClock3);
                    bindSeat(iterator.next(), seatClock9);
                    break;
                case 3:
                    bindSeat(iterator.next(), seatClock10);
                    bindSeat(iterator.next(), seatClock3);
                    bindSeat(iterator.next(), seatClock9);
                    break;
                case 4:
                    bindSeat(iterator.next(), seatClock2);
                    bindSeat(iterator.next(), seatClock3);
                    bindSeat(iterator.next(), seatClock9);
                    bindSeat(iterator.next(), seatClock10);
                    break;
                case 5:
                    bindSeat(iterator.next(), seatClock10);
                    bindSeat(iterator.next(), seatClock2);
                    bindSeat(iterator.next(), seatClock4);
                    bindSeat(iterator.next(), seatClock8);
                    bindSeat(iterator.next(), seatClock3);
                    break;
                case 6:
                    bindSeat(iterator.next(), seatClock2);
                    bindSeat(iterator.next(), seatClock3);
                    bindSeat(iterator.next(), seatClock4);
                    bindSeat(iterator.next(), seatClock8);
                    bindSeat(iterator.next(), seatClock9);
                    bindSeat(iterator.next(), seatClock10);
                    break;
                case 7:
                    bindSeat(iterator.next(), seatClock6);
                    bindSeat(iterator.next(), seatClock2);
                    bindSeat(iterator.next(), seatClock3);
                    bindSeat(iterator.next(), seatClock4);
                    bindSeat(iterator.next(), seatClock8);
                    bindSeat(iterator.next(), seatClock9);
                    bindSeat(iterator.next(), seatClock10);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a new Session from the roster entry. The balance goes in the first EventEntry field
     * in gold rooms and in the second otherwise. The seat is activated if it holds the turn,
     * marked owner on a name match and registered in both maps. While waiting, a ready and
     * unlocked seat shows its buttons.
     */
    private void bindSeat(ItemListData player, AbstractDealPanel clock3) {
        clock3.setVisible(true);
        Session previous = new Session(player.getName());
        previous.setRank(player.getRank());
        previous.setChannel(player.getChannel());
        previous.setUsername(player.getToken());
        previous.setLevel(player.getLevel());
        if (player.getBalance() != null) {
            if (playerDataManager.find(RoomInfo.class).getCurrencyType().intValue() == CurrencyType.GOLD.getValue()) {
                previous.replaceToken(new EventEntry(player.getBalance(), Long.valueOf(0L), 0L));
            } else {
                previous.replaceToken(new EventEntry(Long.valueOf(0L), player.getBalance(), 0L));
            }
        }
        clock3.getModel().setEmoteEnabled(true);
        clock3.setResult(previous);
        clock3.setSlot(player.getSeatId().intValue());

        if (currentTurnSeatId != null && clock3.getSlot() == currentTurnSeatId.intValue()) {
            clock3.setActive(true);
        } else {
            clock3.setActive(false);
        }
        if (currentSelectedPlayerName != null && currentSelectedPlayerName.equalsIgnoreCase(clock3.getDisplayName())) {
            clock3.setOwner(true);
        }
        seatsByName.put(player.getName(), clock3);
        seatsById.put(player.getUserId(), clock3);

        if (gameState == RoomState.WAITING && player.isReady() && !clock3.isLocked()) {
            clock3.showButtons();
        }
    }

    /**
     * Clears the sweep's actions and resets it before hiding it, so a running sweep stops. It also
     * hides countdownView.
     */
    private void hideCountdown() {
        countdownLabel.clearActions();
        countdownLabel.reset();
        countdownLabel.setVisible(false);
        countdownView.setVisible(false);
    }

    /**
     * Clears the colour buffer, advances the stage by the frame delta, then draws it.
     */
    @Override
    public void render() {
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    protected boolean isWaiting() {
        return gameState == RoomState.WAITING;
    }

    protected List<ItemListData> getPlayers() {
        return players;
    }

    protected String getBankerName() {
        return bankerSeat.getDisplayName();
    }

    /**
     * Linear scan over the seats bound in the latest layout, returning null when none has the
     * slot. Because it is static, it reads the shared map, not one tied to an instance.
     */
    public static AbstractDealPanel findSeatByIndex(int seatId) {
        for (AbstractDealPanel pd : seatsByName.values()) {
            if (pd.getSlot() == seatId) {
                return pd;
            }
        }
        return null;
    }

    /**
     * Lookup by player name among the bound seats; null when not bound.
     */
    protected AbstractDealPanel getSeatByName(String playerName) {
        return seatsByName.get(playerName);
    }

    /**
     * Lookup by user id among the bound seats; null when not bound.
     */
    protected AbstractDealPanel getSeatByPlayerId(Integer playerId) {
        return seatsById.get(playerId);
    }

    public Stage getStage() {
        return stage;
    }

    @Override
    public void pause() {
    }

    /**
     * Placeholder size of 100 by 10, centred 55 below the middle. positionTurnIndicator moves it
     * to 62 below once a drawable size is set.
     */
    private void createTurnIndicator() {
        turnIndicator = new Image();
        turnIndicator.setSize(100F, 10F);
        turnIndicator.setPosition((getStage().getWidth() - turnIndicator.getWidth()) / 2.0F, (getStage().getHeight() - turnIndicator.getHeight()) / 2.0F - 55F);
    }

    /**
     * Centres by the current size, so callers set the size first. countdownView goes 40 in from
     * the indicator's right edge and 8 below it. The indicator is then added to tableGroup.
     */
    private void positionTurnIndicator() {
        turnIndicator.setPosition((getStage().getWidth() - turnIndicator.getWidth()) / 2.0F, (getStage().getHeight() - turnIndicator.getHeight()) / 2.0F - 62F);
        countdownView.setPosition(turnIndicator.getX() + turnIndicator.getWidth() - 40F, turnIndicator.getY() - 8F);
        tableGroup.addActor(turnIndicator);
    }

    /**
     * Uses the first frame of startButtonFrames, 226 by 111, centred on the stage. Only
     * refreshButtons adds it to the table.
     */
    private void createStartButton() {
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(TaiXiuTextures.getInstance().startButtonFrames.get(0));
        startButton = new ImageButton(style);
        startButton.setSize(226f, 111f);
        startButton.setPosition((this.getStage().getWidth() - startButton.getWidth()) / 2.0F, (this.getStage().getHeight() - startButton.getHeight()) / 2.0F);
        startButton.addListener(new InviteButtonListener(this));
    }

    /**
     * Sized to its texture region and centred 80 below the middle. onStartBet adds it, and
     * onNewRound and dispose remove it.
     */
    private void createContinueButton() {
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(TaiXiuTextures.getInstance().gopGaButton);
        this.continueButton = new ImageButton(style);
        this.continueButton.setSize(TaiXiuTextures.getInstance().gopGaButton.getRegionWidth(), TaiXiuTextures.getInstance().gopGaButton.getRegionHeight());
        this.continueButton.setPosition((getStage().getWidth() - this.continueButton.getWidth()) / 2.0F, (getStage().getHeight() / 2.0F) - 80F);
        this.continueButton.addListener(new CloseButtonListener(this));
    }

    /**
     * Writes the title, the formatted base bet and the table number. Pot, total and bet displays
     * are themed for coin or gold rooms, and the bet label text is picked to match. The info
     * separator is shown in both cases.
     */
    private void updateHeader(Integer value) {
        moneyTitleLabel.setText("BA C\u00c2Y");
        if (nameLabel != null) {
            nameLabel.setText(context.get(MoneyFormatter.class).format(value.intValue()));
        }
        if (balanceLabel != null && playerDataManager.find(RoomInfo.class).getCurrencyType().intValue() == CurrencyType.COIN.getValue()) {
            balanceLabel.setText(String.valueOf(playerDataManager.find(RoomInfo.class).getTableNumber()));
            potWidget.setTheme(Currency.COIN);
            betSlider.setTheme(Currency.COIN);
            chip2.setTheme(Currency.COIN);
            chip3.setTheme(Currency.COIN);
            chip4.setTheme(Currency.COIN);
            chip5.setTheme(Currency.COIN);
            chip6.setTheme(Currency.COIN);
            chip7.setTheme(Currency.COIN);
            chip8.setTheme(Currency.COIN);
            chip1.setTheme(Currency.COIN);
            chip9.setTheme(Currency.COIN);
            separatorLabel.setVisible(true);
            betLabel.setText("Xu:");
        } else {
            balanceLabel.setText(String.valueOf(playerDataManager.find(RoomInfo.class).getTableNumber()));
            separatorLabel.setVisible(true);
            potWidget.setTheme(Currency.GOLD);
            betSlider.setTheme(Currency.GOLD);
            chip2.setTheme(Currency.GOLD);
            chip3.setTheme(Currency.GOLD);
            chip4.setTheme(Currency.GOLD);
            chip5.setTheme(Currency.GOLD);
            chip6.setTheme(Currency.GOLD);
            chip7.setTheme(Currency.GOLD);
            chip8.setTheme(Currency.GOLD);
            chip1.setTheme(Currency.GOLD);
            chip9.setTheme(Currency.GOLD);
            betLabel.setText("V\u00e0ng:");
        }
        // The player cards receive the room currency type.
        playerPanel8.setTeamId(playerDataManager.find(RoomInfo.class).getCurrencyType());
        playerPanel2.setTeamId(playerDataManager.find(RoomInfo.class).getCurrencyType());
        playerPanel3.setTeamId(playerDataManager.find(RoomInfo.class).getCurrencyType());
        playerPanel4.setTeamId(playerDataManager.find(RoomInfo.class).getCurrencyType());
        playerPanel5.setTeamId(playerDataManager.find(RoomInfo.class).getCurrencyType());
        playerPanel6.setTeamId(playerDataManager.find(RoomInfo.class).getCurrencyType());
        playerPanel7.setTeamId(playerDataManager.find(RoomInfo.class).getCurrencyType());
        playerPanel9.setTeamId(playerDataManager.find(RoomInfo.class).getCurrencyType());
    }

    /**
     * Each card gets a PlayButtonListener that holds both this screen and the card.
     */
    protected void addSeatListener(final PlayerCard pc) {
        pc.addListener(new PlayButtonListener(this, pc));
    }

    @Override
    public void dispose() {
        // Detaches the whole table group. started stays true, so the next onEnter reuses the built
        // actors.
        tableGroup.remove();
        // the bet panel sits on the stage itself, above the table: it goes with the table, as does
        // the betting's chicken, which the next table's deal would otherwise be the first to take off
        bankerSeat.hideSelectionPanel();
        // Taking the button out here makes the next entry start without it until onStartBet adds
        // it.
        continueButton.remove();
    }

    /**
     * The table group is this screen's root.
     */
    @Override
    protected Group createRoot() {
        return tableGroup;
    }

    /**
     * True once onEnter has built the UI.
     */
    @Override
    public boolean isActive() {
        return started;
    }

    /**
     * Keeps the profile session in step with the new PlayerState.
     */
    @Override
    public void onChanged(PlayerState all) {
        this.playerData = all;
        playerProfileId = playerData.getSession();
    }

    /**
     * Both fields are null after a registry reset until onChanged sets them again.
     */
    @Override
    public void onReset() {
        playerData = null;
        playerProfileId = null;
    }
}
