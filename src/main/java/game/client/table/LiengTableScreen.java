/*
 * Runs the client table screen for the Lieng card game. It builds the scene2d table once, then
 * turns each batch of server messages into seat, pot, banner and dialog updates. processMessages
 * sends each message, by its type, to a handler. Most handlers change the room state field, the
 * players list or the pot counters, then call arrangeSeats or updateStatusBanner to redraw.
 * arrangeSeats rebuilds two static maps of seat views, keyed by username and by user id, and every
 * lookup by seat number, name or id goes through them. onEnter must run before any message is
 * handled, because it creates every view the handlers touch.
 */
package game.client.table;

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

import game.client.common.MoneyFormatter;
import game.client.assets.AssetLibrary;
import game.client.assets.SoundPlayer;
import game.client.assets.TaiXiuTextures;
import game.client.event2.NoopEvent;
import game.client.event.message.LabelEvent;
import game.client.event.message.LeaderboardEvent;
import game.client.event.message.UserInfoEvent;
import game.client.event.message.JarExplodedEvent;
import game.client.event.message.ValueEvent;
import game.client.app.server.events.UserSeatEvent;
import game.client.app.server.events.IdNameEvent;
import game.client.app.server.events.NewRoomOwnerEvent;
import game.client.app.server.events.NewUserEnterEvent;
import game.client.app.server.events.UserLeaveEvent;
import game.client.app.server.events.UserKickEvent;
import game.client.app.server.events.GameStartedEvent;
import game.client.app.server.events.RoomInfo;
import game.client.app.server.events.EventDispatcher;
import game.client.event3.TableBetEvent;
import game.client.app.server.events.ObjectListEvent;
import game.client.app.server.events.GameStartEvent;
import game.client.app.server.events.GameUserContinueEvent;
import game.client.app.server.events.GameCancelStartEvent;
import game.client.status.EmptyEvent;
import game.client.status.FlagEvent;
import game.client.status.StatusHolder;
import game.client.net.sender.request.GameActions;
import game.client.login.NettyLoginCommander;
import game.client.login.AuthMethod;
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
import game.client.service.ServiceLocator;
import game.client.registry.Message;
import game.client.session.EventEntry;
import game.client.session.TimedEvent;
import game.client.session.PlayerState;
import game.client.session.Session;
import game.client.model.ItemListData;
import game.client.a.services.ServiceListener;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.message.GameMessage;
import game.client.a.services.message.MessageBatch;
import game.client.a.services.lobby.CardBundle;
import game.client.config.LiengConfig;
import game.client.config.GameConfig;
import game.client.actors.RegionTileFactory;
import game.client.digits.MapActorFactory;
import game.client.ui.BetPanel;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.bet.SicBoPanel;
import game.client.model.info.SeatInfo;
import game.client.model.info.TurnTimer;
import game.client.model2.PotInfo;
import game.client.model2.RoomPlayersEvent;
import game.client.model2.BetInfo;
import game.client.model2.PlayerUpdate;
import game.client.model2.BaseMessage;
import game.client.model2.WinInfo;
import game.client.model2.RoomSnapshot;
import game.client.model2.PlayerRemoval;
import game.client.room.state.RoomState;
import game.client.room.state.TableInfo;
import game.client.room.state.Blinds;
import game.client.ui.chip.ActionController;
import game.client.ui.chip.CoinAnimation;
import game.client.ui.chip.SparkleAnimation;
import game.client.ui.chip.ResultPanel;
import game.client.ui.chip.ChipStack;
import game.client.ui.chip.ChipBadge;
import game.client.ui.chip.PlayerChipPanel;
import game.client.ui.chip.SplitPanel;
import game.client.ui.chip.PanelAligner;
import game.client.ui.chip.InfoPanel;
import game.client.ui.chip.PotBar;
import game.client.table.seat.BaseSeatView;
import game.client.table.seat.ButtonSeatView;
import game.client.table.seat.PositionedSeatView;
import game.client.loading.UiDecorator;
import game.client.loading.WidgetFactory;
import game.client.chat.FrameAnimationActor;
import game.client.chat.ChatDialog;
import game.client.chat.CountdownDisplay;
import game.client.chat.CountdownLabel;
import game.client.chat.SpeechBubble;
import game.client.chat.PlayerCard;
import game.client.chat.SweepTimer;
import game.client.chat.EffectLayer;
import game.client.chat.SweepImage;
import game.client.chat.ResultInfoPresenter;
import game.client.home.screen.HomeScreen;
import game.client.ui.login.LoginScreen;
import game.client.mailbox.ui.LobbyScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class LiengTableScreen extends StageScreen
        implements ServiceListener<PlayerState> {
    /**
     * Static, so both maps are shared by every instance and are read by the static findSeat.
     * arrangeSeats clears and refills them on each layout pass. Only views that received a player
     * are put here, so every lookup treats a view missing from the map as empty.
     */
    private static final Map<String, BaseSeatView> seatsByName = new HashMap<>(8);
    /**
     * Keyed by the player's user id and filled alongside seatsByName. findSeatByUserId reads it,
     * so a handler that dereferences its result needs the acting player to have been arranged
     * first.
     */
    private static final Map<Integer, BaseSeatView> seatsById = new HashMap<>(8);

    // các vị trí ghế predefined
    private BaseSeatView seatTop;
    private BaseSeatView seatRight;
    private BaseSeatView seatBottom;
    private BaseSeatView seatLeft;
    private BaseSeatView seatLowerLeft;

    private PotBar potBar;           // thanh pot
    /**
     * The one ButtonSeatView, built with the action buttons and the chat input. arrangeSeats gives
     * it the session whenever a player's username equals the session key, and hides it otherwise.
     * Turn handlers compare incoming positions with its seat index to decide when the local
     * buttons apply.
     */
    private ButtonSeatView dealerSeat;
    private SweepTimer resultBanner;
    private Image placeholderImage;
    private Label stakeLabel;
    private Label titleLabel;
    private Label tableNumberLabel;
    private Image backgroundImage;
    private CountdownDisplay startCountdown;
    /**
     * The players-list entry whose username equals the session key, found by arrangeSeats. It is
     * null when the local user has no seat, and updateStatusBanner then shows the spectating
     * banner outside waiting and starting.
     */
    ItemListData mySeatPlayer;
    private game.client.hud.PlayerCard rewardDialog;
    LabelWidget levelBadge;
    private Label tableLabel;

    private int totalStake; // Tổng số tiền cược

    private TableInfo tableInfo; // Thông tin bàn chơi hiện tại

    private PlayerCard chipStackOne;
    private PlayerCard chipStackTwo;
    private PlayerCard chipStackThree;
    private PlayerCard chipStackFour;
    private PlayerCard chipStackFive;
    private PlayerCard chipStackSix;

    private ChipBadge betChipOne;
    private ChipBadge betChipTwo;
    private ChipBadge betChipThree;
    private ChipBadge betChipFour;
    private ChipBadge betChipFive;
    private ChipBadge betChipSix;

    private Label currencyLabel;
    /**
     * Set once onEnter has built the table UI. Later entries skip the build and only reset the
     * table, and isActive reports this flag.
     */
    boolean loaded;
    public Button readyButton;
    public Image statusBanner;

    BitmapFont font;

    /**
     * Current room phase. Handlers set it before calling arrangeSeats or updateStatusBanner, which
     * both branch on it, and resetTable starts it at ENDED.
     */
    RoomState state;
    private ChipStack centerEffect;

    /**
     * Sort order applied to players at the start of every arrangeSeats call. Other players are
     * placed around the local one according to their positions in this sorted list.
     */
    protected final Comparator<ItemListData> playerOrder = new SeatComparator(this);

    /**
     * Running sum of raise and call amounts made on actions after which the turn passes to the
     * local seat. It goes to EventDispatcher with every TableBetEvent, and onNewRound and
     * resetTable set it back to zero.
     */
    private long potTotal = 0L;

    /**
     * All six seat views in the fixed order top, right, bottom, local, left, lower-left. onDeal,
     * resetSeats and getSeatedViews walk them in this order. The maps, by contrast, hold only the
     * views that have a player.
     */
    private final List<BaseSeatView> seats = new ArrayList<>();

    /**
     * Players of the current table as last sent by the server. Snapshots and new rounds replace
     * the whole list, and join and leave events edit it. arrangeSeats sorts it in place.
     */
    private final List<ItemListData> players = new ArrayList<>(8);

    /**
     * Holds the username of the room host. onHostChange and onSnapshot set it from the owner seat,
     * and onEnter clears it. Each seat compares its player's username with it to set the host
     * flag, and an empty value means no host is known yet.
     */
    public String myName = "";
    private boolean finished = false; // Biến kiểm soát trạng thái kết thúc ván đấu

    /**
     * Six turn badges and six card sweep images, created in onEnter. hideChipEffects hides all of
     * them through these two lists, whichever seat each one was passed to.
     */
    private final List<CountdownLabel> betBadges = new ArrayList<>(6);
    private final List<SweepImage> cardViews = new ArrayList<>(6);

    /**
     * Last raise amount, set by onRaise. The turn checks disable the local buttons when the
     * balance in the room currency is below it. Each new round sets it back to zero.
     */
    int currentBet = 0;

    /**
     * The amount a call must match, set by onRaise. When a call message carries no amount, onCall
     * uses this value, capped at the caller's balance.
     */
    long roundStake = 0L;

    private final AssetLibrary resources;
    private final ScreenSize metrics;
    final GameActions session;
    final game.client.command.GameActions tableChat;
    final ServiceRegistry playerData;
    /**
     * Player state from the registry. onChanged replaces it and onReset sets it to null. The
     * constructor reads its session, so a PlayerState must be registered before the screen is
     * built.
     */
    PlayerState room;
    private final ResultInfoPresenter chatInput;
    /**
     * Session taken from room. arrangeSeats finds the local player by its key, and onPlayerLeave
     * uses the same key to detect the local user leaving.
     */
    private Session myInfo;
    private final AssetManager assetManager;
    private final PopupManager dialogs;
    final MessageToast toasts;
    private final LoadingSpinner loadingSpinner;
    private final ScoreGroup screenStage;
    /**
     * Root group for every table actor. onEnter adds it to the shared ScoreGroup on each entry,
     * createRoot returns it and dispose detaches it.
     */
    private final Group tableGroup;
    /**
     * May be null after construction when GameConfig has no Lieng settings. onEnter retries the
     * lookup and falls back to a default LiengConfig, since the turn and round timers read from
     * it.
     */
    private LiengConfig tableConfig;

    /**
     * Resolves each service from the locator and stores it without a null check. The constructor
     * dereferences room.getSession() and the GameConfig lookup, so both must be registered
     * beforehand.
     */
    public LiengTableScreen(ServiceLocator locator) {
        super(locator);
        this.resources = locator.get(AssetLibrary.class);
        this.metrics = locator.get(ScreenSize.class);
        this.session = locator.get(GameActions.class);
        this.tableChat = locator.get(game.client.command.GameActions.class);
        this.playerData = locator.get(ServiceRegistry.class);

        this.room = playerData.find(PlayerState.class);
        this.chatInput = new ResultInfoPresenter(locator);
        this.myInfo = room.getSession();
        this.assetManager = locator.get(AssetManager.class);
        this.dialogs = locator.get(PopupManager.class);
        this.toasts = locator.get(MessageToast.class);
        this.loadingSpinner = locator.get(LoadingSpinner.class);
        this.screenStage = locator.get(ScoreGroup.class);
        this.tableGroup = new Group();
        this.tableConfig = playerData.find(GameConfig.class).getLiengConfig();
    }

    @Override
    public void onChanged(PlayerState playerState) {
        // Registry callback. Keeps room and myInfo pointing at the latest PlayerState, so later
        // seat layouts use the current session.
        room = playerState;
        myInfo = room.getSession();
    }

    @Override
    public void onReset() {
        // Both fields stay null until the next onChanged. Code that reads myInfo, such as
        // arrangeSeats, needs a state to be registered again first.
        room = null;
        myInfo = null;
    }

    @Override
    public void resume() {
        // On resume the screen leaves the room and shows the loading spinner with argument 2,
        // instead of restoring the table view.
        session.leaveRoom();
        loadingSpinner.show(2);
    }

    @Override
    public String getName() {
        return "lieng";
    }

    @Override
    protected void onEnter(game.client.screen.state.GameState params) {
        // The host name is dropped on every entry. The next snapshot or host change sets it again.
        myName = "";
        screenStage.addActor(tableGroup);
        // The table is built only on the first entry. Later entries reuse every actor; they only
        // reset the table state, play the screen sound and reload the quick messages.
        if (loaded) {
            resetTable();
            SoundPlayer.getInstance().playChangeScreenSound();
            loadQuickMessages(context.get(ChatDialog.class));
        } else {
            // First entry: pending popup callbacks are dismissed and the chat dialog is prepared
            // before any table actor exists.
            dialogs.dismissCallbacks();
            ChatDialog chatPanel = context.get(ChatDialog.class);
            // The dialog's rows exist only once it is built, so it is built before it is cleared.
            chatPanel.buildUi();
            chatPanel.clearMessages();
            loadQuickMessages(chatPanel);
            // Both lists are cleared before the build. Below, seats receives the six new views,
            // and leftover entries would sit alongside them.
            players.clear();
            seats.clear();
            TextureRegion placeholder = TaiXiuTextures.getInstance().bankerIcon;
            TextureRegion placeholder2 = TaiXiuTextures.getInstance().bankerIcon;
            CardAtlas emoteAsset = resources.getFullCardAtlas();
            TextureRegion border = TaiXiuTextures.getInstance().inviteIcon;
            BitmapFont normalFont = resources.font15;
            font = resources.font18;
            TextureRegion chipIcon = resources.bgMessage;
            TextureRegion avatarBackground = TaiXiuTextures.getInstance().avatarBackground;
            TextureRegionDrawable backgroundDrawable = new TextureRegionDrawable(new TextureRegion(avatarBackground));
            TextureRegionDrawable placeholderDrawable = new TextureRegionDrawable(new TextureRegion(placeholder));
            TextureRegionDrawable placeholderDrawable2 = new TextureRegionDrawable(new TextureRegion(placeholder2));
            TextureRegionDrawable placeholderDrawable3 = new TextureRegionDrawable(new TextureRegion(TaiXiuTextures.getInstance().bankerIcon));
            CardAtlas centerAsset = assetManager.get(AssetLibrary.chipsLangPath, CardAtlas.class);
            // The six player cards share one background and one set of placeholder drawables. Each
            // card later goes into exactly one seat view.
            chipStackOne = new PlayerCard(backgroundDrawable, resources.coinTop, resources.xuIcon, normalFont, font, placeholderDrawable, placeholderDrawable2, placeholderDrawable3);
            chipStackTwo = new PlayerCard(backgroundDrawable, resources.coinTop, resources.xuIcon, normalFont, font, placeholderDrawable, placeholderDrawable2, placeholderDrawable3);
            chipStackThree = new PlayerCard(backgroundDrawable, resources.coinTop, resources.xuIcon, normalFont, font, placeholderDrawable, placeholderDrawable2, placeholderDrawable3);
            chipStackFour = new PlayerCard(backgroundDrawable, resources.coinTop, resources.xuIcon, normalFont, font, placeholderDrawable, placeholderDrawable2, placeholderDrawable3);
            chipStackFive = new PlayerCard(backgroundDrawable, resources.coinTop, resources.xuIcon, normalFont, font, placeholderDrawable, placeholderDrawable2, placeholderDrawable3);
            chipStackSix = new PlayerCard(backgroundDrawable, resources.coinTop, resources.xuIcon, normalFont, font, placeholderDrawable, placeholderDrawable2, placeholderDrawable3);
            chipStackOne.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(border)));
            chipStackTwo.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(border)));
            chipStackThree.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(border)));
            chipStackFour.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(border)));
            chipStackFive.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(border)));
            chipStackSix.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(border)));
            // Only the first five cards get the invite listener. The sixth card goes to the local
            // seat.
            addAvatarListener(chipStackOne);
            addAvatarListener(chipStackTwo);
            addAvatarListener(chipStackThree);
            addAvatarListener(chipStackFour);
            addAvatarListener(chipStackFive);
            // One label style is shared by all six speech bubbles.
            Label.LabelStyle style = new Label.LabelStyle();
            style.font = font;
            style.fontColor = Color.WHITE;
            SpeechBubble bubble1 = new SpeechBubble(metrics, 20, 150.0F, resources.bgMessage, null, style);
            SpeechBubble bubble2 = new SpeechBubble(metrics, 20, 150.0F, resources.bgMessage, null, style);
            SpeechBubble bubble3 = new SpeechBubble(metrics, 20, 150.0F, resources.bgMessage, null, style);
            SpeechBubble bubble4 = new SpeechBubble(metrics, 20, 150.0F, resources.bgMessage, null, style);
            SpeechBubble bubble5 = new SpeechBubble(metrics, 20, 150.0F, resources.bgMessage, null, style);
            SpeechBubble bubble6 = new SpeechBubble(metrics, 20, 150.0F, resources.bgMessage, null, style);
            CardAtlas rewardAsset = assetManager.get(AssetLibrary.rankLangPath, CardAtlas.class);
            MapActorFactory rewardAnimation = new MapActorFactory(rewardAsset);
            // The reward dialog and the six effect layers share a single MapActorFactory built
            // from the rank atlas.
            rewardDialog = new game.client.hud.PlayerCard(context, rewardAnimation);
            rewardDialog.build();
            levelBadge = new LabelWidget(context);
            levelBadge.build();
            // Must follow build, so the badge exists before its value and repeating action are
            // set.
            initLevelBadge();
            EffectLayer rewardBadge1 = new EffectLayer(rewardAnimation);
            EffectLayer rewardBadge2 = new EffectLayer(rewardAnimation);
            EffectLayer rewardBadge3 = new EffectLayer(rewardAnimation);
            EffectLayer rewardBadge4 = new EffectLayer(rewardAnimation);
            EffectLayer rewardBadge5 = new EffectLayer(rewardAnimation);
            EffectLayer rewardBadge6 = new EffectLayer(rewardAnimation);
            RegionTileFactory emoteAnimation = new RegionTileFactory(emoteAsset);
            TextureRegion betChipRegion = TaiXiuTextures.getInstance().liengBetGold;
            betChipOne = new ChipBadge(normalFont, betChipRegion);
            betChipTwo = new ChipBadge(normalFont, betChipRegion);
            betChipThree = new ChipBadge(normalFont, betChipRegion);
            betChipFour = new ChipBadge(normalFont, betChipRegion);
            betChipFive = new ChipBadge(normalFont, betChipRegion);
            betChipSix = new ChipBadge(normalFont, betChipRegion);
            PlayerChipPanel pile1 = new PlayerChipPanel(normalFont, betChipRegion);
            PlayerChipPanel pile2 = new PlayerChipPanel(normalFont, betChipRegion);
            PlayerChipPanel pile3 = new PlayerChipPanel(normalFont, betChipRegion);
            PlayerChipPanel pile4 = new PlayerChipPanel(normalFont, betChipRegion);
            PlayerChipPanel pile5 = new PlayerChipPanel(normalFont, betChipRegion);
            PlayerChipPanel pile6 = new PlayerChipPanel(normalFont, betChipRegion);
            ResultPanel row1 = new ResultPanel(assetManager, false);
            ResultPanel row2 = new ResultPanel(assetManager, false);
            ResultPanel row3 = new ResultPanel(assetManager, false);
            ResultPanel row4 = new ResultPanel(assetManager, false);
            ResultPanel row5 = new ResultPanel(assetManager, false);
            // Only the sixth result panel, which goes to the local seat, is created with the flag
            // set to true.
            ResultPanel row6 = new ResultPanel(assetManager, true);
            Label.LabelStyle infoStyle = new Label.LabelStyle();
            infoStyle.font = normalFont;
            infoStyle.fontColor = Color.WHITE;
            TextureRegionDrawable infoBackground = new TextureRegionDrawable(TaiXiuTextures.getInstance().avatarInfo);
            Rectangle rectangle = new Rectangle();
            // The center chip effect gets a 60 by 60 box whose corner sits 40 left of and 20 below
            // the stage center. For example, on an 800 by 480 stage the box starts at (360, 220).
            rectangle.set(stage.getWidth() / 2.0F - 40.0F, stage.getHeight() / 2.0F - 20.0F, 60.0F, 60.0F);
            centerEffect = new ChipStack(rectangle, centerAsset);
            potBar = new PotBar(resources.font15);
            potBar.setSize(108.0F, 42.0F);
            // The pot bar is centered on the stage. It stays hidden until onDeal, or a snapshot
            // taken during play, shows it.
            potBar.setPosition((stage.getWidth() - potBar.getWidth()) / 2.0F, (stage.getHeight() - potBar.getHeight()) / 2.0F);
            potBar.setVisible(false);
            InfoPanel info1 = new InfoPanel(infoStyle, infoBackground);
            InfoPanel info2 = new InfoPanel(infoStyle, infoBackground);
            InfoPanel info3 = new InfoPanel(infoStyle, infoBackground);
            InfoPanel info4 = new InfoPanel(infoStyle, infoBackground);
            InfoPanel info5 = new InfoPanel(infoStyle, infoBackground);
            PanelAligner myInfoPanel = new PanelAligner(emoteAnimation, tableChat, infoStyle, infoBackground);
            // Retried here because the constructor lookup may have returned null. The default
            // LiengConfig after it makes sure the betting and round timers can be read later.
            if (tableConfig == null) {
                tableConfig = playerData.find(GameConfig.class).getLiengConfig();
            }
            if (tableConfig == null) {
                tableConfig = new LiengConfig();
            }
            CountdownLabel badge1 = new CountdownLabel(new TextureRegion(chipIcon), font);
            badge1.setSize(38.0F, 34.0F);
            CountdownLabel badge2 = new CountdownLabel(new TextureRegion(chipIcon), font);
            badge2.setSize(38.0F, 34.0F);
            CountdownLabel badge3 = new CountdownLabel(new TextureRegion(chipIcon), font);
            badge3.setSize(38.0F, 34.0F);
            CountdownLabel badge4 = new CountdownLabel(new TextureRegion(chipIcon), font);
            badge4.setSize(38.0F, 34.0F);
            CountdownLabel badge5 = new CountdownLabel(new TextureRegion(chipIcon), font);
            badge5.setSize(38.0F, 34.0F);
            CountdownLabel badge6 = new CountdownLabel(new TextureRegion(chipIcon), font);
            badge6.setSize(38.0F, 34.0F);
            // Badges and card views are also kept in lists, so hideChipEffects can reach all of
            // them.
            betBadges.add(badge1);
            betBadges.add(badge2);
            betBadges.add(badge3);
            betBadges.add(badge4);
            betBadges.add(badge5);
            betBadges.add(badge6);
            SweepImage cardView1 = new SweepImage(TaiXiuTextures.getInstance().vIcons);
            SweepImage cardView2 = new SweepImage(TaiXiuTextures.getInstance().vIcons);
            SweepImage cardView3 = new SweepImage(TaiXiuTextures.getInstance().vIcons);
            SweepImage cardView4 = new SweepImage(TaiXiuTextures.getInstance().vIcons);
            SweepImage cardView5 = new SweepImage(TaiXiuTextures.getInstance().vIcons);
            SweepImage cardView6 = new SweepImage(TaiXiuTextures.getInstance().vIcons);
            cardViews.add(cardView1);
            cardViews.add(cardView2);
            cardViews.add(cardView3);
            cardViews.add(cardView4);
            cardViews.add(cardView5);
            cardViews.add(cardView6);
            // Each positioned seat is tied to a clock position. It gets its own card, bubble,
            // animations, result panel, info panel and chip widgets, while the center effect and
            // the emote factory are shared. Badges and card views are matched by list index as
            // passed here: the bottom seat takes the fourth, the left seat the fifth and the
            // lower-left seat the third.
            seatTop = new PositionedSeatView(metrics, TurnTimer.Clock_2, chipStackOne, bubble1, new FrameAnimationActor(assetManager), new SparkleAnimation(assetManager),
                    new CoinAnimation(assetManager), new SplitPanel(assetManager), row1, rewardBadge1, centerEffect, info1, emoteAnimation, betChipOne, pile1, badge1, cardView1);
            seatRight = new PositionedSeatView(metrics, TurnTimer.Clock_3, chipStackTwo, bubble2, new FrameAnimationActor(assetManager), new SparkleAnimation(assetManager),
                    new CoinAnimation(assetManager), new SplitPanel(assetManager), row2, rewardBadge2, centerEffect, info2, emoteAnimation, betChipTwo, pile2, badge2, cardView2);
            seatBottom = new PositionedSeatView(metrics, TurnTimer.Clock_6, chipStackThree, bubble3, new FrameAnimationActor(assetManager), new SparkleAnimation(assetManager),
                    new CoinAnimation(assetManager), new SplitPanel(assetManager), row3, rewardBadge3, centerEffect, info3, emoteAnimation, betChipThree, pile3, badge4, cardView4);
            seatLeft = new PositionedSeatView(metrics, TurnTimer.Clock_9, chipStackFour, bubble4, new FrameAnimationActor(assetManager), new SparkleAnimation(assetManager),
                    new CoinAnimation(assetManager), new SplitPanel(assetManager), row4, rewardBadge4, centerEffect, info4, emoteAnimation, betChipFour, pile4, badge5, cardView5);
            seatLowerLeft = new PositionedSeatView(metrics, TurnTimer.Clock_10, chipStackFive, bubble5, new FrameAnimationActor(assetManager), new SparkleAnimation(assetManager),
                    new CoinAnimation(assetManager), new SplitPanel(assetManager), row5, rewardBadge5, centerEffect, info5, emoteAnimation, betChipFive, pile5, badge3, cardView3);
            ActionController actionBar = new ActionController(context);
            // The local seat is a ButtonSeatView. On top of the seat parts it gets the chat input,
            // the command sender, the card back, the action bar, six text buttons and the toast
            // service.
            dealerSeat = new ButtonSeatView(metrics, chipStackSix, bubble6, new FrameAnimationActor(assetManager), new SparkleAnimation(assetManager), new CoinAnimation(assetManager),
                    new SplitPanel(assetManager), row6, rewardBadge6, centerEffect, myInfoPanel, emoteAnimation, betChipSix, pile6, chatInput, tableChat, new TextureRegionDrawable(TaiXiuTextures.getInstance().cardBack), actionBar,
                    UiDecorator.createTextButton("T\u1ed1", resources.button2Style), UiDecorator.createTextButton("Theo", resources.button2Style),
                    UiDecorator.createTextButton("\u00dap b\u1ecf", resources.button2Style), UiDecorator.createTextButton("S\u1eb5n s\u00e0ng", resources.button2Style),
                    UiDecorator.createTextButton("B\u1ecf S\u1eb5n s\u00e0ng", resources.button2Style),
                    UiDecorator.createTextButton("Ch\u01a1i ti\u1ebfp", resources.button2Style), badge6, toasts, cardView6);
            // The local info panel reports back to the local seat, so that seat must exist before
            // this call.
            myInfoPanel.setCallback(dealerSeat);
            // The order set here is the order in which onDeal, resetSeats and getSeatedViews visit
            // the seats.
            seats.addAll(Arrays.asList(new BaseSeatView[]{seatTop, seatRight, seatBottom, dealerSeat, seatLeft, seatLowerLeft}));
            startCountdown = new CountdownDisplay(assetManager);
            createStartButton();
            createStatusBanner();
            // The result banner is centered once, here. showResult only sets its text and starts
            // its sweep, so it keeps this position.
            resultBanner = new SweepTimer(metrics, TaiXiuTextures.getInstance().resultBackground, normalFont);
            resultBanner.setPosition((stage.getWidth() - resultBanner.getWidth()) / 2.0F, (stage.getHeight() - resultBanner.getHeight()) / 2.0F);
            hideResult();
            backgroundImage = new Image(TaiXiuTextures.getInstance().playBackground);
            backgroundImage.setSize(stage.getWidth(), stage.getHeight());
            backgroundImage.setPosition(0.0F, 0.0F);
            // Header row: the back image on the left, then the optional level badge and the menu
            // button on the right.
            Table table = new Table();
            table.setSize(stage.getWidth() - 5.0F * metrics.getScale(), 55.0F);
            Image backButton = WidgetFactory.createHeaderImage(resources, stage.getWidth(), stage.getHeight());
            backButton.addListener(new ActionClickListener(this));
            table.add(backButton).size(42.0F, 45.0F).expand().left();
            table.setPosition(metrics.getScale() * 5.0F, stage.getHeight() - table.getHeight() - 5.0F);
            ImageButton.ImageButtonStyle menuStyle = new ImageButton.ImageButtonStyle();
            menuStyle.up = new TextureRegionDrawable(TaiXiuTextures.getInstance().chatPlayAlt);
            menuStyle.down = new TextureRegionDrawable(TaiXiuTextures.getInstance().chatPlayAlt);
            ImageButton menuButton = new ImageButton(menuStyle);
            menuButton.addListener(new LeaveClickListener(this));
            ImageButton.ImageButtonStyle settingsStyle = new ImageButton.ImageButtonStyle();
            settingsStyle.up = new TextureRegionDrawable(TaiXiuTextures.getInstance().chatPlay);
            settingsStyle.down = new TextureRegionDrawable(TaiXiuTextures.getInstance().chatPlay);
            new ImageButton(settingsStyle).addListener(new ReadyClickListener(this));
            levelBadge.addListener(new ConfirmClickListener(this));
            // The level badge joins the header only if the player state already has a count at
            // build time. It is built and given a listener either way.
            if (room != null && room.getCount() != null) {
                table.add(levelBadge).size(115.0F, 32.0F).right().padRight(5.0F).padTop(-15.0F);
            }
            table.add(menuButton).size(45.0F, 34.0F).right().padRight(metrics.getScale() * 5.0F);
            Label.LabelStyle labelStyle = new Label.LabelStyle();
            labelStyle.font = resources.font15;
            labelStyle.fontColor = Color.WHITE;
            Label.LabelStyle highlightStyle = new Label.LabelStyle();
            highlightStyle.font = font;
            highlightStyle.fontColor = Color.YELLOW;
            placeholderImage = new Image();
            Table infoTable = new Table();
            // Info strip: a nine-patch background with a 4-pixel border on each side. It holds the
            // title, currency, stake and table-number labels, which updateTableInfo fills from
            // each snapshot.
            infoTable.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().tableInfo, 4, 4, 4, 4)));
            titleLabel = new Label("C\u01b0\u1ee3c:", labelStyle);
            titleLabel.setAlignment(8);
            currencyLabel = new Label("C\u01b0\u1ee3c:", labelStyle);
            currencyLabel.setAlignment(8);
            stakeLabel = new Label("", labelStyle);
            stakeLabel.setAlignment(8);
            tableLabel = new Label(" | B\u00e0n:", labelStyle);
            tableLabel.setAlignment(8);
            tableNumberLabel = new Label("", labelStyle);
            tableNumberLabel.setAlignment(8);
            infoTable.add(titleLabel).padLeft(3.0F);
            infoTable.add(new Label("|", labelStyle)).padLeft(3.0F);
            infoTable.add(currencyLabel).padLeft(3.0F);
            infoTable.add(stakeLabel).padLeft(3.0F).left();
            infoTable.add(tableLabel).padLeft(3.0F);
            infoTable.add(tableNumberLabel).left().padLeft(3.0F);
            infoTable.setSize(204.0F, 48.0F);
            infoTable.setPosition(60.0F, stage.getHeight() - infoTable.getHeight());
            // Children are drawn in the order they are added. The background comes first and the
            // start countdown last, and the local seat is added after the result banner, so it
            // draws above it.
            tableGroup.addActor(backgroundImage);
            tableGroup.addActor(table);
            tableGroup.addActor(seatTop);
            tableGroup.addActor(seatRight);
            tableGroup.addActor(seatBottom);
            tableGroup.addActor(seatLeft);
            tableGroup.addActor(seatLowerLeft);
            tableGroup.addActor(potBar);
            tableGroup.addActor(centerEffect);
            tableGroup.addActor(resultBanner);
            tableGroup.addActor(dealerSeat);
            tableGroup.addActor(infoTable);
            tableGroup.addActor(placeholderImage);
            tableGroup.addActor(startCountdown);
            // A full reset runs before loaded is set, so the first entry ends in the same state as
            // every later one.
            resetTable();
            loaded = true;
            SoundPlayer.getInstance().playChangeScreenSound();
        }
    }

    // Nạp danh sách câu chat nhanh của game Liêng
    private void loadQuickMessages(ChatDialog chatPanel) {
        // Looks up the lobby game state, which holds quick messages grouped by game id.
        game.client.a.services.lobby.GameState profileState = context.get(ServiceRegistry.class).find(game.client.a.services.lobby.GameState.class);
        if (profileState != null && profileState.getMessages() != null) {
            MessageBatch configs = profileState.getMessages();
            if (configs != null && configs.getMessages() != null && configs.getMessages().size() > 0) {
                Iterator<GameMessage> iterator = configs.getMessages().iterator();
                List<String> list;
                // Takes the list from the first entry whose game id matches LIENG. If no entry
                // matches, list stays null and null is passed to showMessages. When the batch is
                // missing or empty, showMessages is not called and the dialog keeps what it
                // already showed.
                while (true) {
                    if (!iterator.hasNext()) {
                        list = null;
                        break;
                    }
                    GameMessage entry = iterator.next();
                    if (entry.getGameId() != null && entry.getGameId().intValue() == GameType.LIENG.getId()) {
                        list = entry.getMessages();
                        break;
                    }
                }
                chatPanel.showMessages(list);
                return;
            }
        }
    }

    @Override
    public boolean isActive() {
        return loaded;
    }

    protected int getBaseBet() {
        // Base bet from the last snapshot, narrowed to int, or 0 before any snapshot has arrived.
        return tableInfo != null ? tableInfo.getBet().intValue() : 0;
    }

    @Override
    public List<Message> processMessages(List<Message> messages) {
        List<Message> remaining;
        // Messages are handled in list order. A branch that ends in continue consumes its message.
        // The later checks have no continue, so a message that matches several of them runs every
        // matching branch. Returning an empty list tells the caller the whole batch was handled
        // here.
        for (Message message : messages) {
            // TableBetEvent is forwarded with the base bet and potTotal, and the message still
            // goes on through the checks below.
            if (message instanceof TableBetEvent) {
                EventDispatcher.dispatch(message, GameType.LIENG, (long) getBaseBet(), potTotal);
            }
            // Table messages are routed first. A BaseMessage matching none of these falls through
            // to the general checks.
            if (message instanceof BaseMessage) {
                if (message instanceof WinInfo) {
                    onRaise((WinInfo) message);
                    continue;
                }
                if (message instanceof PotInfo) {
                    onCall((PotInfo) message);
                    continue;
                }
                if (message instanceof BetInfo) {
                    onFold((BetInfo) message);
                    continue;
                }
                if (message instanceof RoomPlayersEvent) {
                    onDeal((RoomPlayersEvent) message);
                    continue;
                }
                if (message instanceof PlayerUpdate) {
                    onGameResult((PlayerUpdate) message);
                    continue;
                }
                if (message instanceof PlayerRemoval) {
                    onNewRound((PlayerRemoval) message);
                    continue;
                }
            }
            if (message instanceof GameCancelStartEvent) {
                onWaiting((GameCancelStartEvent) message);
                continue;
            }
            if (message instanceof GameStartedEvent) {
                onPlaying((GameStartedEvent) message);
                continue;
            }
            if (message instanceof GameStartEvent) {
                onStarting((GameStartEvent) message);
                continue;
            }
            if (message instanceof RoomSnapshot) {
                onSnapshot((RoomSnapshot) message);
                continue;
            }
            if (message instanceof NewUserEnterEvent) {
                onPlayerJoin((NewUserEnterEvent) message);
                continue;
            }
            if (message instanceof NewRoomOwnerEvent) {
                onHostChange((NewRoomOwnerEvent) message);
                continue;
            }
            if (message instanceof UserKickEvent) {
                onPlayerReady((UserKickEvent) message);
                continue;
            }
            if (message instanceof UserSeatEvent) {
                onCancelReady((UserSeatEvent) message);
                continue;
            }
            if (message instanceof GameUserContinueEvent) {
                onNotice((GameUserContinueEvent) message);
                continue;
            }
            if (message instanceof ObjectListEvent) {
                onRoomUpdate((ObjectListEvent) message);
                continue;
            }
            if (message instanceof LeaderboardEvent) {
                onBalanceUpdate((LeaderboardEvent) message);
                continue;
            }
            if (message instanceof UserLeaveEvent) {
                // A non-empty result means the seat that left is the local one. The spinner is
                // hidden, the screen changes to HomeScreen, and the rest of the batch, from this
                // message on, is returned unhandled.
                remaining = onPlayerLeave((UserLeaveEvent) message, messages);
                if (!remaining.isEmpty()) {
                    loadingSpinner.hide();
                    machine.changeState(context.get(HomeScreen.class));
                    return remaining;
                }
                continue;
            }
            if (message instanceof NoopEvent) {
                loadingSpinner.hide();
                machine.changeState(context.get(HomeScreen.class));
                // Returns the unprocessed tail, starting with this message, so the caller can hand
                // it to the table list. Messages before it have already been applied here.
                remaining = messages.subList(messages.indexOf(message), messages.size());
                return remaining;
            }
            // An error with both a name and a count goes to onError, which reacts only to code 2.
            // An error with a name but no count becomes a three-second toast.
            if (message instanceof UserInfoEvent) {
                loadingSpinner.hide();
                UserInfoEvent error = (UserInfoEvent) message;
                if (error.getName() != null) {
                    if (error.getCount() != null) {
                        onError(error.getName(), error.getCount().intValue());
                    } else {
                        showToast(error.getName());
                    }
                }
            }
            // This branch and the EmptyEvent branch below both show the disconnect dialog, which
            // first resets the registry.
            if (message instanceof StatusHolder) {
                showDisconnectDialog();
            }
            if (message instanceof LabelEvent) {
                loadingSpinner.hide();
                LabelEvent alert = (LabelEvent) message;
                if (alert.getLabel() != null) {
                    dialogs.showInfo(getStage(), Arrays.asList(new String[]{alert.getLabel()}));
                }
            }
            if (message instanceof JarExplodedEvent) {
                // The jar value is stored as the player state's count and the state is registered
                // again, so registry listeners see it. The reward dialog is then filled with the
                // username and gold and centered on the stage.
                room.setCount(((JarExplodedEvent) message).getJar());
                playerData.register(PlayerState.class, room);
                rewardDialog.setInfo(((JarExplodedEvent) message).getUsername(), "--", ((JarExplodedEvent) message).getGold().intValue());
                rewardDialog.setPosition((stage.getWidth() - rewardDialog.getWidth()) / 2.0F, (stage.getHeight() - rewardDialog.getHeight()) / 2.0F);
                rewardDialog.show(stage);
            }
            if (message instanceof IdNameEvent) {
                IdNameEvent chat = (IdNameEvent) message;
                // findSeat matches seat indexes, so the value read as the user id is compared with
                // each mapped seat's index. A chat whose value matches no seat is dropped, and no
                // sound plays.
                BaseSeatView sender = findSeat(chat.getUserId().intValue());
                if (sender != null) {
                    String username = sender.getResult().getKey();
                    // For a key that contains fb and has a channel set, the chat shows the
                    // channel, which assignSeat fills from the display name. Otherwise it shows
                    // the key itself.
                    String displayName = sender.getResult().getKey().contains("fb") && sender.getResult().getChannel() != null ? sender.getResult().getChannel() : username;
                    // Emote messages carry a number after the ten-character marker. For
                    // @emo_royal7 the substring from index 10 is 7, so emote 7 plays. A suffix
                    // that fails to parse leaves emote 0. An emote never reaches the speech bubble
                    // or the chat dialog.
                    if (chat.getNickname().contains("@emo_royal")) {
                        int emote = 0;
                        try {
                            emote = Integer.parseInt(chat.getNickname().substring(10, chat.getNickname().length()));
                        } catch (Exception ignored) {}
                        sender.getModel().playEmote(emote);
                    } else {
                        sender.setTitle(chat.getNickname());
                        context.get(ChatDialog.class).addMessage(displayName, chat.getNickname());
                    }
                    SoundPlayer.getInstance().playChatSound();
                }
            }
            if (message instanceof FlagEvent) {
                // Logs in again with the method saved under LoginPrefs. Play-now and password
                // logins each show the spinner with argument 5 first, the password login using the
                // stored user and password. Any other method does nothing, and every path moves on
                // to the next message.
                Preferences preferences = Gdx.app.getPreferences("LoginPrefs");
                if (preferences != null) {
                    Integer type = preferences.getInteger("type");
                    String user = preferences.getString("user");
                    String pass = preferences.getString("pass");
                    AuthMethod loginType = AuthMethod.fromCode(type.intValue());
                    switch (loginType) {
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
            if (message instanceof EmptyEvent) {
                showDisconnectDialog();
            }
            if (message instanceof ValueEvent) {
                handleServerStatus(message);
            }
        }
        remaining = Collections.emptyList();
        return remaining;
    }

    /**
     * Only a status value of 3, and only while the lobby screen is not paused, closes popups and
     * shows the disconnect dialog. Any other value is ignored.
     */
    private void handleServerStatus(Message message) {
        if (((ValueEvent) message).getValue().intValue() == 3 && !context.get(LobbyScreen.class).paused) {
            closePopups();
            showDisconnectDialog();
        }
    }

    private void closePopups() {
        // Loops over a copy of the stage's actors, so removing actors inside the loop is harmless.
        // SicBo panels are removed and the table is left. Dialogs, the chat dialog and bet panels
        // are removed. Chip stacks stay on stage with their chips cleared, and any other actor is
        // left as it is.
        for (Actor actor : context.get(Stage.class).getActors().toArray()) {
            if (actor instanceof SicBoPanel) {
                actor.remove();
                context.get(GameActions.class).leaveTable();
                continue;
            }
            if (!(actor instanceof Dialog) && !(actor instanceof ChatDialog)
                    && !(actor instanceof BetPanel)) {
                if (actor instanceof ChipStack) {
                    ((ChipStack) actor).clearChips();
                }
                continue;
            }
            actor.remove();
        }
    }

    private void showDisconnectDialog() {
        // Clears all player data before leaving for the login screen, so the dialog choices start
        // from an empty registry.
        playerData.reset();
        // The screen switches to login before the dialog is shown on this screen's stage. The two
        // choices run CloseTask or ReconnectTask.
        machine.changeState(context.get(LoginScreen.class));
        Map<String, Runnable> actions = new HashMap<>();
        actions.put("Tho\u00e1t", new CloseTask(this));
        actions.put("\u0110\u1ed3ng \u00fd", new ReconnectTask(this));
        dialogs.showChoice(stage, "M\u1ea4T K\u1ebeT N\u1ed0I",
                Arrays.asList(new String[]{"B\u1ea1n b\u1ecb m\u1ea5t k\u1ebft n\u1ed1i. B\u1ea1n c\u00f3 mu\u1ed1n k\u1ebft n\u1ed1i l\u1ea1i ?"}),
                actions);
    }

    private void onRaise(WinInfo message) {
        // Treats a WinInfo as a raise. The acting seat doubles by the amount, which becomes both
        // currentBet and roundStake and is added to that seat's total. The pot bar is then
        // recomputed as the sum of getTotalBet over all mapped seats, not incremented.
        boolean denied = false;
        SoundPlayer.getInstance().playChipSound();
        hideChipEffects();
        findSeatByUserId(message.getUserId().intValue()).onDouble(message.getAmount());
        currentBet = message.getAmount();
        roundStake = message.getAmount();
        findSeatByUserId(message.getUserId().intValue()).addBet((int) roundStake);
        int total = 0;
        for (BaseSeatView seat : seatsByName.values()) {
            total = seat.getTotalBet() + total;
        }
        potBar.setAmount(total);
        // position names the seat whose turn comes next, and its timer starts with the configured
        // betting seconds. When that seat is local, the amount joins potTotal. The buttons are
        // enabled only if the balance in the room currency covers currentBet and active is not
        // false. For example, currentBet 500 against 300 coins in a coin room disables them, while
        // 800 with active null enables them.
        if (message.getPosition() != null) {
            findSeat(message.getPosition().intValue()).showSeat(tableConfig.getBettingSeconds());
            if (message.getPosition().intValue() == dealerSeat.getSeatIndex()) {
                potTotal += message.getAmount();
                boolean allowed = message.getActive() != null ? message.getActive().booleanValue() : true;
                boolean canAct = (playerData.find(RoomInfo.class).getCurrencyType().intValue() == CurrencyType.COIN.getValue()
                        ? findSeat(message.getPosition().intValue()).getResult().getToken().getCoin() : findSeat(message.getPosition().intValue()).getResult().getToken().getGold()).longValue() >= currentBet ? allowed : denied;
                findSeat(message.getPosition().intValue()).setButtonsEnabled(canAct);
                updateRaiseOptions(currentBet);
            }
        }
    }

    private void onCall(PotInfo message) {
        boolean denied = false;
        SoundPlayer.getInstance().playChipSound();
        hideChipEffects();
        int amount;
        // A call that carries an amount uses it. Otherwise the amount is roundStake, capped at the
        // caller's balance in the room currency.
        if (message.getAmount() != null) {
            findSeatByUserId(message.getUserId().intValue()).onHit((int) message.getAmount().longValue());
            amount = message.getAmount().intValue();
        } else {
            Long balance;
            if (playerData.find(RoomInfo.class).getCurrencyType().intValue() == CurrencyType.COIN.getValue()) {
                balance = findSeatByUserId(message.getUserId().intValue()).getResult().getToken().getCoin();
            } else {
                balance = findSeatByUserId(message.getUserId().intValue()).getResult().getToken().getGold();
            }
            // Không đủ tiền thì theo bằng toàn bộ số dư
            if (balance < roundStake) {
                // For example, roundStake 1000 with a balance of 600 records a call of 600, and a
                // balance of 1500 records a call of 1000.
                findSeatByUserId(message.getUserId().intValue()).onHit(balance.intValue());
                amount = balance.intValue();
            } else {
                findSeatByUserId(message.getUserId().intValue()).onHit((int) roundStake);
                amount = (int) roundStake;
            }
        }
        // The amount is added to the caller's total, and the pot bar is recomputed from all mapped
        // seats, as in onRaise.
        findSeatByUserId(message.getUserId().intValue()).addBet(amount);
        int total = 0;
        for (BaseSeatView seat : seatsByName.values()) {
            total = seat.getTotalBet() + total;
        }
        potBar.setAmount(total);
        if (message.getPosition() != null) {
            findSeat(message.getPosition().intValue()).showSeat(tableConfig.getBettingSeconds());
            // Turn handling matches onRaise: the call amount joins potTotal only when the next
            // turn is local, and the local buttons follow the same balance and active rule.
            if (message.getPosition().intValue() == dealerSeat.getSeatIndex()) {
                potTotal += amount;
                boolean allowed = message.getActive() != null ? message.getActive().booleanValue() : true;
                boolean canAct = (playerData.find(RoomInfo.class).getCurrencyType().intValue() == CurrencyType.COIN.getValue()
                        ? findSeat(message.getPosition().intValue()).getResult().getToken().getCoin() : findSeat(message.getPosition().intValue()).getResult().getToken().getGold()).longValue() >= currentBet ? allowed : denied;
                findSeat(message.getPosition().intValue()).setButtonsEnabled(canAct);
                updateRaiseOptions(currentBet);
            }
        }
    }

    private void onFold(BetInfo message) {
        // BetInfo is applied through onSplit with its amount. Unlike the raise and call paths,
        // there is no chip sound, no change to the seat's total and no pot recompute.
        hideChipEffects();
        findSeatByUserId(message.getUserId().intValue()).onSplit(message.getAmount());
        if (message.getPosition() != null) {
            findSeat(message.getPosition().intValue()).showSeat(tableConfig.getBettingSeconds());
            // Same local-turn rule as the other actions, written here as a balance below
            // currentBet forcing false.
            if (message.getPosition().intValue() == dealerSeat.getSeatIndex()) {
                boolean allowed = message.getActive() != null ? message.getActive().booleanValue() : true;
                boolean canAct = (playerData.find(RoomInfo.class).getCurrencyType().intValue() == CurrencyType.COIN.getValue()
                        ? findSeat(message.getPosition().intValue()).getResult().getToken().getCoin() : findSeat(message.getPosition().intValue()).getResult().getToken().getGold()).longValue() < currentBet ? false
                        : allowed;
                findSeat(message.getPosition().intValue()).setButtonsEnabled(canAct);
                updateRaiseOptions(currentBet);
            }
        }
    }

    private void showToast(String text) {
        toasts.show(text, 3.0F);
    }

    private void onError(String text, int code) {
        // Only code 2 opens a confirm dialog, whose accept runs ResumeTask. Any other code only
        // hides the spinner.
        loadingSpinner.hide();
        if (code == 2) {
            dialogs.showConfirm(getStage(), Arrays.asList(new String[]{"B\u1ea1n kh\u00f4ng \u0111\u1ee7 V\u00e0ng \u0111\u1ec3 ch\u01a1i ti\u1ebfp, B\u1ea1n c\u00f3 mu\u1ed1n n\u1ea1p th\u00eam V\u00e0ng ?"}),
                    new ResumeTask(this));
        }
    }

    protected void onBalanceUpdate(LeaderboardEvent message) {
        SoundPlayer.getInstance().playChipSound();
        // Each entry's slot is parsed as a user id to find the seat, and ids with no seat are
        // skipped. The finished flag is passed on to applyEvent.
        for (TimedEvent update : message.getEntries()) {
            BaseSeatView widget = findSeatByUserId(Integer.valueOf(update.getSlot()));
            if (widget != null) {
                widget.applyEvent(update, finished);
            }
            // For the local seat, the entry's start and end times, when present, update the player
            // state. The session token is rebuilt from those times and the entry's duration, and
            // the state is registered again so listeners see it.
            if (widget instanceof ButtonSeatView) {
                if (update.getStartTime() != null) {
                    room.updateStartTime(update.getStartTime(), update.getDuration());
                }
                if (update.getEndTime() != null) {
                    room.updateEndTime(update.getEndTime(), update.getDuration());
                }
                room.getSession().setToken(new EventEntry(room.getStartTime(), room.getEndTime(), update.getDuration()));
                playerData.register(PlayerState.class, room);
            }
        }
    }

    private void updateStatusBanner() {
        // While waiting, the start button and banner are removed first. Then the player whose
        // username equals the room detail copies their level and experience into the session. If
        // that player is ready and the local seat has the host flag, two or more players show the
        // start button, and fewer show the waiting banner.
        if (isWaiting()) {
            readyButton.remove();
            statusBanner.remove();
            startCountdown.setVisible(false);
            List<ItemListData> list = getPlayers();
            for (ItemListData player : list) {
                if (player.getUsername().equals(room.getDetail())) {
                    myInfo.setLevel(player.getLevel());
                    myInfo.setRank(player.getExperience());
                    Boolean ready = player.getReady();
                    if (ready != null && ready && dealerSeat.isOwner()) {
                        if (list.size() >= 2) {
                            tableGroup.addActor(readyButton);
                            statusBanner.remove();
                            return;
                        }
                        // Each banner image is sized to its region before showStatusBanner, which
                        // centers the banner using its current size.
                        statusBanner.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().waitingForPlayers));
                        statusBanner.setSize(TaiXiuTextures.getInstance().waitingForPlayers.getRegionWidth(), TaiXiuTextures.getInstance().waitingForPlayers.getRegionHeight());
                        showStatusBanner();
                        readyButton.remove();
                        return;
                    }
                }
            }
            // In every other waiting case the banner depends only on whether a host is known: a
            // non-empty myName shows the ready text, and an empty one shows the waiting image.
            if (!myName.equalsIgnoreCase("")) {
                statusBanner.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().readyText));
                statusBanner.setSize(TaiXiuTextures.getInstance().readyText.getRegionWidth(), TaiXiuTextures.getInstance().readyText.getRegionHeight());
                showStatusBanner();
            } else {
                statusBanner.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().waitingForPlayers));
                statusBanner.setSize(TaiXiuTextures.getInstance().waitingForPlayers.getRegionWidth(), TaiXiuTextures.getInstance().waitingForPlayers.getRegionHeight());
                showStatusBanner();
            }
            readyButton.remove();
            return;
        }
        // Outside waiting: STARTING shows the starting banner and a countdown from the configured
        // start seconds. A user with no seat sees the spectating banner. A seated user in any
        // other phase has the button, banner and countdown hidden.
        if (state == RoomState.STARTING) {
            statusBanner.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().gameStarting));
            statusBanner.setSize(TaiXiuTextures.getInstance().gameStarting.getRegionWidth(), TaiXiuTextures.getInstance().gameStarting.getRegionHeight());
            showStatusBanner();
            hideResult();
            startCountdown.setCountdown(playerData.find(GameConfig.class).getStartGameCountdownSeconds());
            startCountdown.setVisible(true);
        } else if (mySeatPlayer == null) {
            statusBanner.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().spectating));
            statusBanner.setSize(TaiXiuTextures.getInstance().spectating.getRegionWidth(), TaiXiuTextures.getInstance().spectating.getRegionHeight());
            showStatusBanner();
        } else {
            readyButton.remove();
            statusBanner.remove();
            startCountdown.setVisible(false);
        }
    }

    private void onStarting(GameStartEvent message) {
        // GameStartEvent moves the room to STARTING and brings up the countdown banner.
        state = RoomState.STARTING;
        updateStatusBanner();
    }

    private void onPlaying(GameStartedEvent message) {
        // GameStartedEvent marks the room as playing. For a seated user the banner and countdown
        // are then hidden.
        state = RoomState.PLAYING;
        updateStatusBanner();
    }

    private void onWaiting(GameCancelStartEvent message) {
        // GameCancelStartEvent returns the room to WAITING, which brings back the ready or waiting
        // banner.
        state = RoomState.WAITING;
        updateStatusBanner();
    }

    private void onGameResult(PlayerUpdate message) {
        // Marks the game as finished. EventEntry updates that arrive afterwards are passed this flag.
        finished = true;
        SoundPlayer.getInstance().playWinSound();
        // ENDED makes later layout passes show every seat again, since only PLAYING hides seats
        // that have no player.
        state = RoomState.ENDED;
        // With a player list, every listed seat shows its cards. onRoundEnd runs only when the
        // seat lacks the host flag and the player's username equals myName. Without a list, every
        // player's seat that lacks the host flag gets onRoundEnd when the config is enabled.
        if (message.getPlayers() != null && message.getPlayers().size() > 0) {
            for (ItemListData player : message.getPlayers()) {
                BaseSeatView seat = findSeat(player.getSeat().intValue());
                if (seat != null && !seat.isOwner() && myName.equalsIgnoreCase(player.getUsername())) {
                    seat.onRoundEnd();
                }
                if (seat != null) {
                    seat.revealCards(player.getCards());
                }
            }
        } else {
            for (ItemListData player : players) {
                BaseSeatView seat = findSeat(player.getSeat().intValue());
                if (!seat.isOwner() && tableConfig.isEnabled()) {
                    seat.onRoundEnd();
                }
            }
        }
        // The local seat has its own check, which also requires it to be visible.
        if (dealerSeat.isVisible() && !dealerSeat.isOwner() && tableConfig.isEnabled()) {
            dealerSeat.onRoundEnd();
        }
        hideChipEffects();
        hideResult();
        // The end banner sweeps for the configured round seconds. hideResult runs first so the
        // banner's earlier actions are cleared before the new sweep starts.
        showResult("K\u1ebft th\u00fac\nv\u00e1n", tableConfig.getRoundSeconds());
        incrementGamesPlayed();
    }

    /**
     * Adds one to the card statistics total, starting at 1 when the total is null, and registers
     * the lobby game state again so listeners see the new count. A total of 41 becomes 42. Nothing
     * happens when the state has no card statistics. The lookup itself is dereferenced, so the
     * lobby game state must be registered.
     */
    private void incrementGamesPlayed() {
        if (playerData.find(game.client.a.services.lobby.GameState.class).getCards() != null) {
            CardBundle statistics = playerData.find(game.client.a.services.lobby.GameState.class).getCards();
            if (statistics.getTotal() != null) {
                statistics.setTotal(Integer.valueOf(statistics.getTotal().intValue() + 1));
            } else {
                statistics.setTotal(Integer.valueOf(1));
            }
            game.client.a.services.lobby.GameState profileState = playerData.find(game.client.a.services.lobby.GameState.class);
            profileState.setCards(statistics);
            playerData.register(game.client.a.services.lobby.GameState.class, profileState);
        }
    }

    private void onDeal(RoomPlayersEvent message) {
        // PLAYING is set first, so the loop below hides seats that have no player before every
        // seat is reset.
        state = RoomState.PLAYING;
        SoundPlayer.getInstance().playDeal3Sound();
        if (state == RoomState.PLAYING) {
            for (BaseSeatView seat : seats) {
                if (seat.getResult() == null) {
                    seat.setVisible(false);
                }
                seat.reset();
            }
        }
        // The local seat's selection and buttons are cleared before the deal is applied. Only the
        // seat named by the message is enabled again at the end.
        dealerSeat.removeSelection();
        dealerSeat.clearButtons();
        hideResult();
        hideChipEffects();
        updateStatusBanner();
        List<BaseSeatView> seated = getSeatedViews();
        ArrayList cards = new ArrayList<>(message.getPlayers());
        // Each seated view is reset and cleared, then charged the base bet. The charge comes after
        // the reset so the ante survives it. Local touch is disabled once per seat, which has the
        // same effect as disabling it once.
        for (BaseSeatView seat : seated) {
            seat.reset();
            seat.clearState();
            if (dealerSeat != null) {
                dealerSeat.disableTouch();
            }
            // Each seated view gets an ApplyStateTask sharing the same copied card list. With a
            // delay of 0 they all run on the next act.
            seat.addAction(Actions.delay(0 * 0.3F, Actions.run(new ApplyStateTask(this, seat, cards))));
            seat.addBet(getBaseBet());
        }
        // The pot starts as the ante of every seated view. For example, four seated views at a
        // base bet of 1000 give 4000.
        totalStake = seated.size() * getBaseBet();
        potBar.setVisible(true);
        potBar.setAmount(totalStake);
        // The seat the server sends with the deal (its one number, read as timeLeft) starts the turn
        // and is allowed to act.
        findSeat(message.getTimeLeft()).showSeat(tableConfig.getBettingSeconds());
        findSeat(message.getTimeLeft()).setButtonsEnabled(true);
    }

    /**
     * Seat index -1 marks a view that arrangeSeats left empty, so the result holds only views with
     * a player, in the order of seats.
     */
    private List<BaseSeatView> getSeatedViews() {
        List<BaseSeatView> list = new ArrayList<>();
        for (BaseSeatView seat : seats) {
            if (seat.getSeatIndex() != -1) {
                list.add(seat);
            }
        }
        return list;
    }

    void updateRaiseOptions(int amount) {
        // The raise range offered to the local seat is the base bet up to twenty times the base
        // bet, whatever the argument. For example, a base bet of 500 offers 500 and 10000.
        int max = getBaseBet() * 20;
        List options = Arrays.asList(new Integer[]{getBaseBet(), max});
        dealerSeat.onSelectCards(options);
    }

    private void onPlayerJoin(NewUserEnterEvent message) {
        // Joins are applied only while waiting or starting. In any other phase the new user is not
        // added, and appears only once a later snapshot or new round lists them. The host's entry
        // is marked ready before the table is laid out.
        switch (state) {
            case WAITING:
            case STARTING:
                {
                    players.add(message.getUser());
                    for (ItemListData player : players) {
                        if (myName != null && myName.equalsIgnoreCase(player.getUsername())) {
                            player.setReady(Boolean.valueOf(true));
                        }
                    }
                    arrangeSeats();
                    updateStatusBanner();
                    break;
                }
            default:
                break;
        }
    }

    private void onHostChange(NewRoomOwnerEvent message) {
        // The owner id is compared with seat numbers, so myName becomes the username at that seat.
        // If no seat matches, the previous host name stays.
        for (ItemListData player : players) {
            if (player.getSeat().intValue() == message.getOwnerId()) {
                myName = player.getUsername();
            }
        }
        // The new host's seat gets the host flag and their entry is marked ready before the table
        // is laid out again. arrangeSeats also recomputes host flags from myName.
        for (ItemListData player : players) {
            if (!myName.equalsIgnoreCase(player.getUsername())) {
                continue;
            }
            findSeatByName(myName).setOwner(true);
            player.setReady(Boolean.valueOf(true));
            arrangeSeats();
            updateStatusBanner();
            break;
        }
    }

    private List<Message> onPlayerLeave(UserLeaveEvent message, List<Message> messages) {
        // When the seat that left is the local seat, the rest of the batch from this message on is
        // returned and the caller leaves for HomeScreen. Otherwise, while waiting, starting or
        // restarting, the first player at the same seat is removed and the table is laid out
        // again. In other phases the seat stays until the next snapshot or new round.
        ItemListData player = message.getUser();
        BaseSeatView mySeat = findSeatByName(myInfo.getKey());
        List<Message> remaining;
        if (mySeat != null && mySeat.getSeatIndex() == player.getSeat().intValue()) {
            remaining = messages.subList(messages.indexOf(message), messages.size());
        } else {
            switch (state) {
                case WAITING:
                case STARTING:
                case RESTARTING:
                    {
                        Iterator<ItemListData> iterator = players.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().getSeat() == player.getSeat()) {
                                iterator.remove();
                                break;
                            }
                        }
                        arrangeSeats();
                        updateStatusBanner();
                        break;
                    }
                default:
                    break;
            }
            remaining = Collections.emptyList();
        }
        return remaining;
    }

    private void onPlayerReady(UserKickEvent message) {
        // UserKickEvent is handled here. A seat at the user's seat number that lacks the host flag
        // gets onTurnStart, and every player entry at that seat is marked ready. A message with no
        // seat number changes nothing.
        Integer seatNumber = message.getUser().getSeat();
        if (seatNumber != null) {
            BaseSeatView seat = findSeat(seatNumber.intValue());
            if (seat != null && !seat.isOwner()) {
                seat.onTurnStart();
            }
            for (ItemListData player : players) {
                if (player.getSeat().intValue() == seatNumber.intValue()) {
                    player.setReady(true);
                }
            }
        }
    }

    private void onNotice(GameUserContinueEvent message) {
        // GameUserContinueEvent only calls onTimeout on the local seat.
        dealerSeat.onTimeout();
    }

    private void onCancelReady(UserSeatEvent message) {
        // UserSeatEvent calls onTurnEnd on the seat with the user's seat number, when that seat is
        // mapped.
        Integer seatNumber = message.getUser().getSeat();
        if (seatNumber != null) {
            BaseSeatView seat = findSeat(seatNumber.intValue());
            if (seat != null) {
                seat.onTurnEnd();
            }
        }
    }

    private void onRoomUpdate(ObjectListEvent message) {}

    private void onNewRound(PlayerRemoval message) {
        // PlayerRemoval starts a new round. The reward dialog is taken down, the room returns to
        // WAITING, the players list is replaced and all bet counters are zeroed before the seats
        // are reset and laid out again. The host is marked ready again.
        finished = false;
        rewardDialog.remove();
        state = RoomState.WAITING;
        // Mapped seats are reset here, and all six are reset again by resetSeats, so unmapped
        // views are reset as well.
        for (BaseSeatView seat : seatsByName.values()) {
            seat.reset();
        }
        players.clear();
        players.addAll(message.getPlayers());
        for (ItemListData player : players) {
            if (myName != null && myName.equalsIgnoreCase(player.getUsername())) {
                player.setReady(Boolean.valueOf(true));
            }
        }
        potTotal = 0L;
        currentBet = 0;
        roundStake = 0L;
        totalStake = 0;
        resetSeats();
        arrangeSeats();
        hideResult();
        potBar.setVisible(false);
        centerEffect.clearChips();
        hideChipEffects();
        resetSeatTimers();
        updateStatusBanner();
    }

    /**
     * Walks the actor tree depth first. Groups are descended into, and only non-group actors have
     * their own actions cleared.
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
     * Puts the table into its empty state: actions stopped, state ENDED, players and counters
     * cleared, seats laid out with no players, and the pot bar emptied and hidden. With no
     * players, arrangeSeats finds no local player, so updateStatusBanner ends on the spectating
     * banner.
     */
    private void resetTable() {
        context.get(ChatDialog.class).buildUi();
        clearActions(stage.getActors());
        state = RoomState.ENDED;
        for (BaseSeatView seat : seatsByName.values()) {
            seat.reset();
        }
        players.clear();
        potTotal = 0L;
        currentBet = 0;
        roundStake = 0L;
        totalStake = 0;
        resetSeats();
        arrangeSeats();
        hideResult();
        potBar.clearAmount();
        potBar.setVisible(false);
        centerEffect.clearChips();
        finished = false;
        hideChipEffects();
        resetSeatTimers();
        updateStatusBanner();
    }

    private void onSnapshot(RoomSnapshot message) {
        // A snapshot replaces the room state, table info and players all at once. The player at
        // the owner seat becomes myName, and that player is marked ready.
        state = message.getState();
        tableInfo = message.getTimer();
        Integer hostSeat = tableInfo.getOwnerSeat();
        // updateTableInfo dereferences the bet, so a snapshot must carry one.
        updateTableInfo(tableInfo.getBet());
        players.clear();
        players.addAll(message.getPlayers());
        for (ItemListData player : players) {
            if (hostSeat != null && player.getSeat() == hostSeat) {
                myName = player.getUsername();
            }
            if (myName != null && myName.equalsIgnoreCase(player.getUsername())) {
                player.setReady(Boolean.valueOf(true));
            }
        }
        resetSeats();
        arrangeSeats();
        hideResult();
        switch (state) {
            case WAITING:
            case STARTING:
                updateStatusBanner();
                break;
            case PLAYING:
            case ENDED:
            case RESTARTING:
                // For a game in progress, the Blinds value is used as a seat and a time: the seat
                // numbered by its small-blind field starts its timer, with the big-blind field as
                // the duration.
                if (message.getBlinds() != null) {
                    Blinds turn = message.getBlinds();
                    findSeat(turn.getSmallBlind().intValue()).showSeat(turn.getBigBlind());
                }
                if (message.getSeats() != null) {
                    // Each SeatInfo replays that seat's last action from its chip code, passing
                    // the value read by getUserId as the amount. A missing or other code replays
                    // no action, but the seat is still charged the base bet and shown its cards.
                    for (SeatInfo bet : message.getSeats()) {
                        // 1: tố, 2: theo, 4: úp bỏ
                        if (bet.getChips() != null && bet.getChips().intValue() == 1) {
                            findSeat(bet.getIndex()).onDouble((int) bet.getUserId().longValue());
                        } else if (bet.getChips() != null && bet.getChips().intValue() == 2) {
                            findSeat(bet.getIndex()).onHit((int) bet.getUserId().longValue());
                        } else if (bet.getChips() != null && bet.getChips().intValue() == 4) {
                            findSeat(bet.getIndex()).onSplit((int) bet.getUserId().longValue());
                        }
                        findSeat(bet.getIndex()).onBetPlaced(getBaseBet());
                        // The pot is recomputed on every pass as the number of listed seats times
                        // the base bet. For example, three listed seats at a base bet of 200 give
                        // 600.
                        totalStake = message.getSeats().size() * getBaseBet();
                        potBar.setVisible(true);
                        potBar.setAmount(totalStake);
                        findSeat(bet.getIndex()).onReveal((List) bet.getCards());
                    }
                }
                break;
            default:
                break;
        }
        // Runs for every state, so waiting and starting snapshots update the banner twice.
        updateStatusBanner();
    }

    /**
     * Resets all six views, including those not in the maps.
     */
    private void resetSeats() {
        for (BaseSeatView seat : seats) {
            seat.reset();
        }
    }

    // Sắp xếp người chơi vào các ghế hiển thị quanh bàn
    private void arrangeSeats() {
        // After sorting, index is the local player's position in the list, or the list size when
        // the session key matches nobody.
        Collections.sort(this.players, playerOrder);
        mySeatPlayer = null;
        int index = 0;
        for (ItemListData player : this.players) {
            if (player.getUsername().equals(myInfo.getKey())) {
                mySeatPlayer = player;
                break;
            }
            index++;
        }
        // During play, a view with no result stays hidden. This check reads each view's previous
        // result, before the maps and results are cleared below.
        for (BaseSeatView seat : seats) {
            if (state == RoomState.PLAYING && seat.getResult() == null) {
                seat.setVisible(false);
                continue;
            }
            seat.setVisible(true);
        }
        // Every view is emptied: index -1, no result, and a reset. The bottom and local views
        // start hidden, and only views assigned below go into the maps.
        seatsByName.clear();
        seatsById.clear();
        seatTop.setSeatIndex(-1);
        seatRight.setSeatIndex(-1);
        seatBottom.setSeatIndex(-1);
        seatLeft.setSeatIndex(-1);
        seatLowerLeft.setSeatIndex(-1);
        dealerSeat.setSeatIndex(-1);
        seatTop.setResult((Session) null);
        seatRight.setResult((Session) null);
        seatBottom.setResult((Session) null);
        seatLeft.setResult((Session) null);
        seatLowerLeft.setResult((Session) null);
        dealerSeat.setResult((Session) null);
        seatBottom.setVisible(false);
        dealerSeat.setVisible(false);
        seatTop.reset();
        seatRight.reset();
        seatBottom.reset();
        seatLeft.reset();
        seatLowerLeft.reset();
        dealerSeat.reset();
        // When the local user has a seat, the local view takes the session and room state. Other
        // players are placed starting just after the local player in sorted order, wrapping around
        // the list. The bottom view stays hidden.
        if (mySeatPlayer != null) {
            dealerSeat.setVisible(true);
            dealerSeat.setResult(myInfo);
            dealerSeat.setDetail(room);
            dealerSeat.getModel().setShown(true);
            dealerSeat.setSeatIndex(mySeatPlayer.getSeat().intValue());
            seatsByName.put(mySeatPlayer.getUsername(), dealerSeat);
            seatsById.put(mySeatPlayer.getUserId(), dealerSeat);
            // myName holds the host's username, so only the host's view gets the host flag; a view
            // that held another table's host loses it.
            dealerSeat.setOwner(myName != null && myName.equalsIgnoreCase(dealerSeat.getResult().getKey()));
            // While waiting, a local user without the host flag sees the split option when a host
            // is known. The host, or any user while no host is known, sees no buttons. A ready
            // local user without the host flag also gets onTurnStart.
            if (state == RoomState.WAITING) {
                if (!dealerSeat.isOwner() && !myName.equalsIgnoreCase("")) {
                    dealerSeat.showSplitOption();
                } else {
                    dealerSeat.clearButtons();
                }
                if (mySeatPlayer.isReady() && !dealerSeat.isOwner()) {
                    dealerSeat.onTurnStart();
                }
            }
            // For example, with four players and the local player at index 2, index becomes 3, so
            // player 3 goes right, player 0 lower-left and player 1 left. With one player, or with
            // six or more, nobody else is placed.
            switch (this.players.size()) {
                case 2:
                    {
                        index++;
                        assignSeat(this.players.get(index % 2), seatLowerLeft);
                        break;
                    }
                case 3:
                    {
                        index++;
                        assignSeat(this.players.get(index % 3), seatTop);
                        assignSeat(this.players.get((index + 1) % 3), seatLowerLeft);
                        break;
                    }
                case 4:
                    {
                        index++;
                        assignSeat(this.players.get(index % 4), seatRight);
                        int next = index + 1;
                        assignSeat(this.players.get(next % 4), seatLowerLeft);
                        assignSeat(this.players.get((next + 1) % 4), seatLeft);
                        break;
                    }
                case 5:
                    {
                        index++;
                        assignSeat(this.players.get(index % 5), seatRight);
                        int next = index + 1;
                        assignSeat(this.players.get(next % 5), seatTop);
                        int afterNext = next + 1;
                        assignSeat(this.players.get(afterNext % 5), seatLowerLeft);
                        assignSeat(this.players.get((afterNext + 1) % 5), seatLeft);
                        break;
                    }
                default:
                    break;
            }
        } else {
            // When the local user has no seat, the bottom view is shown and players fill fixed
            // views by count, in sorted order. The bottom view is used only when there are exactly
            // five players, and six or more place nobody.
            seatBottom.setVisible(true);
            seatBottom.getModel().setShown(true);
            Iterator<ItemListData> iterator = this.players.iterator();
            switch (this.players.size()) {
                case 1:
                    assignSeat(iterator.next(), seatLowerLeft);
                    break;
                case 2:
                    assignSeat(iterator.next(), seatRight);
                    assignSeat(iterator.next(), seatLeft);
                    break;
                case 3:
                    assignSeat(iterator.next(), seatLowerLeft);
                    assignSeat(iterator.next(), seatRight);
                    assignSeat(iterator.next(), seatLeft);
                    break;
                case 4:
                    assignSeat(iterator.next(), seatTop);
                    assignSeat(iterator.next(), seatRight);
                    assignSeat(iterator.next(), seatLeft);
                    assignSeat(iterator.next(), seatLowerLeft);
                    break;
                case 5:
                    assignSeat(iterator.next(), seatLowerLeft);
                    assignSeat(iterator.next(), seatTop);
                    assignSeat(iterator.next(), seatBottom);
                    assignSeat(iterator.next(), seatLeft);
                    assignSeat(iterator.next(), seatRight);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a fresh Session for the player from their username. The avatar goes into setUsername,
     * experience into rank and the display name into channel.
     */
    private void assignSeat(ItemListData player, BaseSeatView seat) {
        seat.setVisible(true);
        Session profile = new Session(player.getUsername());
        profile.setUsername(player.getAvatar());
        profile.setLevel(player.getLevel());
        profile.setRank(player.getExperience());
        profile.setChannel(player.getDisplayName());
        // A player with no chips value gets no token. For example, in a gold room 5000 chips
        // become gold 5000 and coin 0.
        if (player.getChips() != null) {
            // EventEntry takes gold first and coin second, as at the balance update. Chips go into
            // the slot for the room's currency and the other slot is 0.
            if (playerData.find(RoomInfo.class).getCurrencyType().intValue() == CurrencyType.GOLD.getValue()) {
                profile.setToken(new EventEntry(player.getChips(), Long.valueOf(0L), 0L));
            } else {
                profile.setToken(new EventEntry(Long.valueOf(0L), player.getChips(), 0L));
            }
        }
        seat.getModel().setShown(true);
        seat.setResult(profile);
        seat.setSeatIndex(player.getSeat());
        seat.setOwner(myName != null && myName.equalsIgnoreCase(seat.getResult().getKey()));
        seatsByName.put(player.getUsername(), seat);
        seatsById.put(player.getUserId(), seat);
        // Only while waiting does a ready seat without the host flag get onTurnStart when it is
        // placed.
        if (state == RoomState.WAITING && player.isReady() && !seat.isOwner()) {
            seat.onTurnStart();
        }
    }

    /**
     * Stops and resets the result banner and also hides the start countdown, so every caller that
     * hides the result clears the countdown too.
     */
    private void hideResult() {
        resultBanner.clearActions();
        resultBanner.reset();
        resultBanner.setVisible(false);
        startCountdown.setVisible(false);
    }

    /**
     * onGameResult passes the round seconds as delay. The banner is made visible after its sweep
     * starts.
     */
    private void showResult(String title, long delay) {
        resultBanner.setText(title);
        resultBanner.startSweep(delay);
        resultBanner.setVisible(true);
    }

    /**
     * Returns a value in [min, max], both ends included. For example, min 1 and max 6 give a range
     * of 5, then nextInt(6) plus 1, so 1 to 6. When max minus min overflows to a negative number
     * or equals Integer.MAX_VALUE, range plus one cannot be passed to nextInt, so whole-int draws
     * repeat until one falls inside the bounds.
     */
    int randomInRange(int min, int max, Random random) {
        if (min > max) {
            throw new IllegalArgumentException("min > max? [" + min + ", " + max + "].");
        }
        int range = max - min;
        int value;
        if (range >= 0 && range != Integer.MAX_VALUE) {
            range++;
            value = random.nextInt(range) + min;
        } else {
            do {
                value = random.nextInt();
            } while (value < min || value > max);
        }
        return value;
    }

    /**
     * Shows the player-state count in compact form and runs RandomRollTask every two seconds, with
     * no end. Without a count, the badge keeps its built value and gets no action. It is called
     * once, during the first build.
     */
    private void initLevelBadge() {
        if (levelBadge != null && playerData.find(PlayerState.class) != null && playerData.find(PlayerState.class).getCount() != null) {
            levelBadge.setValue(context.get(MoneyFormatter.class).formatCompact(playerData.find(PlayerState.class).getCount().intValue()));
            levelBadge.addAction(Actions.forever(Actions.delay(2.0F, Actions.run(new RandomRollTask(this)))));
        }
    }

    /**
     * Hides all six badges and stops and hides all six card views. Bet updates, deals, results and
     * round resets call it so no earlier effect stays on screen.
     */
    private void hideChipEffects() {
        for (CountdownLabel badge : betBadges) {
            badge.setVisible(false);
        }
        for (SweepImage cardView : cardViews) {
            cardView.stop();
            cardView.setVisible(false);
        }
    }

    /**
     * Stops the countdown of mapped seats only. Unmapped views keep theirs running.
     */
    private void resetSeatTimers() {
        for (BaseSeatView seat : seatsByName.values()) {
            seat.countdown.stop();
        }
    }

    /**
     * Clears the GL color buffer, advances all stage actions by the frame delta, then draws.
     */
    @Override
    public void render() {
        Gdx.graphics.getGL20().glClear(16384);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    protected boolean isWaiting() {
        return state == RoomState.WAITING;
    }

    /**
     * Returns the live list, not a copy, so callers see later changes.
     */
    protected List<ItemListData> getPlayers() {
        return players;
    }

    /**
     * Scans the mapped seats for the seat number and returns null when none matches. It is static,
     * so it reads the maps shared by all instances. Callers that dereference the result need that
     * seat number to be mapped.
     */
    public static BaseSeatView findSeat(int seatNumber) {
        for (BaseSeatView seat : seatsByName.values()) {
            if (seat.getSeatIndex() == seatNumber) {
                return seat;
            }
        }
        return null;
    }

    /**
     * Null for any name the last arrangeSeats did not map.
     */
    protected BaseSeatView findSeatByName(String username) {
        return seatsByName.get(username);
    }

    /**
     * Null for any id that is not mapped. The raise, call and fold handlers dereference the result
     * directly.
     */
    protected BaseSeatView findSeatByUserId(Integer userId) {
        return seatsById.get(userId);
    }

    public Stage getStage() {
        return stage;
    }

    /**
     * Starts at a 100 by 10 placeholder size. Each banner change sets the real image size before
     * showStatusBanner centers it again.
     */
    private void createStatusBanner() {
        statusBanner = new Image();
        statusBanner.setSize(100.0F, 10.0F);
        statusBanner.setPosition((getStage().getWidth() - statusBanner.getWidth()) / 2.0F, (getStage().getHeight() - statusBanner.getHeight()) / 2.0F - 5.0F);
    }

    /**
     * Centers the banner horizontally, 50 below the vertical center, and places the countdown 40
     * in from the banner's right edge and 8 below it. Adding the banner again moves it to the end
     * of the table's children, so it draws on top.
     */
    private void showStatusBanner() {
        statusBanner.setPosition((getStage().getWidth() - statusBanner.getWidth()) / 2.0F, (getStage().getHeight() - statusBanner.getHeight()) / 2.0F - 50.0F);
        startCountdown.setPosition(statusBanner.getX() + statusBanner.getWidth() - 40.0F, statusBanner.getY() - 8.0F);
        tableGroup.addActor(statusBanner);
    }

    /**
     * Uses the first frame of the start animation as the button's up image and centers the button
     * on the stage. Only updateStatusBanner adds it to the table.
     */
    private void createStartButton() {
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(TaiXiuTextures.getInstance().startButtonFrames.get(0));
        readyButton = new ImageButton(style);
        readyButton.setSize(122.0F, 58.0F);
        readyButton.setPosition((getStage().getWidth() - readyButton.getWidth()) / 2.0F, (getStage().getHeight() - readyButton.getHeight()) / 2.0F);
        readyButton.addListener(new TemporaryDisableListener(this));
    }

    /**
     * Fills the info strip from a snapshot: the base bet formatted as money, the table number and
     * the currency label. The pot bar, center effect and all six chip badges are tinted for coin
     * or gold from the room currency, and each player card gets that currency type.
     */
    private void updateTableInfo(Integer baseBet) {
        titleLabel.setText("LI\u00caNG");
        if (stakeLabel != null) {
            stakeLabel.setText(context.get(MoneyFormatter.class).formatMoney(baseBet.intValue()));
        }
        if (tableNumberLabel != null && playerData.find(RoomInfo.class).getCurrencyType().intValue() == CurrencyType.COIN.getValue()) {
            tableNumberLabel.setText(String.valueOf(playerData.find(RoomInfo.class).getTableNumber()));
            potBar.setTint(Currency.COIN);
            centerEffect.setCurrency(Currency.COIN);
            betChipOne.setCurrency(Currency.COIN);
            betChipTwo.setCurrency(Currency.COIN);
            betChipThree.setCurrency(Currency.COIN);
            betChipFour.setCurrency(Currency.COIN);
            betChipFive.setCurrency(Currency.COIN);
            betChipSix.setCurrency(Currency.COIN);
            tableLabel.setVisible(true);
            currencyLabel.setText("Xu:");
        } else {
            tableNumberLabel.setText(String.valueOf(playerData.find(RoomInfo.class).getTableNumber()));
            tableLabel.setVisible(true);
            potBar.setTint(Currency.GOLD);
            centerEffect.setCurrency(Currency.GOLD);
            betChipOne.setCurrency(Currency.GOLD);
            betChipTwo.setCurrency(Currency.GOLD);
            betChipThree.setCurrency(Currency.GOLD);
            betChipFour.setCurrency(Currency.GOLD);
            betChipFive.setCurrency(Currency.GOLD);
            betChipSix.setCurrency(Currency.GOLD);
            currencyLabel.setText("V\u00e0ng:");
        }
        chipStackFive.setTeamId(playerData.find(RoomInfo.class).getCurrencyType());
        chipStackOne.setTeamId(playerData.find(RoomInfo.class).getCurrencyType());
        chipStackTwo.setTeamId(playerData.find(RoomInfo.class).getCurrencyType());
        chipStackThree.setTeamId(playerData.find(RoomInfo.class).getCurrencyType());
        chipStackFour.setTeamId(playerData.find(RoomInfo.class).getCurrencyType());
        chipStackSix.setTeamId(playerData.find(RoomInfo.class).getCurrencyType());
    }

    protected void addAvatarListener(PlayerCard card) {
        // Attaches an InviteClickListener bound to this screen and the given card.
        card.addListener(new InviteClickListener(this, card));
    }

    @Override
    public void dispose() {
        // Only detaches the table root from its parent. The actors stay built, and loaded stays
        // set.
        tableGroup.remove();
    }

    @Override
    protected Group createRoot() {
        // Returns the same group that onEnter adds to the shared score group.
        return tableGroup;
    }
}
