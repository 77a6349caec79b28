/*
 * Runs the client table screen for the card game registered as GameType.SAM. On the first onEnter
 * it builds five seat panels (four HandView opponents and one ReportPanel for the local player),
 * the shared card pile and the header widgets. Later entries only reset that table.
 * processMessages then routes each server message to a handler. The handlers update phase, the
 * seated list (waitingPlayers) and the watcher list (playingPlayers), and call clearSeatTables to
 * rebind players to panels and rebuild the seatsByName and seatsById maps that every later lookup
 * uses. refreshControls then picks the centre status widgets for the current phase. A few messages
 * switch to another screen and return the unhandled tail of the batch.
 */
package game.client.room;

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

import game.client.ui.BetPanel;
import game.client.ui.ChipGroup;
import game.client.actors.ModelActor;
import game.client.actors.RegionTileFactory;
import game.client.actors.TileActorFactory;
import game.client.digits.MapActorFactory;
import game.client.lobby.CurrencyType;
import game.client.lobby.GameType;
import game.client.cards.Card;
import game.client.cards.Rank;
import game.client.config.GameConfig;
import game.client.config.SamConfig;
import game.client.service.ServiceLocator;
import game.client.registry.Message;
import game.client.a.services.ServiceListener;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.CardBundle;
import game.client.a.services.lobby.GameState;
import game.client.a.services.message.GameMessage;
import game.client.a.services.message.MessageBatch;
import game.client.session.EventEntry;
import game.client.session.PlayerState;
import game.client.session.Session;
import game.client.session.TimedEvent;
import game.client.model.ItemListData;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.bet.SicBoPanel;
import game.client.match.model.MatchMessage;
import game.client.match.model.PlayersMessage;
import game.client.match.model.RankingMessage;
import game.client.match.model.TableState;
import game.client.match.model.payload.CardsMessage;
import game.client.match.model.payload.CountMessage;
import game.client.match.model.payload.EmptyMessage;
import game.client.match.model.payload.IndexMessage;
import game.client.match.model.payload.PlayedCardsMessage;
import game.client.match.model.payload.ScoreMessage;
import game.client.match.model.payload.SeatMessage;
import game.client.match.model.payload.TurnMessage;
import game.client.match.layout.SeatPosition;
import game.client.match.state.MatchResult;
import game.client.match.state.MatchStatus;
import game.client.match.widget.AnimatedImage;
import game.client.match.widget.Countdown;
import game.client.match.widget.ResultBanner;
import game.client.match.command.GameCommands;
import game.client.table.status.BetInfo;
import game.client.table.ui.BasePanel;
import game.client.table.ui.HandView;
import game.client.table.ui.ReportPanel;
import game.client.common.MoneyFormatter;
import game.client.assets.AssetLibrary;
import game.client.assets.SoundPlayer;
import game.client.assets.TaiXiuTextures;
import game.client.status.EmptyEvent;
import game.client.status.FlagEvent;
import game.client.status.StatusHolder;
import game.client.event2.NoopEvent;
import game.client.event3.TableBetEvent;
import game.client.event.message.JarExplodedEvent;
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
import game.client.hud.LabelWidget;
import game.client.screen.state.ScreenSize;
import game.client.screen.state.StageScreen;
import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;
import game.client.ui.dialog.PopupManager;
import game.client.loading.UiDecorator;
import game.client.loading.WidgetFactory;
import game.client.home.screen.HomeScreen;
import game.client.mailbox.ui.LobbyScreen;
import game.client.ui.login.LoginScreen;
import game.client.chat.CardCounter;
import game.client.chat.CardTray;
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
import game.client.chat.widget.BobbingImage;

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

public class SamScreen extends StageScreen implements ServiceListener<PlayerState> {

   private BasePanel rightSeat;

   private BasePanel bottomSeat;

   private ReportPanel selfSeat;

   /**
    * One tray shared by all five seat panels; thrown cards from every seat land here, and
    * onTableState refills it from getThrownCards when resyncing.
    */
   CardTray cardPile;

   /**
    * Builds card actors from the full card atlas; the same factory is handed to every seat and is
    * also used to rebuild the thrown pile in onTableState.
    */
   private TileActorFactory cardStack;

   private SweepTimer countdownLabel;

   private CountdownDisplay deckViewCountdown;

   private Label messageLabel;

   private BitmapFont font;

   /**
    * Set by clearSeatTables to the seated entry whose name equals the local session key, or null
    * when the local user holds no seat and only watches.
    */
   ItemListData ownSeat;

   /**
    * Set by clearSeatTables when the local user is found among watchers; it is not reset at the
    * start of that method, so it keeps its last match.
    */
   private ItemListData ownWatcher;

   /**
    * Centred popup filled and shown when a JarExplodedEvent arrives, and hidden again by
    * onRestart.
    */
   private game.client.hud.PlayerCard roundDialog;

   LabelWidget chatWidget;

   private Image icon;

   private Label valueLabel;

   private Label titleLabel;

   private Label amountLabel;

   private Image background;

   private PlayerCard slot1;
   private PlayerCard slot2;
   private PlayerCard slot3;
   private PlayerCard slot4;
   private PlayerCard slot5;

   private Label currencyLabel;

   private BobbingImage waitingIcon;

   public Button readyButton;

   public Image statusImage;

   public Label statusLabel;

   Label tableLabel;

   /**
    * Match status that every handler branches on; onEnter's resetTable sets it to ENDED before any
    * message arrives, and TableState or the start and cancel events move it afterwards.
    */
   MatchStatus phase;

   /**
    * Last BetInfo received in a TableState; source of the room bet for getBetAmount and of the
    * owner id used to derive myName.
    */
   private BetInfo result;

   /**
    * True once the first onEnter has built the widgets; later entries only reset the existing
    * table, and isActive reports this flag.
    */
   private boolean started;

   private BasePanel topSeat;

   private BasePanel leftSeat;

   /**
    * Sort order applied to both player lists before seating, so the clockwise rotation in
    * clearSeatTables depends on it.
    */
   protected final Comparator<ItemListData> seatOrder = new RoomSeatComparator(this);

   /**
    * Players who hold seats: they are bound with register=true, so messages can reach their panels
    * through the seat maps.
    */
   private final List<ItemListData> waitingPlayers = new ArrayList<>(4);

   /**
    * Watchers: filled from NewUserEnterEvent during PLAYING and from the spectator list of a
    * TableState; they are bound with register=false.
    */
   private final List<ItemListData> playingPlayers = new ArrayList<>(4);

   /**
    * Turn badges of all five panels, used only to hide them together, so their order in the list
    * has no effect.
    */
   private final List<CountdownLabel> badges = new ArrayList<>(5);

   /**
    * Registered seats keyed by player name; cleared and refilled by every clearSeatTables call,
    * and findSeatByPlayerId scans its values.
    */
   private final Map<String, BasePanel> seatsByName = new HashMap<>(4);

   /**
    * Registered seats keyed by the player's seat index; onLeaderboard resolves its entries through
    * this map.
    */
   private final Map<Integer, BasePanel> seatsById = new HashMap<>(4);

   /**
    * The five panels in fixed order left, right, top, bottom, self; unlike the maps it never
    * changes after the build.
    */
   private final List<BasePanel> allSeats = new ArrayList<>(4);

   /**
    * Name of the room owner, compared case-insensitively with player and seat names to set owner
    * flags; onEnter sets the placeholder "noOwner" until a TableState or NewRoomOwnerEvent
    * supplies a real name.
    */
   public String myName = "";

   /**
    * True from onGameEnd until onRestart or resetTable; passed to applyEvent so seats can tell
    * end-of-round events apart.
    */
   private boolean finished = false;

   /**
    * Set when a seat plays cards and cleared at each bet round, restart or reset.
    */
   boolean pendingAction = false;

   private final AssetLibrary skin;

   private final ScreenSize layout;

   final GameActions audio;

   final GameCommands tableSession;

   final ServiceRegistry gameSession;

   PlayerState localUser;

   private final ResultInfoPresenter chatLog;

   private Session localSeatInfo;

   private final AssetManager assetManager;

   private final PopupManager dialogs;

   final MessageToast toaster;

   private final LoadingSpinner effects;

   private final ScoreGroup stageHost;

   private final Group root;

   /**
    * Game timing and rule flags passed into every seat panel; onEnter fetches it again and falls
    * back to a default SamConfig when it is still null.
    */
   private SamConfig timing;

   /**
    * Collects all shared services from the locator; the PlayerState must already be registered,
    * because its session is read here straight away.
    */
   public SamScreen(ServiceLocator appContext) {
      super(appContext);
      this.skin = appContext.get(AssetLibrary.class);
      this.layout = appContext.get(ScreenSize.class);
      this.audio = appContext.get(GameActions.class);
      this.tableSession = appContext.get(GameCommands.class);
      this.gameSession = appContext.get(ServiceRegistry.class);
      this.localUser = this.gameSession.find(PlayerState.class);
      this.chatLog = new ResultInfoPresenter(appContext);
      this.localSeatInfo = this.localUser.getSession();
      this.assetManager = appContext.get(AssetManager.class);
      this.dialogs = appContext.get(PopupManager.class);
      this.toaster = appContext.get(MessageToast.class);
      this.effects = appContext.get(LoadingSpinner.class);
      this.stageHost = appContext.get(ScoreGroup.class);
      this.root = new Group();
      this.timing = this.gameSession.find(GameConfig.class).getSamConfig();
   }

   /**
    * Keeps localUser and localSeatInfo in step, because clearSeatTables, onUserLeave and
    * refreshControls read the session key and detail from them.
    */
   @Override
   public void onChanged(PlayerState session) {
      this.localUser = session;
      this.localSeatInfo = this.localUser.getSession();
   }

   /**
    * Drops the local user. clearSeatTables and onUserLeave read localSeatInfo without a null
    * check, so a new onChanged must come before the next layout.
    */
   @Override
   public void onReset() {
      this.localUser = null;
      this.localSeatInfo = null;
   }

   /**
    * Leaves the room on the server and shows the loading spinner while that happens.
    */
   @Override
   public void resume() {
      this.audio.leaveRoom();
      this.effects.show(2);
   }

   @Override
   public String getName() {
      return "game.sam";
   }

   @Override
   protected void onEnter(game.client.screen.state.GameState args) {
      // The placeholder is non-empty, so the checks against an empty myName in clearSeatTables and
      // refreshControls pass until a real owner name arrives.
      this.myName = "noOwner";
      // The root group is attached on every entry; dispose only detaches it, so the built widgets
      // are reused on the next entry.
      this.stageHost.addActor(this.root);
      // On a re-entry the widgets already exist, so only table state, sound, header money and
      // quick chats are refreshed.
      if(this.started) {
         this.resetTable();
         SoundPlayer.getInstance().playChangeScreenSound();
         this.refreshAvatar();
         this.showMessageScreen(this.context.get(ChatDialog.class));
      } else {
         // First entry: build the whole table once, then reset it and set started so this branch
         // never runs again.
         this.dialogs.ensureDialogs();
         ChatDialog chatBox = this.context.get(ChatDialog.class);
         chatBox.buildUi();
         chatBox.clearMessages();
         this.showMessageScreen(chatBox);
         this.playingPlayers.clear();
         this.waitingPlayers.clear();
         TextureRegion slotBackground1 = TaiXiuTextures.getInstance().bankerIcon;
         TextureRegion slotBackground2 = TaiXiuTextures.getInstance().bankerIcon;
         CardAtlas cardAtlas = this.skin.getFullCardAtlas();
         TextureRegion avatarFrameRegion = TaiXiuTextures.getInstance().inviteIcon;
         TextureRegion cardBack = TaiXiuTextures.getInstance().cardBack;
         BitmapFont mediumFont = this.skin.font15;
         this.font = this.skin.font18;
         BitmapFont largeFont = this.skin.semiboldFont;
         TextureRegion panelRegion = TaiXiuTextures.getInstance().avatarBackgroundAlt;
         TextureRegionDrawable panelDrawable = new TextureRegionDrawable(new TextureRegion(panelRegion));
         TextureRegionDrawable backgroundDrawable1 = new TextureRegionDrawable(new TextureRegion(slotBackground1));
         TextureRegionDrawable backgroundDrawable2 = new TextureRegionDrawable(new TextureRegion(slotBackground2));
         TextureRegionDrawable backgroundDrawable3 = new TextureRegionDrawable(new TextureRegion(TaiXiuTextures.getInstance().bankerIcon));
         TextureRegion waitRegion = TaiXiuTextures.getInstance().hoverCard;
         // Taken from the AssetManager, so this atlas must already be loaded before the screen is
         // entered.
         CardAtlas loadedAtlas = this.assetManager.get(AssetLibrary.rankLangPath, CardAtlas.class);
         this.deckViewCountdown = new CountdownDisplay(this.assetManager);
         this.createStatusLabel(TaiXiuTextures.getInstance().tableInfo, largeFont);
         this.createReadyButton();
         this.createStatusImage();
         // Five identical avatar cards; slot1 to slot4 go to the opponent panels and slot5 to the
         // local player's ReportPanel.
         this.slot1 = new PlayerCard(panelDrawable, skin.coinTop, skin.xuIcon, mediumFont, font, backgroundDrawable1, backgroundDrawable2, backgroundDrawable3);
         this.slot2 = new PlayerCard(panelDrawable, skin.coinTop, skin.xuIcon, mediumFont, font, backgroundDrawable1, backgroundDrawable2, backgroundDrawable3);
         this.slot3 = new PlayerCard(panelDrawable, skin.coinTop, skin.xuIcon, mediumFont, font, backgroundDrawable1, backgroundDrawable2, backgroundDrawable3);
         this.slot4 = new PlayerCard(panelDrawable, skin.coinTop, skin.xuIcon, mediumFont, font, backgroundDrawable1, backgroundDrawable2, backgroundDrawable3);
         this.slot5 = new PlayerCard(panelDrawable, skin.coinTop, skin.xuIcon, mediumFont, font, backgroundDrawable1, backgroundDrawable2, backgroundDrawable3);
         this.slot1.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(avatarFrameRegion)));
         this.slot2.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(avatarFrameRegion)));
         this.slot3.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(avatarFrameRegion)));
         this.slot4.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(avatarFrameRegion)));
         this.slot5.setDefaultBackground(new TextureRegionDrawable(new TextureRegion(avatarFrameRegion)));
         this.slot1.setEffect(new FrameCycler(this.assetManager));
         this.slot2.setEffect(new FrameCycler(this.assetManager));
         this.slot3.setEffect(new FrameCycler(this.assetManager));
         this.slot4.setEffect(new FrameCycler(this.assetManager));
         this.slot5.setEffect(new FrameCycler(this.assetManager));
         // Only the four opponent avatars get the click listener; slot5, the local player's own
         // avatar, has none.
         this.addSeatListener(this.slot1);
         this.addSeatListener(this.slot2);
         this.addSeatListener(this.slot3);
         this.addSeatListener(this.slot4);
         MapActorFactory cardFactory = new MapActorFactory(loadedAtlas);
         // The same map-based factory draws the round popup and the five hand effect layers below.
         this.roundDialog = new game.client.hud.PlayerCard(this.context, cardFactory);
         this.roundDialog.build();
         this.chatWidget = new LabelWidget(this.context);
         this.chatWidget.build();
         this.refreshAvatar();
         EffectLayer hand1 = new EffectLayer(cardFactory);
         EffectLayer hand2 = new EffectLayer(cardFactory);
         EffectLayer hand3 = new EffectLayer(cardFactory);
         EffectLayer hand4 = new EffectLayer(cardFactory);
         EffectLayer hand5 = new EffectLayer(cardFactory);
         Label.LabelStyle bubbleStyle = new Label.LabelStyle();
         bubbleStyle.font = mediumFont;
         bubbleStyle.fontColor = Color.WHITE;
         SpeechBubble bubble1 = new SpeechBubble(this.layout, 20, 150.0F, this.skin.bgMessage, null, bubbleStyle);
         SpeechBubble bubble2 = new SpeechBubble(this.layout, 20, 150.0F, this.skin.bgMessage, null, bubbleStyle);
         SpeechBubble bubble3 = new SpeechBubble(this.layout, 20, 150.0F, this.skin.bgMessage, null, bubbleStyle);
         SpeechBubble bubble4 = new SpeechBubble(this.layout, 20, 150.0F, this.skin.bgMessage, null, bubbleStyle);
         SpeechBubble bubble5 = new SpeechBubble(this.layout, 20, 150.0F, this.skin.bgMessage, null, bubbleStyle);
         CountdownLabel badge1 = new CountdownLabel(new TextureRegion(this.skin.bgMessage), this.font);
         badge1.setSize(38.0F, 34.0F);
         CountdownLabel badge2 = new CountdownLabel(new TextureRegion(this.skin.bgMessage), this.font);
         badge2.setSize(38.0F, 34.0F);
         CountdownLabel badge3 = new CountdownLabel(new TextureRegion(this.skin.bgMessage), this.font);
         badge3.setSize(38.0F, 34.0F);
         CountdownLabel badge4 = new CountdownLabel(new TextureRegion(this.skin.bgMessage), this.font);
         badge4.setSize(38.0F, 34.0F);
         CountdownLabel badge5 = new CountdownLabel(new TextureRegion(this.skin.bgMessage), this.font);
         badge5.setSize(38.0F, 34.0F);
         // The list order differs from the badge numbering, which has no effect because the list
         // is only used to hide all badges.
         this.badges.add(badge2);
         this.badges.add(badge1);
         this.badges.add(badge3);
         this.badges.add(badge4);
         this.badges.add(badge5);
         this.cardStack = new RegionTileFactory(cardAtlas);
         this.cardPile = new CardTray(this.layout, cardBack, TaiXiuTextures.getInstance().potIngame);
         Label.LabelStyle counterStyle = new Label.LabelStyle();
         counterStyle.font = this.skin.getDefaultFont();
         counterStyle.fontColor = Color.WHITE;
         // One counter per opponent panel; the local player's ReportPanel takes no counter.
         CardCounter counter1 = new CardCounter(13, cardBack, counterStyle);
         CardCounter counter2 = new CardCounter(13, cardBack, counterStyle);
         CardCounter counter3 = new CardCounter(13, cardBack, counterStyle);
         CardCounter counter4 = new CardCounter(13, cardBack, counterStyle);
         Label.LabelStyle greenStyle = new Label.LabelStyle();
         greenStyle.font = mediumFont;
         greenStyle.fontColor = Color.GREEN;
         AnimatedImage timer1 = new AnimatedImage(this.assetManager);
         AnimatedImage timer2 = new AnimatedImage(this.assetManager);
         AnimatedImage timer3 = new AnimatedImage(this.assetManager);
         AnimatedImage timer4 = new AnimatedImage(this.assetManager);
         AnimatedImage timer5 = new AnimatedImage(this.assetManager);
         this.waitingIcon = new BobbingImage(new TextureRegion(waitRegion));
         this.waitingIcon.setVisible(false);
         FrameAnimationActor chip1 = new FrameAnimationActor(this.assetManager);
         FrameAnimationActor chip2 = new FrameAnimationActor(this.assetManager);
         FrameAnimationActor chip3 = new FrameAnimationActor(this.assetManager);
         FrameAnimationActor chip4 = new FrameAnimationActor(this.assetManager);
         FrameAnimationActor chip5 = new FrameAnimationActor(this.assetManager);
         ResultBanner effect1 = new ResultBanner(this.assetManager);
         ResultBanner effect2 = new ResultBanner(this.assetManager);
         ResultBanner effect3 = new ResultBanner(this.assetManager);
         ResultBanner effect4 = new ResultBanner(this.assetManager);
         ResultBanner effect5 = new ResultBanner(this.assetManager);
         Image stamp1 = new Image(TaiXiuTextures.getInstance().readyText);
         Image stamp2 = new Image(TaiXiuTextures.getInstance().readyText);
         Image stamp3 = new Image(TaiXiuTextures.getInstance().readyText);
         Image stamp4 = new Image(TaiXiuTextures.getInstance().readyText);
         Image stamp5 = new Image(TaiXiuTextures.getInstance().readyText);
         // The HandView and ReportPanel constructors below receive timing, so it must not be null
         // by the time they run.
         if(this.timing == null) {
            this.timing = this.gameSession.find(GameConfig.class).getSamConfig();
         }

         if(this.timing == null) {
            this.timing = new SamConfig();
         }

         // Each opponent panel gets its own avatar, bubble, hand, badge, chip, timer, stamp and
         // result banner, but shares the card factory, card pile and card back with the others.
         this.topSeat = new HandView(this.layout, SeatPosition.TOP, counter1, this.timing, this.slot1, bubble1, hand1, this.cardStack, badge1, this.cardPile, chip1, timer1, stamp1, effect1, cardBack);
         this.leftSeat = new HandView(this.layout, SeatPosition.LEFT, counter2, this.timing, this.slot2, bubble2, hand2, this.cardStack, badge2, this.cardPile, chip2, timer2, stamp2, effect2, cardBack);
         this.rightSeat = new HandView(this.layout, SeatPosition.RIGHT, counter3, this.timing, this.slot3, bubble3, hand3, this.cardStack, badge3, this.cardPile, chip3, timer3, stamp3, effect3, cardBack);
         this.bottomSeat = new HandView(this.layout, SeatPosition.BOTTOM, counter4, this.timing, this.slot4, bubble4, hand4, this.cardStack, badge4, this.cardPile, chip4, timer4, stamp4, effect4, cardBack);
         // The local player's panel also takes the eight action buttons, the command session, the
         // result presenter, the waiting icon, the toaster and the popup manager.
         this.selfSeat = new ReportPanel(this.layout, this.tableSession, this.chatLog, UiDecorator.createTextButton("Báo sâm", this.skin.button1Style), UiDecorator.createTextButton("Huỷ sâm", this.skin.button2Style), UiDecorator.createTextButton("Đánh", this.skin.button1Style), UiDecorator.createTextButton("Bỏ lượt", this.skin.button2Style), UiDecorator.createTextButton("Bỏ chọn", this.skin.button2Style), UiDecorator.createTextButton("Sẵn sàng", this.skin.button1Style), UiDecorator.createTextButton("Bỏ Sẵn sàng", this.skin.button1Style), UiDecorator.createTextButton("Chơi tiếp", this.skin.button1Style), this.timing, this.slot5, bubble5, hand5, this.cardStack, badge5, this.cardPile, this.waitingIcon, chip5, timer5, stamp5, effect5, this.toaster, this.dialogs);
         // This order is the order in which clearSeatTables, hideAllBadges, speechClear and
         // onPlayStart visit the panels.
         this.allSeats.add(this.leftSeat);
         this.allSeats.add(this.rightSeat);
         this.allSeats.add(this.topSeat);
         this.allSeats.add(this.bottomSeat);
         this.allSeats.add(this.selfSeat);
         Label.LabelStyle toastStyle = new Label.LabelStyle();
         toastStyle.font = this.font;
         toastStyle.background = new TextureRegionDrawable(this.skin.getBgMessage());
         // Toast label at a fixed height of 90; showToast later sets its text, sizes it and
         // centres it horizontally.
         this.messageLabel = new Label("", toastStyle);
         this.messageLabel.setY(90.0F);
         this.messageLabel.setVisible(false);
         // Centred once at build time; showCountdown only changes its text and sweep, not its
         // position.
         this.countdownLabel = new SweepTimer(this.layout, TaiXiuTextures.getInstance().countdownFrame, mediumFont);
         this.countdownLabel.setPosition((this.stage.getWidth() - this.countdownLabel.getWidth()) / 2.0F, (this.stage.getHeight() - this.countdownLabel.getHeight()) / 2.0F);
         this.hideCountdown();
         this.background = new Image(TaiXiuTextures.getInstance().playBackground);
         this.background.setSize(this.stage.getWidth(), this.stage.getHeight());
         this.background.setPosition(0.0F, 0.0F);
         Table topBar = new Table();
         // Full width minus a scaled five-unit margin, pinned five units below the top edge of the
         // stage.
         topBar.setSize(this.stage.getWidth() - 5.0F * this.layout.getScale(), 55.0F);
         Image backIcon = WidgetFactory.createHeaderImage(this.skin, this.stage.getWidth(), this.stage.getHeight());
         backIcon.addListener(new RoomReturnClickListener(this));
         topBar.add(backIcon).size(42.0F, 45.0F).expand().left();
         topBar.setPosition(this.layout.getScale() * 5.0F, this.stage.getHeight() - topBar.getHeight() - 5.0F);
         ImageButton.ImageButtonStyle menuStyle = new ImageButton.ImageButtonStyle();
         menuStyle.up = new TextureRegionDrawable(TaiXiuTextures.getInstance().iap);
         menuStyle.down = new TextureRegionDrawable(TaiXiuTextures.getInstance().iap);
         ImageButton menuButton = new ImageButton(menuStyle);
         menuButton.addListener(new RoomJoinClickListener(this));
         ImageButton.ImageButtonStyle chatStyle = new ImageButton.ImageButtonStyle();
         chatStyle.up = new TextureRegionDrawable(TaiXiuTextures.getInstance().chatPlay);
         chatStyle.down = new TextureRegionDrawable(TaiXiuTextures.getInstance().chatPlay);
         ImageButton chatButton = new ImageButton(chatStyle);
         chatButton.addListener(new RoomLeaveClickListener(this));
         this.chatWidget.addListener(new RoomBetClickListener(this));
         // The money widget joins the header only if the user's count is known at build time;
         // since the build runs once, a count that arrives later does not add it.
         if(this.localUser != null && this.localUser.getCount() != null) {
            topBar.add(this.chatWidget).size(115.0F, 32.0F).right().padRight(5.0F).padTop(-15.0F);
         }

         topBar.add(chatButton).size(45.0F, 34.0F).right().padRight(this.layout.getScale() * 5.0F);
         topBar.add(menuButton).size(45.0F, 34.0F).right().padRight(this.layout.getScale() * 5.0F);
         Label.LabelStyle labelStyle = new Label.LabelStyle();
         labelStyle.font = this.skin.font15;
         labelStyle.fontColor = Color.WHITE;
         Label.LabelStyle yellowStyle = new Label.LabelStyle();
         yellowStyle.font = this.font;
         yellowStyle.fontColor = Color.YELLOW;
         this.icon = new Image();
         Table infoTable = new Table();
         infoTable.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().tableInfo, 4, 4, 4, 4)));
         this.titleLabel = new Label("Cược:", labelStyle);
         this.titleLabel.setAlignment(8);
         this.currencyLabel = new Label("Cược:", labelStyle);
         this.currencyLabel.setAlignment(8);
         this.valueLabel = new Label("", labelStyle);
         this.valueLabel.setAlignment(8);
         this.tableLabel = new Label(" | Bàn:", labelStyle);
         this.tableLabel.setAlignment(8);
         this.amountLabel = new Label("", labelStyle);
         this.amountLabel.setAlignment(8);
         infoTable.add(this.titleLabel).padLeft(3.0F);
         infoTable.add(new Label("|", labelStyle)).padLeft(3.0F);
         infoTable.add(this.currencyLabel).padLeft(3.0F);
         infoTable.add(this.valueLabel).padLeft(3.0F).left();
         infoTable.add(this.tableLabel).padLeft(3.0F);
         infoTable.add(this.amountLabel).left().padLeft(3.0F);
         infoTable.setSize(204.0F, 48.0F);
         infoTable.setPosition(60.0F, this.stage.getHeight() - infoTable.getHeight());
         // Insertion order is draw order: the background is first, and the self panel and card
         // pile come last so they draw over opponent seats and the countdowns.
         this.root.addActor(this.background);
         this.root.addActor(topBar);
         this.root.addActor(this.topSeat);
         this.root.addActor(this.leftSeat);
         this.root.addActor(this.rightSeat);
         this.root.addActor(this.bottomSeat);
         this.root.addActor(this.waitingIcon);
         this.root.addActor(this.messageLabel);
         this.root.addActor(this.countdownLabel);
         this.root.addActor(this.deckViewCountdown);
         this.root.addActor(infoTable);
         this.root.addActor(this.icon);
         this.root.addActor(this.selfSeat);
         this.root.addActor(this.cardPile);
         // resetTable runs after all actors exist, because it hides and clears them;
         // refreshControls then relies on readyButton and statusImage having been created above.
         this.effects.hide();
         this.resetTable();
         this.started = true;
         SoundPlayer.getInstance().playChangeScreenSound();
      }
   }

   /**
    * Passes the chat dialog the quick-chat list of the first GameMessage whose game id matches
    * SAM; if no entry matches, null is passed; if the batch or its list is missing or empty,
    * showMessages is not called.
    */
   private void showMessageScreen(ChatDialog chatBox) {
      GameState profile = this.context.get(ServiceRegistry.class).find(GameState.class);
      if(profile != null && profile.getMessages() != null) {
         MessageBatch quickChats = profile.getMessages();
         if(quickChats != null && quickChats.getMessages() != null && quickChats.getMessages().size() > 0) {
            Iterator<GameMessage> iterator = quickChats.getMessages().iterator();

            List<String> messages;
            while(true) {
               if(!iterator.hasNext()) {
                  messages = null;
                  break;
               }

               GameMessage entry = iterator.next();
               if(entry.getGameId() != null && entry.getGameId().intValue() == GameType.SAM.getId()) {
                  messages = entry.getMessages();
                  break;
               }
            }

            chatBox.showMessages(messages);
            return;
         }
      }
   }

   protected long getBetAmount() {
      // Zero when no table state has been received yet. It is passed as the bet to
      // EventDispatcher.
      return this.result != null?this.result.getBet().intValue():0L;
   }

   /**
    * Besides the centre timer this also hides the waiting icon and the start countdown;
    * clearActions removes any delayed task still queued on the timer, such as the one onBetRound
    * schedules.
    */
   private void hideCountdown() {
      this.countdownLabel.clearActions();
      this.countdownLabel.setVisible(false);
      this.waitingIcon.setVisible(false);
      this.deckViewCountdown.setVisible(false);
   }

   /**
    * The sweep is started before the label is shown, so it never appears with a stale sweep.
    */
   private void showCountdown(String title, long seconds) {
      this.countdownLabel.setText(title);
      this.countdownLabel.startSweep(seconds);
      this.countdownLabel.setVisible(true);
   }

   /**
    * Writes the short-formatted money of the registered PlayerState into the header widget and
    * attaches an endless two-second loop that runs RoomScoreTask; each call adds one more loop.
    */
   private void refreshAvatar() {
      if(this.chatWidget != null && this.gameSession.find(PlayerState.class) != null && this.gameSession.find(PlayerState.class).getCount() != null) {
         this.chatWidget.setValue(this.context.get(MoneyFormatter.class).formatShort(this.gameSession.find(PlayerState.class).getCount().intValue()));
         this.chatWidget.addAction(Actions.forever(Actions.delay(2.0F, Actions.run(new RoomScoreTask(this)))));
      }
   }

   int randomInt(int min, int max, Random random) {
      if(min > max) {
         throw new IllegalArgumentException("min > max? [" + min + ", " + max + "].");
      } else {
         // For example min=1 and max=6 give range 5, and nextInt(6)+1 yields 1 to 6. A negative
         // range (the subtraction wrapped) or a range of Integer.MAX_VALUE would overflow range+1,
         // so both go to the rejection loop.
         int range = max - min;
         int value;
         if(range >= 0 && range != Integer.MAX_VALUE) {
            value = random.nextInt(range + 1) + min;
         } else {
            // The range overflows an int, so draw until a value falls inside it.
            do {
               value = random.nextInt();
            } while(value < min || value > max);
         }

         return value;
      }
   }

   /**
    * Text is set before the size, because getPrefWidth and getPrefHeight depend on the new text;
    * centring then uses the new width.
    */
   private void showToast(String text) {
      this.messageLabel.setVisible(true);
      this.messageLabel.setText(text);
      this.messageLabel.setWidth(this.messageLabel.getPrefWidth());
      this.messageLabel.setHeight(this.messageLabel.getPrefHeight());
      this.messageLabel.setX((this.stage.getWidth() - this.messageLabel.getWidth()) / 2.0F);
   }

   /**
    * Handles the batch in order. Match payloads go first to their handlers, and every continue
    * ends work on that message. The remaining event types are then tested one after another
    * without continue, so later checks still run for the same message. Returns an empty list when
    * the whole batch was handled here; when the screen changes, it returns the tail starting at
    * the triggering message for the next screen to process.
    */
   @Override
   public List<Message> processMessages(List<Message> messages) {
      List<Message> remaining;
      for(Message message : messages) {
         // A MatchMessage of any other subtype is not dropped: it falls through to the event
         // checks below.
         if(message instanceof MatchMessage) {
            if(message instanceof ScoreMessage) {
               this.onBetRound((ScoreMessage)message);
               continue;
            }
            if(message instanceof CountMessage) {
               this.onSeatActed((CountMessage)message);
               continue;
            }
            if(message instanceof PlayedCardsMessage) {
               this.onPlayingState((PlayedCardsMessage)message);
               continue;
            }
            if(message instanceof EmptyMessage) {
               this.onEmpty((EmptyMessage)message);
               continue;
            }
            if(message instanceof CardsMessage) {
               this.onPlayStart((CardsMessage)message);
               continue;
            }
            if(message instanceof TurnMessage) {
               this.onSeatClose((TurnMessage)message);
               continue;
            }
            if(message instanceof IndexMessage) {
               this.onSeatDone((IndexMessage)message);
               continue;
            }
            if(message instanceof SeatMessage) {
               this.onSeatHidden((SeatMessage)message);
               continue;
            }
            if(message instanceof PlayersMessage) {
               this.onGameEnd((PlayersMessage)message);
               continue;
            }
            if(message instanceof RankingMessage) {
               this.onRestart((RankingMessage)message);
               continue;
            }
            if(message instanceof TableState) {
               this.onTableState((TableState)message);
               continue;
            }
         }
         if(message instanceof GameStartedEvent) {
            this.onGameStarted((GameStartedEvent)message);
            continue;
         }
         if(message instanceof GameStartEvent) {
            this.onGameStart((GameStartEvent)message);
            continue;
         }
         if(message instanceof GameCancelStartEvent) {
            this.onGameCancelStart((GameCancelStartEvent)message);
            continue;
         }
         if(message instanceof NewUserEnterEvent) {
            this.onUserSeatDone((NewUserEnterEvent)message);
            continue;
         }
         if(message instanceof NewRoomOwnerEvent) {
            this.onNewRoomOwner((NewRoomOwnerEvent)message);
            continue;
         }
         if(message instanceof UserKickEvent) {
            this.onUserKick((UserKickEvent)message);
            continue;
         }
         if(message instanceof UserSeatEvent) {
            this.onUserSeat((UserSeatEvent)message);
            continue;
         }
         if(message instanceof GameUserContinueEvent) {
            this.onUserContinue((GameUserContinueEvent)message);
            continue;
         }
         if(message instanceof ObjectListEvent) {
            this.onObjectList((ObjectListEvent)message);
            continue;
         }
         if(message instanceof LeaderboardEvent) {
            this.onLeaderboard((LeaderboardEvent)message);
            continue;
         }
         // A non-empty result means the local player is the one leaving; the screen then switches
         // to home and hands over the batch from this message on.
         if(message instanceof UserLeaveEvent) {
            remaining = this.onUserLeave((UserLeaveEvent)message, messages);
            if(!remaining.isEmpty()) {
               this.effects.hide();
               this.machine.changeState(this.context.get(HomeScreen.class));
               return remaining;
            }
            continue;
         }
         // Always leaves for the home screen, whatever the phase.
         if(message instanceof NoopEvent) {
            this.effects.hide();
            this.machine.changeState(this.context.get(HomeScreen.class));
            // The rest of the batch is handed to the next screen.
            remaining = messages.subList(messages.indexOf(message), messages.size());
            return remaining;
         }
         // With a count the event goes to showBuyChipsPrompt; without one only the name is
         // toasted; an event without a name does nothing beyond hiding the spinner.
         if(message instanceof UserInfoEvent) {
            this.effects.hide();
            UserInfoEvent notice = (UserInfoEvent)message;
            if(notice.getName() != null) {
               if(notice.getCount() != null) {
                  this.showBuyChipsPrompt(notice.getName(), notice.getCount().intValue());
               } else {
                  this.showToasterMessage(notice.getName());
               }
            }
         }
         // Any StatusHolder resets the session and opens the reconnect choice.
         if(message instanceof StatusHolder) {
            StatusHolder disconnect = (StatusHolder)message;
            this.showDisconnectDialog();
         }
         if(message instanceof LabelEvent) {
            this.effects.hide();
            LabelEvent alert = (LabelEvent)message;
            if(alert.getLabel() != null) {
               this.dialogs.showInfo(this.getStage(), Arrays.asList(new String[]{alert.getLabel()}));
            }
         }
         // The sender must hold a registered seat; chat from watchers or unknown ids is ignored,
         // and no sound plays for it.
         if(message instanceof IdNameEvent) {
            IdNameEvent chat = (IdNameEvent)message;
            BasePanel sender = this.findSeatByPlayerId(chat.getUserId().intValue());
            if(sender != null) {
               String name = sender.getResult().getKey();
               // Uses the channel as the shown name when the key contains "fb" and a channel is
               // set, otherwise the key itself.
               String displayName = sender.getResult().getKey().contains("fb") && sender.getResult().getChannel() != null ? sender.getResult().getChannel() : name;
               // Emote codes are read from character 10 onward, right after the ten-character
               // marker: "@emo_royal7" gives 7. Any parse failure keeps emote at 0, and emotes are
               // neither shown as a bubble nor added to the chat log.
               if(chat.getNickname().contains("@emo_royal")) {
                  int emote = 0;

                  try {
                     emote = Integer.parseInt(chat.getNickname().substring(10, chat.getNickname().length()));
                  } catch (Exception ignored) {
                  }

                  sender.getModel().playEmote(emote);
               } else {
                  sender.setTitle(chat.getNickname());
                  this.context.get(ChatDialog.class).addMessage(displayName, chat.getNickname());
               }

               SoundPlayer.getInstance().playChatSound();
            }
         }
         // Logs in again with the method saved in the "LoginPrefs" preferences: play-now or stored
         // user and password, each after showing the spinner; any other saved method does nothing.
         if(message instanceof FlagEvent) {
            Preferences preferences = Gdx.app.getPreferences("LoginPrefs");
            if(preferences != null) {
               Integer type = preferences.getInteger("type");
               String user = preferences.getString("user");
               String pass = preferences.getString("pass");
               AuthMethod loginType = AuthMethod.fromCode(type.intValue());
               switch(loginType) {
               case PLAYNOW:
                  this.context.get(LoadingSpinner.class).show(5);
                  this.context.get(NettyLoginCommander.class).loginPlayNow();
                  continue;
               case PASSWORD:
                  this.context.get(LoadingSpinner.class).show(5);
                  this.context.get(NettyLoginCommander.class).loginPassword(user, pass);
                  continue;
               default:
                  continue;
               }
            }
            continue;
         }
         if(message instanceof EmptyEvent) {
            this.showDisconnectDialog();
         }
         if(message instanceof ValueEvent) {
            this.onValue(message);
         }
         // Replaces the local count with the jar value and registers the PlayerState again so
         // listeners see it, then shows the centred popup with username, "--" and gold.
         if(message instanceof JarExplodedEvent) {
            this.localUser.setCount(((JarExplodedEvent)message).getJar());
            this.gameSession.register(PlayerState.class, this.localUser);
            this.roundDialog.setInfo(((JarExplodedEvent)message).getUsername(), "--", ((JarExplodedEvent)message).getGold().intValue());
            this.roundDialog.setPosition((this.stage.getWidth() - this.roundDialog.getWidth()) / 2.0F, (this.stage.getHeight() - this.roundDialog.getHeight()) / 2.0F);
            this.roundDialog.show(this.stage);
         }
         // Forwarded with the current room bet from getBetAmount, which is 0 before any
         // TableState.
         if(message instanceof TableBetEvent) {
            EventDispatcher.dispatch(message, GameType.SAM, this.getBetAmount(), 0L);
         }
      }

      remaining = Collections.emptyList();
      return remaining;
   }

   private void showToasterMessage(String text) {
      this.toaster.showFor(text, 1.0F);
   }

   /**
    * Always hides the spinner; only code 2 opens a confirm dialog whose accept action runs
    * RoomJoinTableTask, and any other code shows nothing.
    */
   private void showBuyChipsPrompt(String text, int code) {
      this.effects.hide();
      if(code == 2) {
         this.dialogs.showConfirm(this.getStage(), Arrays.asList(new String[]{"Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"}), new RoomJoinTableTask(this));
      }

   }

   @Override
   public boolean isActive() {
      return this.started;
   }

   private void onPlayingState(PlayedCardsMessage message) {
      this.pendingAction = true;
      SoundPlayer.getInstance().playThrowCardSound();
      // The player index is looked up among registered seats only; the matching seat's panel
      // removes the played cards itself.
      this.findSeatByPlayerId(message.getPlayerIndex()).onCardsRemoved(message.getCards());
      if(message.getCards() != null) {
         Iterator<Card> iterator = message.getCards().iterator();
         while(iterator.hasNext() && iterator.next().getRank() != Rank.DEUCE) {
         }
      }

   }

   /**
    * Clears the shared pile, then lets every registered seat handle the timeout; unregistered
    * watcher panels are skipped.
    */
   private void onEmpty(EmptyMessage message) {
      this.cardPile.fadeOutAll();
      for(BasePanel seat : this.seatsByName.values()) {
         seat.onTimeout();
      }

   }

   /**
    * Ends the round: each listed player's seat is looked up by user id, so every listed player
    * needs a registered seat here.
    */
   private void onGameEnd(PlayersMessage message) {
      this.finished = true;
      SoundPlayer.getInstance().playWinSound();
      this.phase = MatchStatus.ENDED;
      for(ItemListData player : message.getPlayers()) {
         BasePanel seat = this.findSeatByPlayerId(player.getUserId().intValue());
         // With timing enabled, a seat that was not ready exits before its cards and result are
         // shown.
         if(!seat.isReady() && this.timing.isEnabled()) {
            seat.onExit();
         }

         List<Card> cards = player.getCards();
         // Revealed hands replace the seat's cards only when the list is non-empty; the result
         // code is always applied.
         if(cards != null && cards.size() > 0) {
            seat.onCardsReplaced(cards);
         }

         seat.onState(MatchResult.fromCode(player.getResult().intValue()));
      }

      this.hideAllBadges();
      this.cardPile.dismiss();
      // The refresh task is queued on the stage two seconds later, while the end countdown, whose
      // length comes from timing.getMinBet(), starts at once.
      this.stage.addAction(Actions.delay(2.0F, Actions.run(new RoomRefreshTask(this))));
      this.showCountdown("Kết thúc\n ván", this.timing.getMinBet());
      this.increaseWinCount();
   }

   /**
    * Adds one to the stored game total, starting at 1 when it was null (a total of 4 becomes 5),
    * and registers the GameState again; nothing happens when the state has no card bundle.
    */
   private void increaseWinCount() {
      if(this.gameSession.find(GameState.class).getCards() != null) {
         CardBundle stats = this.gameSession.find(GameState.class).getCards();
         if(stats.getTotal() != null) {
            stats.setTotal(Integer.valueOf(stats.getTotal().intValue() + 1));
         } else {
            stats.setTotal(Integer.valueOf(1));
         }

         GameState profile = this.gameSession.find(GameState.class);
         profile.setCards(stats);
         this.gameSession.register(GameState.class, profile);
      }

   }

   /**
    * Starts a new waiting round: the ranking becomes the seated list, the owner is flagged again
    * by name, and the table is laid out before refreshControls, which reads phase, the seated list
    * and self-seat readiness.
    */
   private void onRestart(RankingMessage message) {
      this.finished = false;
      this.pendingAction = false;
      this.roundDialog.hide();
      this.phase = MatchStatus.WAITING;
      for(BasePanel seat : this.seatsByName.values()) {
         seat.hideAll();
      }

      this.waitingPlayers.clear();
      this.waitingPlayers.addAll(message.getRanking());
      this.playingPlayers.clear();
      this.hideCountdown();
      for(ItemListData player : this.waitingPlayers) {
         if(this.myName.equalsIgnoreCase(player.getName())) {
            player.setOwner(Boolean.valueOf(true));
         }
      }

      this.messageLabel.setVisible(false);
      this.clearSeatTables();
      this.hideAllBadges();
      this.speechClear();
      this.cardPile.reset();
      this.refreshControls();
   }

   /**
    * Clears the whole table. With both lists empty, clearSeatTables takes the watcher path, and
    * phase ENDED makes refreshControls remove every centre control.
    */
   private void resetTable() {
      this.context.get(ChatDialog.class).clearMessages();
      this.clearAllActions(this.stage.getActors());
      this.pendingAction = false;
      this.phase = MatchStatus.ENDED;
      for(BasePanel seat : this.seatsByName.values()) {
         seat.hideAll();
         seat.setReady(false);
      }

      this.waitingPlayers.clear();
      this.playingPlayers.clear();
      this.hideCountdown();
      this.messageLabel.setVisible(false);
      this.clearSeatTables();
      this.finished = false;
      this.hideAllBadges();
      this.speechClear();
      this.cardPile.reset();
      this.refreshControls();
   }

   /**
    * Descends into groups recursively; only actors that are not groups have their actions cleared,
    * so actions queued on a group itself stay.
    */
   private void clearAllActions(Array<Actor> actors) {
      if(actors != null && actors.size > 0) {
         for(Actor actor : actors) {
            if(actor instanceof Group) {
               this.clearAllActions(((Group)actor).getChildren());
               continue;
            }
            actor.clearActions();
         }
      }

   }

   /**
    * The count field carries a player id; its registered seat runs onOpen.
    */
   private void onSeatActed(CountMessage message) {
      this.findSeatByPlayerId(message.getCount()).onOpen();
   }

   /**
    * Starts a bet round: clears the timers, toast and badges, and hands the same message to every
    * registered seat, each of which decides whether the message concerns it.
    */
   private void onBetRound(ScoreMessage message) {
      this.pendingAction = false;
      this.hideCountdown();
      this.messageLabel.setVisible(false);
      this.hideAllBadges();
      for(BasePanel seat : this.seatsByName.values()) {
         seat.onAction(message);
      }

      // The ten-second check is queued on the countdown label, so any later hideCountdown or
      // clearActions on that label cancels it.
      this.countdownLabel.clearActions();
      this.countdownLabel.addAction(Actions.delay(10.0F, Actions.run(new RoomFlagCheckTask(this))));
   }

   /**
    * Also stops and hides each panel's overlay, for all five panels whether or not they are bound.
    */
   private void hideAllBadges() {
      for(CountdownLabel badge : this.badges) {
         badge.setVisible(false);
      }

      for(BasePanel seat : this.allSeats) {
         seat.overlay.stop();
         seat.overlay.setVisible(false);
      }

   }

   /**
    * Only direct SpeechBubble children of each panel are hidden; nested bubbles are not reached.
    */
   private void speechClear() {
      for(BasePanel seat : this.allSeats) {
         for(Actor child : seat.getChildren()) {
            if(child instanceof SpeechBubble) {
               child.setVisible(false);
            }
         }
      }

   }

   /**
    * Deal: pending dialog callbacks are dismissed first, and panels with no bound player are
    * hidden because phase is now PLAYING.
    */
   private void onPlayStart(CardsMessage message) {
      this.dialogs.dismissCallbacks();
      this.phase = MatchStatus.PLAYING;
      SoundPlayer.getInstance().playDealCardSound();
      if(this.phase == MatchStatus.PLAYING) {
         for(BasePanel seat : this.allSeats) {
            if(seat.getResult() == null) {
               seat.setVisible(false);
            }
         }
      }

      // Every registered seat receives the same card list, and the seat decides what to show; the
      // self panel is unlocked on each pass.
      for(BasePanel seat : this.seatsByName.values()) {
         seat.onCardsAdded(message.getCards());
         seat.getModel().setSelected(false);
         if(this.selfSeat != null) {
            this.selfSeat.setLocked(false);
         }
      }

      // The deal countdown runs for timing.getDealSeconds(); refreshControls then removes the
      // waiting controls, since phase is no longer WAITING.
      this.showCountdown("Mời sâm", this.timing.getDealSeconds());
      this.refreshControls();
   }

   /**
    * The index field carries a player id; its registered seat runs onClose.
    */
   private void onSeatDone(IndexMessage message) {
      this.findSeatByPlayerId(message.getIndex()).onClose();
   }

   /**
    * The seat field carries a player id; its registered seat runs onHide.
    */
   private void onSeatHidden(SeatMessage message) {
      this.findSeatByPlayerId(message.getSeat()).onHide();
   }

   /**
    * The turn field carries a player id; its registered seat runs onShow.
    */
   private void onSeatClose(TurnMessage message) {
      this.findSeatByPlayerId(message.getTurn()).onShow();
   }

   /**
    * During WAITING or STARTING a newcomer takes a seat and the controls are refreshed; during
    * PLAYING they only watch; in any other phase the event is ignored.
    */
   private void onUserSeatDone(NewUserEnterEvent message) {
      switch(this.phase) {
      case WAITING:
      case STARTING:
         this.waitingPlayers.add(message.getUser());
         for(ItemListData player : this.waitingPlayers) {
            if(this.myName.equalsIgnoreCase(player.getName())) {
               player.setOwner(Boolean.valueOf(true));
            }
         }

         this.clearSeatTables();
         this.refreshControls();
         break;
      case PLAYING:
         this.playingPlayers.add(message.getUser());
         this.clearSeatTables();
         break;
      default:
         break;
      }

   }

   /**
    * The first loop leaves myName at the last seated player with the owner id, or unchanged if
    * none matches; the second loop then flags the first name match and its registered panel as
    * owner and lays out the table again.
    */
   private void onNewRoomOwner(NewRoomOwnerEvent message) {
      for(ItemListData player : this.waitingPlayers) {
         if(player.getUserId().intValue() == message.getOwnerId()) {
            this.myName = player.getName();
         }
      }

      for(ItemListData player : this.waitingPlayers) {
         if(!this.myName.equalsIgnoreCase(player.getName())) {
            continue;
         }
         this.findSeatByName(this.myName).setOwner(true);
         player.setOwner(Boolean.valueOf(true));
         this.clearSeatTables();
         this.refreshControls();
         break;
      }

   }

   /**
    * Returns the batch tail from this message when the leaving id equals the local player's seat
    * slot. Otherwise it removes the first entry with that user id from the list for the current
    * phase (seated while waiting, watchers while playing or ended), lays out again, and returns an
    * empty list.
    */
   private List<Message> onUserLeave(UserLeaveEvent message, List<Message> messages) {
      ItemListData leaving = message.getUser();
      BasePanel localSeat = this.findSeatByName(this.localSeatInfo.getKey());
      List<Message> remaining;
      if(localSeat != null && localSeat.getSlot() == leaving.getUserId().intValue()) {
         remaining = messages.subList(messages.indexOf(message), messages.size());
      } else {
         switch(this.phase) {
         case WAITING:
         case STARTING:
         case RESTARTING: {
            Iterator<ItemListData> iterator = this.waitingPlayers.iterator();
            while(iterator.hasNext()) {
               if(Objects.equals(iterator.next().getUserId(), leaving.getUserId())) {
                  iterator.remove();
                  break;
               }
            }

            this.clearSeatTables();
            this.refreshControls();
            break;
         }
         case PLAYING:
         case ENDED: {
            Iterator<ItemListData> iterator = this.playingPlayers.iterator();
            while(iterator.hasNext()) {
               if(Objects.equals(iterator.next().getUserId(), leaving.getUserId())) {
                  iterator.remove();
                  break;
               }
            }

            this.clearSeatTables();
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
    * Marks the seat and the matching seated entry as ready; ids that are not registered only
    * update the list before controls are refreshed.
    */
   private void onUserKick(UserKickEvent message) {
      Integer playerId = message.getUser().getUserId();
      if(playerId != null) {
         BasePanel seat = this.findSeatByPlayerId(playerId.intValue());
         if(seat != null && !seat.isReady()) {
            seat.markReady();
         }

         for(ItemListData player : this.waitingPlayers) {
            if(player.getUserId().intValue() == playerId.intValue()) {
               player.setReady(true);
            }
         }

         this.refreshControls();
      }
   }

   private void onUserContinue(GameUserContinueEvent message) {
      this.selfSeat.showPanelBar();
   }

   /**
    * The panel is un-readied, but the list entry is set ready when at least two players are seated
    * and unready otherwise: with three seated it becomes ready, alone it does not.
    */
   private void onUserSeat(UserSeatEvent message) {
      Integer playerId = message.getUser().getUserId();
      if(playerId != null) {
         BasePanel seat = this.findSeatByPlayerId(playerId.intValue());
         if(seat != null) {
            seat.setReady(false);
         }

         for(ItemListData player : this.waitingPlayers) {
            if(player.getUserId().intValue() == playerId.intValue()) {
               if(this.waitingPlayers.size() >= 2) {
                  player.setReady(true);
                  continue;
               }

               player.setReady(false);
            }
         }

         this.refreshControls();
      }
   }

   private void onObjectList(ObjectListEvent message) {
      List<Object> objects = message.getItems();
      if(objects != null && objects.size() > 0) {
      }

   }

   /**
    * Full resync: phase, bet info and labels come from the table state, then the lists are
    * replaced and myName is taken from the owner id before owner flags are set by name.
    */
   private void onTableState(TableState message) {
      this.phase = message.getTable();
      this.result = message.getPosition();
      Integer ownerId = this.result.getOwnerId();
      this.updateTableLabels(this.result.getBet());
      switch(this.phase) {
      case WAITING:
      case STARTING:
      case RESTARTING: {
         this.waitingPlayers.clear();
         this.playingPlayers.clear();
         this.waitingPlayers.addAll(message.getPlayers());
         for(ItemListData player : this.waitingPlayers) {
            if(ownerId != null && ownerId.equals(player.getUserId())) {
               this.myName = player.getName();
            }

            if(this.myName != null && this.myName.equalsIgnoreCase(player.getName())) {
               player.setOwner(Boolean.valueOf(true));
            }
         }

         this.hideAllBadges();
         this.clearSeatTables();
         this.refreshControls();
         break;
      }
      case PLAYING:
      case ENDED: {
         // In PLAYING or ENDED the seated list comes from getPlayers and the watchers from
         // getSpectators; the layout must run before the lookups below, because they read the
         // rebuilt seat maps.
         List<game.client.match.layout.PlayerState> seatStates = message.getResults();
         this.waitingPlayers.clear();
         this.waitingPlayers.addAll(message.getPlayers());
         for(ItemListData player : this.waitingPlayers) {
            if(ownerId != null && ownerId.equals(player.getUserId())) {
               this.myName = player.getName();
            }

            if(this.myName != null && this.myName.equalsIgnoreCase(player.getName())) {
               player.setOwner(Boolean.valueOf(true));
            }
         }

         this.playingPlayers.clear();
         if(message.getSpectators() != null) {
            this.playingPlayers.addAll(message.getSpectators());
         }

         this.clearSeatTables();
         // The seat whose turn it is gets the turn before the seat states are restored below.
         Integer turn = message.getTurnIndex();
         if(turn != null) {
            BasePanel turnSeat = this.findSeatByPlayerId(turn.intValue());
            // The turn is replayed as a bet message with no score, so the seat shows its turn the
            // same way a live onBetRound would.
            turnSeat.onAction(new ScoreMessage(turn.intValue(), null));
         }

         if(message.getCountdown() != null) {
            Countdown countdown = message.getCountdown();
            // Time left is counted from when the table state was read.
            this.showCountdown("Mời sâm", countdown.getRemainingSeconds());
            this.showToast(message.getMessage());
         }

         for(game.client.match.layout.PlayerState state : seatStates) {
            BasePanel seat = this.findSeatByPlayerId(state.getSeat());
            // Only opponent seats restore their state from the seat state. The self seat restores
            // its hand from message.getHand() further down.
            if(seat instanceof HandView) {
               seat.onState(state);
            }

            // A seat state with a rank set runs onOpen, and one marked finished runs onShow, for
            // both kinds of seat.
            if(state.getRank() != null) {
               seat.onOpen();
            }

            if(state.getReady() != null) {
            }

            if(state.getFinished() != null && state.getFinished()) {
               seat.onShow();
            }

            if(seat instanceof ReportPanel) {
               Collection<Card> hand = message.getHand();
               if(hand != null && hand.size() > 0) {
                  ((ReportPanel)seat).addCardsAt(seat.getSlot(), message.getHand());
               }
            }
         }

         // Thrown cards are rebuilt as fresh actors through the card factory and handed to the
         // pile in one call.
         if(message.getThrownCards() != null) {
            List<ModelActor> pile = new ArrayList<>(message.getThrownCards().size());
            for(Card card : message.getThrownCards()) {
               pile.add(this.cardStack.createActor(card));
            }

            this.cardPile.addCards(pile);
         }

         // Each id in the score list belongs to a registered seat, which runs onOpen.
         if(message.getScores() != null) {
            for(Integer passedId : message.getScores()) {
               this.findSeatByPlayerId(passedId.intValue()).onOpen();
            }
         }

         this.refreshControls();
         break;
      }
      default:
         break;
      }

   }

   /**
    * Lays out the table from the two lists. The seated list is sorted and the local player's
    * position in it becomes ownIndex, which stays at the list size when the player is not found.
    * All five panels are then unbound and the maps cleared, so only seats bound below are
    * registered.
    */
   private void clearSeatTables() {
      Collections.sort(this.waitingPlayers, this.seatOrder);
      this.ownSeat = null;
      int ownIndex = 0;
      for(ItemListData player : this.waitingPlayers) {
         if(player.getName().equals(this.localSeatInfo.getKey())) {
            this.ownSeat = player;
            break;
         }

         ++ownIndex;
      }

      for(BasePanel seat : this.allSeats) {
         // While playing, panels without a bound player stay hidden; at this point the bindings
         // are still those of the previous layout.
         if(this.phase == MatchStatus.PLAYING && seat.getResult() == null) {
            seat.setVisible(false);
            continue;
         }

         seat.setVisible(true);
      }

      this.seatsByName.clear();
      this.seatsById.clear();
      this.topSeat.setResult((Session)null);
      this.bottomSeat.setResult((Session)null);
      this.leftSeat.setResult((Session)null);
      this.rightSeat.setResult((Session)null);
      this.selfSeat.setResult((Session)null);
      this.bottomSeat.setVisible(false);
      this.selfSeat.setVisible(false);
      this.topSeat.clearState();
      this.bottomSeat.clearState();
      this.leftSeat.clearState();
      this.rightSeat.clearState();
      this.selfSeat.clearState();
      if(this.ownSeat == null) {
         // The local user only watches: every seat is filled by other players.
         if(this.waitingPlayers.size() > 4) {
         }

         if(this.waitingPlayers.size() < 2) {
         }

         this.bottomSeat.setVisible(true);
         Iterator<ItemListData> iterator = this.waitingPlayers.iterator();
         // Watching only: 1 seated goes to top, 2 to right and left, 3 to right, top and left; 4
         // or more fill bottom, right, top and left with the first four in sorted order.
         if(this.waitingPlayers.size() != 0) {
            if(this.waitingPlayers.size() == 1) {
               this.seatPlayer(iterator.next(), this.topSeat, true);
            } else if(this.waitingPlayers.size() == 2) {
               this.seatPlayer(iterator.next(), this.rightSeat, true);
               this.seatPlayer(iterator.next(), this.leftSeat, true);
            } else if(this.waitingPlayers.size() == 3) {
               this.seatPlayer(iterator.next(), this.rightSeat, true);
               this.seatPlayer(iterator.next(), this.topSeat, true);
               this.seatPlayer(iterator.next(), this.leftSeat, true);
            } else {
               this.seatPlayer(iterator.next(), this.bottomSeat, true);
               this.seatPlayer(iterator.next(), this.rightSeat, true);
               this.seatPlayer(iterator.next(), this.topSeat, true);
               this.seatPlayer(iterator.next(), this.leftSeat, true);
            }
         }

         Collections.sort(this.playingPlayers, this.seatOrder);
         int watcherIndex = 0;
         for(ItemListData player : this.playingPlayers) {
            if(player.getName().equals(this.localSeatInfo.getKey())) {
               this.ownWatcher = player;
               break;
            }

            ++watcherIndex;
         }

         // With free seats, a local watcher sits at the bottom, untouchable and marked as
         // spectator. When there are exactly two watchers, the other one goes to top: watcherIndex
         // 0 gives (0+1)%2 = 1.
         if(this.waitingPlayers.size() < 4) {
            if(this.ownWatcher != null) {
               this.seatPlayer(this.ownWatcher, this.bottomSeat, false);
               this.bottomSeat.setTouchable(Touchable.disabled);
               this.bottomSeat.setSpectator(true);
               if(this.playingPlayers.size() == 2) {
                  List<ItemListData> watchers = this.playingPlayers;
                  ++watcherIndex;
                  this.seatPlayer(watchers.get(watcherIndex % 2), this.topSeat, false);
                  this.topSeat.getModel().setSpectating(true);
               }
               return;
            }

            // When the local user is neither seated nor watching, one watcher is shown at the
            // bottom and two at bottom and top; larger counts are not shown.
            if(this.playingPlayers != null && this.playingPlayers.size() > 0) {
               switch(this.playingPlayers.size()) {
               case 1:
                  this.seatPlayer(this.playingPlayers.get(0), this.bottomSeat, false);
                  this.bottomSeat.getModel().setSpectating(true);
                  return;
               case 2:
                  this.seatPlayer(this.playingPlayers.get(0), this.bottomSeat, false);
                  this.bottomSeat.getModel().setSpectating(true);
                  this.seatPlayer(this.playingPlayers.get(1), this.topSeat, false);
                  this.topSeat.getModel().setSpectating(true);
                  return;
               default:
                  return;
               }
            }
         }
         return;
      }

      // Seated: the local session is bound to the self panel, whose slot is the local player's
      // user id.
      this.selfSeat.setVisible(true);
      this.selfSeat.getModel().setShown(true);
      this.selfSeat.setResult(this.localSeatInfo);
      this.selfSeat.setSlot(this.ownSeat.getUserId().intValue());
      if(this.myName != null && this.myName.equalsIgnoreCase(this.selfSeat.getDisplayName())) {
         this.selfSeat.setOwner(true);
      }

      // While waiting, the ready toggle appears only when doubling is allowed, an owner is named,
      // two or more players are seated and neither the panel nor the entry is ready; otherwise its
      // buttons are cleared.
      if(this.phase == MatchStatus.WAITING) {
         if(this.timing.isAllowDoubling() && !this.selfSeat.isReady() && !this.myName.equalsIgnoreCase("") && this.waitingPlayers.size() >= 2 && !this.ownSeat.isReady()) {
            this.selfSeat.onToggle(true);
         } else {
            this.selfSeat.clearButtons();
         }

         if(this.ownSeat.isReady() && !this.selfSeat.isReady()) {
            this.selfSeat.markReady();
         }
      }

      this.seatsByName.put(this.ownSeat.getName(), this.selfSeat);
      this.seatsById.put(this.ownSeat.getSeatIndex(), this.selfSeat);
      Collections.sort(this.playingPlayers, this.seatOrder);
      // Seat the other players clockwise, starting after the local player.
      switch(this.waitingPlayers.size()) {
      // Opponents go clockwise from the local player using (ownIndex+1) % size. With two seated
      // the other player is on top and up to two watchers sit right and left, dimmed.
      case 2: {
         List<ItemListData> players = this.waitingPlayers;
         ++ownIndex;
         this.seatPlayer(players.get(ownIndex % 2), this.topSeat, true);
         if(this.playingPlayers.size() == 1) {
            this.seatPlayer(this.playingPlayers.get(0), this.rightSeat, false);
            this.rightSeat.setSpectator(true);
            this.rightSeat.getModel().setDimmed(true);
            break;
         }

         if(this.playingPlayers.size() == 2) {
            this.seatPlayer(this.playingPlayers.get(0), this.rightSeat, false);
            this.seatPlayer(this.playingPlayers.get(1), this.leftSeat, false);
            this.rightSeat.setSpectator(true);
            this.leftSeat.setSpectator(true);
            this.leftSeat.getModel().setDimmed(true);
            this.rightSeat.getModel().setDimmed(true);
         }
         break;
      }
      // For example ownIndex 1 of 3 becomes 2 after the increment, so right gets index 2 and left
      // gets (2+1)%3 = 0.
      case 3: {
         List<ItemListData> players = this.waitingPlayers;
         ++ownIndex;
         this.seatPlayer(players.get(ownIndex % 3), this.rightSeat, true);
         this.seatPlayer(this.waitingPlayers.get((ownIndex + 1) % 3), this.leftSeat, true);
         if(this.playingPlayers.size() == 1) {
            this.seatPlayer(this.playingPlayers.get(0), this.topSeat, false);
            this.topSeat.setSpectator(true);
         }
         break;
      }
      // For example ownIndex 3 of 4 becomes 0, giving right index 0, top 1 and left 2; watchers
      // are not shown with a full table.
      case 4: {
         List<ItemListData> players = this.waitingPlayers;
         ++ownIndex;
         this.seatPlayer(players.get(ownIndex % 4), this.rightSeat, true);
         List<ItemListData> nextPlayers = this.waitingPlayers;
         int nextIndex = ownIndex + 1;
         this.seatPlayer(nextPlayers.get(nextIndex % 4), this.topSeat, true);
         this.seatPlayer(this.waitingPlayers.get((nextIndex + 1) % 4), this.leftSeat, true);
         break;
      }
      default:
         break;
      }

   }

   /**
    * Copies a player entry into a fresh Session and binds it to the seat. Pass register=false
    * for seats that must not receive messages by name or id lookup.
    */
   private void seatPlayer(ItemListData player, BasePanel seat, boolean register) {
      seat.setVisible(true);
      Session state = new Session(player.getName());
      state.setUsername(player.getAvatar());
      state.setChannel(player.getDisplayName());
      state.setLevel(player.getLevel());
      state.setRank(player.getExperience());
      seat.getModel().setShown(true);
      // The money goes into the first token slot for gold rooms and into the second for any other
      // currency; a player without money keeps no token.
      if(player.getMoney() != null) {
         if(this.gameSession.find(RoomInfo.class).getCurrencyType().intValue() == CurrencyType.GOLD.getValue()) {
            state.setToken(new EventEntry(player.getMoney(), Long.valueOf(0L), 0L));
         } else {
            state.setToken(new EventEntry(Long.valueOf(0L), player.getMoney(), 0L));
         }
      }

      seat.setResult(state);
      seat.setSlot(player.getUserId().intValue());
      // The panel whose displayed name matches myName is marked as owner and highlighted.
      if(this.myName.equalsIgnoreCase(seat.getDisplayName())) {
         seat.setOwner(true);
         seat.setHighlighted(true);
      }

      // The ready mark is restored only while waiting, and only when the panel is not already
      // ready.
      if(this.phase == MatchStatus.WAITING && player.isReady() && !seat.isReady()) {
         seat.markReady();
      }

      if(register) {
         this.seatsByName.put(player.getName(), seat);
         this.seatsById.put(player.getSeatIndex(), seat);
      }

   }

   protected BasePanel findSeatByName(String name) {
      return this.seatsByName.get(name);
   }

   protected BasePanel findSeatById(Integer seatIndex) {
      return this.seatsById.get(seatIndex);
   }

   /**
    * Linear scan over registered seats comparing the slot with the player id; returns null when
    * none matches, and watcher panels never match.
    */
   protected BasePanel findSeatByPlayerId(int playerId) {
      Iterator<BasePanel> iterator = this.seatsByName.values().iterator();

      BasePanel seat;
      while(iterator.hasNext()) {
         seat = iterator.next();
         if(seat.getSlot() == playerId) {
            return seat;
         }
      }

      seat = null;
      return seat;
   }

   public Stage getStage() {
      return this.stage;
   }

   protected boolean isWaiting() {
      return this.phase == MatchStatus.WAITING;
   }

   protected List<ItemListData> getWaitingPlayers() {
      return this.waitingPlayers;
   }

   /**
    * Each frame clears the screen, advances every actor by the frame delta and then draws the
    * stage.
    */
   @Override
   public void render() {
      Gdx.graphics.getGL20().glClear(16384);
      this.stage.act(Gdx.graphics.getDeltaTime());
      this.stage.draw();
   }

   private void onValue(Message message) {
      // Only value 3 triggers cleanup and the reconnect choice, and only when the lobby screen is
      // not paused.
      if(((ValueEvent)message).getValue().intValue() == 3 && !this.context.get(LobbyScreen.class).paused) {
         this.clearOverlays();
         this.showDisconnectDialog();
      }
   }

   /**
    * Iterates a copy of the stage actors, so removals inside the loop do not disturb it. A
    * SicBoPanel is removed and the table is left; dialogs, the chat dialog and bet panels are
    * removed; chip groups only lose their chips; all other actors stay.
    */
   private void clearOverlays() {
      for(Actor actor : this.context.get(Stage.class).getActors().toArray()) {
         if(actor instanceof SicBoPanel) {
            actor.remove();
            this.context.get(GameActions.class).leaveTable();
            continue;
         }

         if(!(actor instanceof Dialog) && !(actor instanceof ChatDialog) && !(actor instanceof BetPanel)) {
            if(actor instanceof ChipGroup) {
               ((ChipGroup)actor).clearChips();
            }
            continue;
         }

         actor.remove();
      }

   }

   /**
    * Resets every registered service and switches to the login screen, then shows the choice with
    * two buttons whose runnables are keyed by their captions.
    */
   private void showDisconnectDialog() {
      this.gameSession.reset();
      this.machine.changeState(this.context.get(LoginScreen.class));
      Map<String, Runnable> actions = new HashMap<>();
      actions.put("Thoát", new RoomSessionTask(this));
      actions.put("Đồng ý", new RoomReconnectTask(this));
      this.dialogs.showChoice(this.stage, "MẤT KẾT NỐI", Arrays.asList(new String[]{"Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"}), actions);
   }

   @Override
   public void pause() {
   }

   /**
    * A cancelled start goes back to WAITING; starting and started events move phase to STARTING
    * and PLAYING, and each refreshes the centre controls.
    */
   private void onGameCancelStart(GameCancelStartEvent message) {
      this.phase = MatchStatus.WAITING;
      this.refreshControls();
   }

   private void onGameStart(GameStartEvent message) {
      this.phase = MatchStatus.STARTING;
      this.refreshControls();
   }

   private void onGameStarted(GameStartedEvent message) {
      this.phase = MatchStatus.PLAYING;
      this.refreshControls();
   }

   /**
    * Chooses the centre widgets for the phase. While waiting, everything is removed first. If the
    * local player (matched by the user detail) owns the room and the self panel is ready, the
    * ready button shows once two or more are seated; otherwise the waiting image shows. In
    * STARTING a status image and the configured start countdown show; in any other phase
    * everything is removed.
    */
   private void refreshControls() {
      if(this.isWaiting()) {
         this.readyButton.remove();
         this.statusLabel.remove();
         this.statusImage.remove();
         this.deckViewCountdown.setVisible(false);
         List<ItemListData> players = this.getWaitingPlayers();
         for(ItemListData player : players) {
            if(player.getName().equals(this.localUser.getDetail())) {
               this.localSeatInfo.setLevel(player.getLevel());
               this.localSeatInfo.setRank(player.getExperience());
               Boolean owner = player.isOwner();
               if(owner != null && owner && this.selfSeat.isReady()) {
                  if(players.size() >= 2) {
                     this.root.addActor(this.readyButton);
                     this.statusLabel.remove();
                     this.statusImage.remove();
                     return;
                  }

                  this.statusImage.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().waitingForPlayers));
                  this.statusImage.setSize(TaiXiuTextures.getInstance().waitingForPlayers.getRegionWidth(), TaiXiuTextures.getInstance().waitingForPlayers.getRegionHeight());
                  this.repositionStatus();
                  this.readyButton.remove();
                  return;
               }
            }
         }

         // Both outcomes show the same waiting image, centred below the middle of the stage.
         if(!this.myName.equalsIgnoreCase("")) {
            this.statusImage.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().waitingForPlayers));
            this.statusImage.setSize(TaiXiuTextures.getInstance().waitingForPlayers.getRegionWidth(), TaiXiuTextures.getInstance().waitingForPlayers.getRegionHeight());
            this.repositionStatus();
         } else {
            this.statusImage.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().waitingForPlayers));
            this.statusImage.setSize(TaiXiuTextures.getInstance().waitingForPlayers.getRegionWidth(), TaiXiuTextures.getInstance().waitingForPlayers.getRegionHeight());
            this.repositionStatus();
         }

         this.readyButton.remove();
         return;
      }

      if(this.phase == MatchStatus.STARTING) {
         // With doubling allowed the ready image shows, otherwise the starting image; the sweep
         // timer is hidden so that only the start countdown runs.
         if(this.timing.isAllowDoubling()) {
            this.statusImage.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().readyText));
            this.statusImage.setSize(TaiXiuTextures.getInstance().readyText.getRegionWidth(), TaiXiuTextures.getInstance().readyText.getRegionHeight());
         } else {
            this.statusImage.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().gameStarting));
            this.statusImage.setSize(TaiXiuTextures.getInstance().gameStarting.getRegionWidth(), TaiXiuTextures.getInstance().gameStarting.getRegionHeight());
         }

         this.repositionStatus();
         this.hideCountdown();
         this.deckViewCountdown.setCountdown(this.gameSession.find(GameConfig.class).getStartGameCountdownSeconds());
         this.deckViewCountdown.setVisible(true);
      } else {
         this.readyButton.remove();
         this.statusLabel.remove();
         this.statusImage.remove();
         this.deckViewCountdown.setVisible(false);
      }

   }

   /**
    * Entries are resolved by seat index through seatsById. For the local player's panel, the start
    * and end times are updated, written into the session token with the entry's duration, and the
    * PlayerState is registered again.
    */
   protected void onLeaderboard(LeaderboardEvent message) {
      SoundPlayer.getInstance().playKoinOutSound();
      for(TimedEvent event : message.getEntries()) {
         BasePanel seat = this.findSeatById(Integer.valueOf(event.getSlot()));
         if(seat != null) {
            seat.applyEvent(event, this.finished);
         }

         if(seat instanceof ReportPanel) {
            if(event.getStartTime() != null) {
               this.localUser.updateStartTime(event.getStartTime(), event.getDuration());
            }

            if(event.getEndTime() != null) {
               this.localUser.updateEndTime(event.getEndTime(), event.getDuration());
            }

            this.localUser.getSession().setToken(new EventEntry(this.localUser.getStartTime(), this.localUser.getEndTime(), event.getDuration()));
            this.gameSession.register(PlayerState.class, this.localUser);
         }
      }

   }

   private void createStatusLabel(TextureRegion region, BitmapFont labelFont) {
      Label.LabelStyle style = new Label.LabelStyle();
      style.font = labelFont;
      style.background = new TextureRegionDrawable(new TextureRegion(region));
      this.statusLabel = new Label("", style);
   }

   /**
    * The image has no drawable yet, so this places it as if it had size zero; repositionStatus
    * centres it again once a region and size are set.
    */
   private void createStatusImage() {
      this.statusImage = new Image();
      this.statusImage.setPosition((this.getStage().getWidth() - this.statusImage.getWidth()) / 2.0F, (this.getStage().getHeight() - this.statusImage.getHeight()) / 2.0F - 45.0F);
   }

   /**
    * The image sits 45 units below the stage centre and the start countdown at its right edge, 40
    * units in and 8 units lower. Adding the image to root again moves it to the end of the draw
    * order.
    */
   private void repositionStatus() {
      this.statusImage.setPosition((this.getStage().getWidth() - this.statusImage.getWidth()) / 2.0F, (this.getStage().getHeight() - this.statusImage.getHeight()) / 2.0F - 45.0F);
      this.deckViewCountdown.setPosition(this.statusImage.getX() + this.statusImage.getWidth() - 40.0F, this.statusImage.getY() - 8.0F);
      this.root.addActor(this.statusImage);
   }

   /**
    * Uses the first start-button frame as a fixed 122 by 58 button centred on the stage;
    * refreshControls adds and removes it as needed.
    */
   private void createReadyButton() {
      ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
      style.up = new TextureRegionDrawable(TaiXiuTextures.getInstance().startButtonFrames.get(0));
      this.readyButton = new ImageButton(style);
      this.readyButton.setSize(122.0F, 58.0F);
      this.readyButton.setPosition((this.getStage().getWidth() - this.readyButton.getWidth()) / 2.0F, (this.getStage().getHeight() - this.readyButton.getHeight()) / 2.0F);
      this.readyButton.addListener(new RoomDisableListener(this));
   }

   /**
    * Each opponent avatar gets its own listener bound to that avatar.
    */
   protected void addSeatListener(PlayerCard slot) {
      slot.addListener(new RoomInviteClickListener(this, slot));
   }

   /**
    * The bet must not be null. The currency label follows the room's currency type, the table
    * number is shown in both cases, and every avatar receives that currency type.
    */
   private void updateTableLabels(Integer bet) {
      this.titleLabel.setText("SÂM");
      if(this.valueLabel != null) {
         this.valueLabel.setText(this.context.get(MoneyFormatter.class).format(bet.intValue()));
      }

      if(this.amountLabel != null && this.gameSession.find(RoomInfo.class).getCurrencyType().intValue() == CurrencyType.COIN.getValue()) {
         this.amountLabel.setText(String.valueOf(this.gameSession.find(RoomInfo.class).getTableNumber()));
         this.tableLabel.setVisible(true);
         this.currencyLabel.setText("Xu:");
      } else {
         this.amountLabel.setText(String.valueOf(this.gameSession.find(RoomInfo.class).getTableNumber()));
         this.tableLabel.setVisible(true);
         this.currencyLabel.setText("Vàng:");
      }
      this.slot1.setTeamId(gameSession.find(RoomInfo.class).getCurrencyType());
      this.slot2.setTeamId(gameSession.find(RoomInfo.class).getCurrencyType());
      this.slot3.setTeamId(gameSession.find(RoomInfo.class).getCurrencyType());
      this.slot4.setTeamId(gameSession.find(RoomInfo.class).getCurrencyType());
      this.slot5.setTeamId(gameSession.find(RoomInfo.class).getCurrencyType());
   }

   /**
    * Only detaches the root; the widgets stay built, so a later onEnter takes the reset path.
    */
   @Override
   public void dispose() {
      this.root.remove();
   }

   /**
    * Returns the same group that onEnter attaches and dispose detaches, so the screen has a single
    * root.
    */
   @Override
   protected Group createRoot() {
      return root;
   }
}
