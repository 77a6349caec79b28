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
import game.client.cardview.actors.CardActor;
import game.client.cardview.actors.CardDrawer;
import game.client.cardview.factory.CardFactory;
import game.client.lobby.CurrencyType;
import game.client.lobby.GameType;
import game.client.core.TurnInfo;
import game.client.cards.Card;
import game.client.cards.Rank;
import game.client.config.GameConfig;
import game.client.config.SamConfig;
import game.client.core.context.AppContext;
import game.client.registry.Message;
import game.client.a.services.ServiceListener;
import game.client.a.services.ServiceRegistry;
import game.client.core.services.chat.QuickChatConfig;
import game.client.core.services.chat.QuickChatEntry;
import game.client.core.services.profile.GameStats;
import game.client.core.services.profile.UserProfile;
import game.client.session.EventEntry;
import game.client.core.session.PlayerState;
import game.client.session.Session;
import game.client.session.TimedEvent;
import game.client.core.table.PlayerInfo;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.bet.SicBoPanel;
import game.client.render.cards.CardDeck;
import game.client.room.messages.GameEndMessage;
import game.client.room.messages.RestartMessage;
import game.client.room.messages.SamMessage;
import game.client.room.messages.TableStateMessage;
import game.client.room.messages.play.BetRoundMessage;
import game.client.room.messages.play.ClearPileMessage;
import game.client.room.messages.play.PlayStartMessage;
import game.client.room.messages.play.PlayingStateMessage;
import game.client.room.messages.play.SeatActedMessage;
import game.client.room.messages.play.SeatCloseMessage;
import game.client.room.messages.play.SeatDoneMessage;
import game.client.room.messages.play.SeatHiddenMessage;
import game.client.match.layout.SeatPosition;
import game.client.room.model.SeatState;
import game.client.room.net.TableSession;
import game.client.room.state.Phase;
import game.client.room.state.ResultType;
import game.client.room.state.TableInfo;
import game.client.room.ui.widgets.CountdownInfo;
import game.client.room.ui.widgets.SeatEffect;
import game.client.room.ui.widgets.SeatStamp;
import game.client.room.ui.widgets.seats.OpponentSeatView;
import game.client.room.ui.widgets.seats.SeatView;
import game.client.room.ui.widgets.seats.SelfSeatView;
import game.client.common.MoneyFormatter;
import game.client.shared.assets.GameSkin;
import game.client.shared.assets.Sounds;
import game.client.shared.assets.Sprites;
import game.client.shared.messages.connection.ConnectionLostMessage;
import game.client.shared.messages.connection.DisconnectMessage;
import game.client.shared.messages.connection.ReconnectMessage;
import game.client.shared.messages.room.ChatMessage;
import game.client.shared.messages.room.GameStartedMessage;
import game.client.shared.messages.room.GameStartingMessage;
import game.client.shared.messages.room.MoneyUpdateHandler;
import game.client.shared.messages.room.MoneyUpdateMessage;
import game.client.shared.messages.room.NewOwnerMessage;
import game.client.shared.messages.room.ObjectListMessage;
import game.client.app.server.events.RoomInfo;
import game.client.shared.messages.room.StartCancelledMessage;
import game.client.shared.messages.room.UserContinueMessage;
import game.client.shared.messages.room.UserJoinMessage;
import game.client.shared.messages.room.UserKickMessage;
import game.client.shared.messages.room.UserLeaveMessage;
import game.client.shared.messages.room.UserSeatMessage;
import game.client.shared.messages.system.ReturnToLobbyMessage;
import game.client.shared.messages.system.events.AlertMessage;
import game.client.shared.messages.system.events.LeaderboardMessage;
import game.client.shared.messages.system.events.NoticeMessage;
import game.client.shared.messages.system.events.RewardMessage;
import game.client.shared.messages.system.events.StatusMessage;
import game.client.shared.platform.audio.AudioService;
import game.client.shared.platform.login.LoginService;
import game.client.shared.platform.login.LoginType;
import game.client.shared.ui.BalanceBadge;
import game.client.shared.ui.PlayerCard;
import game.client.shared.ui.StageHost;
import game.client.shared.ui.popups.DialogManager;
import game.client.shared.ui.popups.LoadingOverlay;
import game.client.shared.ui.popups.Toaster;
import game.client.shared.ui.screens.BaseScreen;
import game.client.shared.ui.screens.Layout;
import game.client.ui.Icons;
import game.client.loading.UiDecorator;
import game.client.mailbox.ui.LobbyScreen;
import game.client.ui.login.LoginScreen;
import game.client.ui.screens.rooms.RoomListScreen;
import game.client.ui.table.AvatarFrame;
import game.client.ui.table.Badge;
import game.client.chat.CardCounter;
import game.client.ui.table.CardPile;
import game.client.ui.table.ChatBox;
import game.client.ui.table.ChatBubble;
import game.client.ui.table.ChatLog;
import game.client.ui.table.ChipEffect;
import game.client.ui.table.CountdownPanel;
import game.client.table.ui.HandView;
import game.client.ui.table.PlayerSlot;
import game.client.ui.table.PlayerView;
import game.client.ui.table.StartCountdown;
import game.client.ui.table.TimerRing;
import game.client.ui.table.icons.SpinnerIcon;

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

public class SamScreen extends BaseScreen implements ServiceListener<Session> {

   private SeatView rightSeat;

   private SeatView bottomSeat;

   private SelfSeatView selfSeat;

   CardPile cardPile;

   private CardDeck cardStack;

   private CountdownPanel countdownLabel;

   private StartCountdown deckViewCountdown;

   private Label messageLabel;

   private BitmapFont font;

   PlayerInfo ownSeat;

   private PlayerInfo ownWatcher;

   private PlayerCard roundDialog;

   BalanceBadge chatWidget;

   private Image icon;

   private Label valueLabel;

   private Label titleLabel;

   private Label amountLabel;

   private Image background;

   private PlayerSlot slot1;
   private PlayerSlot slot2;
   private PlayerSlot slot3;
   private PlayerSlot slot4;
   private PlayerSlot slot5;

   private Label currencyLabel;

   private SpinnerIcon waitingIcon;

   public Button readyButton;

   public Image statusImage;

   public Label statusLabel;

   Label tableLabel;

   Phase phase;

   private TableInfo result;

   private boolean started;

   private SeatView topSeat;

   private SeatView leftSeat;

   protected final Comparator<PlayerInfo> seatOrder = new SeatOrderComparator(this);

   private final List<PlayerInfo> waitingPlayers = new ArrayList<>(4);

   private final List<PlayerInfo> playingPlayers = new ArrayList<>(4);

   private final List<Badge> badges = new ArrayList<>(5);

   private final Map<String, SeatView> seatsByName = new HashMap<>(4);

   private final Map<Integer, SeatView> seatsById = new HashMap<>(4);

   private final List<SeatView> allSeats = new ArrayList<>(4);

   public String myName = "";

   private boolean finished = false;

   boolean pendingAction = false;

   private final GameSkin skin;

   private final Layout layout;

   final AudioService audio;

   final TableSession tableSession;

   final ServiceRegistry gameSession;

   Session localUser;

   private final ChatLog chatLog;

   private PlayerState localSeatInfo;

   private final AssetManager assetManager;

   private final DialogManager dialogs;

   final Toaster toaster;

   private final LoadingOverlay effects;

   private final StageHost stageHost;

   private final Group root;

   private SamConfig timing;

   public SamScreen(AppContext appContext) {
      super(appContext);
      this.skin = appContext.get(GameSkin.class);
      this.layout = appContext.get(Layout.class);
      this.audio = appContext.get(AudioService.class);
      this.tableSession = appContext.get(TableSession.class);
      this.gameSession = appContext.get(ServiceRegistry.class);
      this.localUser = this.gameSession.get(Session.class);
      this.chatLog = new ChatLog(appContext);
      this.localSeatInfo = this.localUser.getPlayer();
      this.assetManager = appContext.get(AssetManager.class);
      this.dialogs = appContext.get(DialogManager.class);
      this.toaster = appContext.get(Toaster.class);
      this.effects = appContext.get(LoadingOverlay.class);
      this.stageHost = appContext.get(StageHost.class);
      this.root = new Group();
      this.timing = this.gameSession.get(GameConfig.class).getSamConfig();
   }

   @Override
   public void onChanged(Session session) {
      this.localUser = session;
      this.localSeatInfo = this.localUser.getPlayer();
   }

   @Override
   public void onReset() {
      this.localUser = null;
      this.localSeatInfo = null;
   }

   @Override
   public void resume() {
      this.audio.resume();
      this.effects.showLoading(2);
   }

   @Override
   public String getName() {
      return "game.sam";
   }

   @Override
   protected void onEnter(game.client.screen.state.GameState args) {
      this.myName = "noOwner";
      this.stageHost.addActor(this.root);
      // On re-entry the widgets built on the first entry are reused and only the table state is
      // reset.
      if(this.started) {
         this.resetTable();
         Sounds.get().playJoin();
         this.refreshAvatar();
         this.showMessageScreen(this.context.get(ChatBox.class));
      } else {
         this.dialogs.reset();
         ChatBox chatBox = this.context.get(ChatBox.class);
         chatBox.clearLines();
         chatBox.hideChat();
         this.showMessageScreen(chatBox);
         this.playingPlayers.clear();
         this.waitingPlayers.clear();
         TextureRegion slotBackground1 = Sprites.get().slotBackground;
         TextureRegion slotBackground2 = Sprites.get().slotBackground;
         CardAtlas cardAtlas = this.skin.getCardAtlas();
         TextureRegion avatarFrameRegion = Sprites.get().avatarFrame;
         TextureRegion cardBack = Sprites.get().cardBack;
         BitmapFont mediumFont = this.skin.mediumFont;
         this.font = this.skin.smallFont;
         BitmapFont largeFont = this.skin.largeFont;
         TextureRegion panelRegion = Sprites.get().slotPanel;
         TextureRegionDrawable panelDrawable = new TextureRegionDrawable(new TextureRegion(panelRegion));
         TextureRegionDrawable backgroundDrawable1 = new TextureRegionDrawable(new TextureRegion(slotBackground1));
         TextureRegionDrawable backgroundDrawable2 = new TextureRegionDrawable(new TextureRegion(slotBackground2));
         TextureRegionDrawable backgroundDrawable3 = new TextureRegionDrawable(new TextureRegion(Sprites.get().slotBackground));
         TextureRegion waitRegion = Sprites.get().waitIcon;
         CardAtlas loadedAtlas = this.assetManager.get(GameSkin.CARD_ATLAS, CardAtlas.class);
         this.deckViewCountdown = new StartCountdown(this.assetManager);
         this.createStatusLabel(this.skin.statusBackground, largeFont);
         this.createReadyButton();
         this.createStatusImage();
         this.slot1 = new PlayerSlot(panelDrawable, skin.slotNameStyle, skin.slotMoneyStyle, mediumFont, font, backgroundDrawable1, backgroundDrawable2, backgroundDrawable3);
         this.slot2 = new PlayerSlot(panelDrawable, skin.slotNameStyle, skin.slotMoneyStyle, mediumFont, font, backgroundDrawable1, backgroundDrawable2, backgroundDrawable3);
         this.slot3 = new PlayerSlot(panelDrawable, skin.slotNameStyle, skin.slotMoneyStyle, mediumFont, font, backgroundDrawable1, backgroundDrawable2, backgroundDrawable3);
         this.slot4 = new PlayerSlot(panelDrawable, skin.slotNameStyle, skin.slotMoneyStyle, mediumFont, font, backgroundDrawable1, backgroundDrawable2, backgroundDrawable3);
         this.slot5 = new PlayerSlot(panelDrawable, skin.slotNameStyle, skin.slotMoneyStyle, mediumFont, font, backgroundDrawable1, backgroundDrawable2, backgroundDrawable3);
         this.slot1.setFrame(new TextureRegionDrawable(new TextureRegion(avatarFrameRegion)));
         this.slot2.setFrame(new TextureRegionDrawable(new TextureRegion(avatarFrameRegion)));
         this.slot3.setFrame(new TextureRegionDrawable(new TextureRegion(avatarFrameRegion)));
         this.slot4.setFrame(new TextureRegionDrawable(new TextureRegion(avatarFrameRegion)));
         this.slot5.setFrame(new TextureRegionDrawable(new TextureRegion(avatarFrameRegion)));
         this.slot1.setAvatarFrame(new AvatarFrame(this.assetManager));
         this.slot2.setAvatarFrame(new AvatarFrame(this.assetManager));
         this.slot3.setAvatarFrame(new AvatarFrame(this.assetManager));
         this.slot4.setAvatarFrame(new AvatarFrame(this.assetManager));
         this.slot5.setAvatarFrame(new AvatarFrame(this.assetManager));
         this.addSeatListener(this.slot1);
         this.addSeatListener(this.slot2);
         this.addSeatListener(this.slot3);
         this.addSeatListener(this.slot4);
         CardFactory cardFactory = new CardFactory(loadedAtlas);
         this.roundDialog = new PlayerCard(this.context, cardFactory);
         this.roundDialog.build();
         this.chatWidget = new BalanceBadge(this.context);
         this.chatWidget.build();
         this.refreshAvatar();
         HandView hand1 = new HandView(cardFactory);
         HandView hand2 = new HandView(cardFactory);
         HandView hand3 = new HandView(cardFactory);
         HandView hand4 = new HandView(cardFactory);
         HandView hand5 = new HandView(cardFactory);
         Label.LabelStyle bubbleStyle = new Label.LabelStyle();
         bubbleStyle.font = mediumFont;
         bubbleStyle.fontColor = Color.WHITE;
         ChatBubble bubble1 = new ChatBubble(this.layout, 20, 150.0F, this.skin.bubbleRegion, null, bubbleStyle);
         ChatBubble bubble2 = new ChatBubble(this.layout, 20, 150.0F, this.skin.bubbleRegion, null, bubbleStyle);
         ChatBubble bubble3 = new ChatBubble(this.layout, 20, 150.0F, this.skin.bubbleRegion, null, bubbleStyle);
         ChatBubble bubble4 = new ChatBubble(this.layout, 20, 150.0F, this.skin.bubbleRegion, null, bubbleStyle);
         ChatBubble bubble5 = new ChatBubble(this.layout, 20, 150.0F, this.skin.bubbleRegion, null, bubbleStyle);
         Badge badge1 = new Badge(new TextureRegion(this.skin.bubbleRegion), this.font);
         badge1.setSize(38.0F, 34.0F);
         Badge badge2 = new Badge(new TextureRegion(this.skin.bubbleRegion), this.font);
         badge2.setSize(38.0F, 34.0F);
         Badge badge3 = new Badge(new TextureRegion(this.skin.bubbleRegion), this.font);
         badge3.setSize(38.0F, 34.0F);
         Badge badge4 = new Badge(new TextureRegion(this.skin.bubbleRegion), this.font);
         badge4.setSize(38.0F, 34.0F);
         Badge badge5 = new Badge(new TextureRegion(this.skin.bubbleRegion), this.font);
         badge5.setSize(38.0F, 34.0F);
         this.badges.add(badge2);
         this.badges.add(badge1);
         this.badges.add(badge3);
         this.badges.add(badge4);
         this.badges.add(badge5);
         this.cardStack = new CardDeck(new CardDrawer(cardAtlas), Sprites.get().cardRegions);
         this.cardPile = new CardPile(this.layout, cardBack, Sprites.get().pileRegion);
         Label.LabelStyle counterStyle = new Label.LabelStyle();
         counterStyle.font = this.skin.getCounterFont();
         counterStyle.fontColor = Color.WHITE;
         CardCounter counter1 = new CardCounter(13, cardBack, counterStyle);
         CardCounter counter2 = new CardCounter(13, cardBack, counterStyle);
         CardCounter counter3 = new CardCounter(13, cardBack, counterStyle);
         CardCounter counter4 = new CardCounter(13, cardBack, counterStyle);
         Label.LabelStyle greenStyle = new Label.LabelStyle();
         greenStyle.font = mediumFont;
         greenStyle.fontColor = Color.GREEN;
         TimerRing timer1 = new TimerRing(this.assetManager);
         TimerRing timer2 = new TimerRing(this.assetManager);
         TimerRing timer3 = new TimerRing(this.assetManager);
         TimerRing timer4 = new TimerRing(this.assetManager);
         TimerRing timer5 = new TimerRing(this.assetManager);
         this.waitingIcon = new SpinnerIcon(new TextureRegion(waitRegion));
         this.waitingIcon.setVisible(false);
         ChipEffect chip1 = new ChipEffect(this.assetManager);
         ChipEffect chip2 = new ChipEffect(this.assetManager);
         ChipEffect chip3 = new ChipEffect(this.assetManager);
         ChipEffect chip4 = new ChipEffect(this.assetManager);
         ChipEffect chip5 = new ChipEffect(this.assetManager);
         SeatEffect effect1 = new SeatEffect(this.assetManager);
         SeatEffect effect2 = new SeatEffect(this.assetManager);
         SeatEffect effect3 = new SeatEffect(this.assetManager);
         SeatEffect effect4 = new SeatEffect(this.assetManager);
         SeatEffect effect5 = new SeatEffect(this.assetManager);
         SeatStamp stamp1 = new SeatStamp(this.assetManager);
         SeatStamp stamp2 = new SeatStamp(this.assetManager);
         SeatStamp stamp3 = new SeatStamp(this.assetManager);
         SeatStamp stamp4 = new SeatStamp(this.assetManager);
         SeatStamp stamp5 = new SeatStamp(this.assetManager);
         // Falls back to the registry and then to a default SamConfig, so the seat views never
         // receive a null timing object.
         if(this.timing == null) {
            this.timing = this.gameSession.get(GameConfig.class).getSamConfig();
         }

         if(this.timing == null) {
            this.timing = new SamConfig();
         }

         this.topSeat = new OpponentSeatView(this.layout, SeatPosition.TOP, counter1, this.timing, this.slot1, bubble1, hand1, this.cardStack, badge1, this.cardPile, chip1, timer1, stamp1, effect1, cardBack);
         this.leftSeat = new OpponentSeatView(this.layout, SeatPosition.LEFT, counter2, this.timing, this.slot2, bubble2, hand2, this.cardStack, badge2, this.cardPile, chip2, timer2, stamp2, effect2, cardBack);
         this.rightSeat = new OpponentSeatView(this.layout, SeatPosition.RIGHT, counter3, this.timing, this.slot3, bubble3, hand3, this.cardStack, badge3, this.cardPile, chip3, timer3, stamp3, effect3, cardBack);
         this.bottomSeat = new OpponentSeatView(this.layout, SeatPosition.BOTTOM, counter4, this.timing, this.slot4, bubble4, hand4, this.cardStack, badge4, this.cardPile, chip4, timer4, stamp4, effect4, cardBack);
         this.selfSeat = new SelfSeatView(this.layout, this.tableSession, this.chatLog, UiDecorator.createTextButton("Báo sâm", this.skin.primaryButtonStyle), UiDecorator.createTextButton("Huỷ sâm", this.skin.secondaryButtonStyle), UiDecorator.createTextButton("Đánh", this.skin.primaryButtonStyle), UiDecorator.createTextButton("Bỏ lượt", this.skin.secondaryButtonStyle), UiDecorator.createTextButton("Bỏ chọn", this.skin.secondaryButtonStyle), UiDecorator.createTextButton("Sẵn sàng", this.skin.primaryButtonStyle), UiDecorator.createTextButton("Bỏ Sẵn sàng", this.skin.primaryButtonStyle), UiDecorator.createTextButton("Chơi tiếp", this.skin.primaryButtonStyle), this.timing, this.slot5, bubble5, hand5, this.cardStack, badge5, this.cardPile, this.waitingIcon, chip5, timer5, stamp5, effect5, this.toaster, this.dialogs);
         this.allSeats.add(this.leftSeat);
         this.allSeats.add(this.rightSeat);
         this.allSeats.add(this.topSeat);
         this.allSeats.add(this.bottomSeat);
         this.allSeats.add(this.selfSeat);
         Label.LabelStyle toastStyle = new Label.LabelStyle();
         toastStyle.font = this.font;
         toastStyle.background = new TextureRegionDrawable(this.skin.getToastBackground());
         this.messageLabel = new Label("", toastStyle);
         this.messageLabel.setY(90.0F);
         this.messageLabel.setVisible(false);
         this.countdownLabel = new CountdownPanel(this.layout, Sprites.get().countdownBackground, mediumFont);
         // Centers the panel on the stage: (stage size minus panel size) / 2 on each axis.
         this.countdownLabel.setPosition((this.stage.getWidth() - this.countdownLabel.getWidth()) / 2.0F, (this.stage.getHeight() - this.countdownLabel.getHeight()) / 2.0F);
         this.hideCountdown();
         this.background = new Image(Sprites.get().tableBackground);
         this.background.setSize(this.stage.getWidth(), this.stage.getHeight());
         this.background.setPosition(0.0F, 0.0F);
         Table topBar = new Table();
         topBar.setSize(this.stage.getWidth() - 5.0F * this.layout.getScale(), 55.0F);
         Image backIcon = Icons.backButton(this.skin, this.stage.getWidth(), this.stage.getHeight());
         backIcon.addListener(new BackClickListener(this));
         topBar.add(backIcon).size(42.0F, 45.0F).expand().left();
         topBar.setPosition(this.layout.getScale() * 5.0F, this.stage.getHeight() - topBar.getHeight() - 5.0F);
         ImageButton.ImageButtonStyle menuStyle = new ImageButton.ImageButtonStyle();
         menuStyle.up = new TextureRegionDrawable(Sprites.get().menuButton);
         menuStyle.down = new TextureRegionDrawable(Sprites.get().menuButton);
         ImageButton menuButton = new ImageButton(menuStyle);
         menuButton.addListener(new MenuClickListener(this));
         ImageButton.ImageButtonStyle chatStyle = new ImageButton.ImageButtonStyle();
         chatStyle.up = new TextureRegionDrawable(Sprites.get().chatButton);
         chatStyle.down = new TextureRegionDrawable(Sprites.get().chatButton);
         ImageButton chatButton = new ImageButton(chatStyle);
         chatButton.addListener(new ChatClickListener(this));
         this.chatWidget.addListener(new BalanceClickListener(this));
         if(this.localUser != null && this.localUser.getBalance() != null) {
            topBar.add(this.chatWidget).size(115.0F, 32.0F).right().padRight(5.0F).padTop(-15.0F);
         }

         topBar.add(menuButton).size(45.0F, 34.0F).right().padRight(this.layout.getScale() * 5.0F);
         Label.LabelStyle labelStyle = new Label.LabelStyle();
         labelStyle.font = this.skin.mediumFont;
         labelStyle.fontColor = Color.WHITE;
         Label.LabelStyle yellowStyle = new Label.LabelStyle();
         yellowStyle.font = this.font;
         yellowStyle.fontColor = Color.YELLOW;
         this.icon = new Image();
         Table infoTable = new Table();
         infoTable.setBackground(new NinePatchDrawable(new NinePatch(Sprites.get().infoPanel, 4, 4, 4, 4)));
         this.titleLabel = new Label("Cược:", labelStyle);
         // Alignment 8 is left alignment in scene2d.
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
         this.effects.hideLoading();
         // The table is reset after all seats exist, because the reset and clearSeatTables go
         // through every seat view.
         this.resetTable();
         // Set last, so isActive reports true only once the widgets are built.
         this.started = true;
         Sounds.get().playJoin();
      }
   }

   private void showMessageScreen(ChatBox chatBox) {
      UserProfile profile = this.context.get(ServiceRegistry.class).get(UserProfile.class);
      if(profile != null && profile.getQuickChats() != null) {
         QuickChatConfig quickChats = profile.getQuickChats();
         if(quickChats != null && quickChats.getEntries() != null && quickChats.getEntries().size() > 0) {
            Iterator<QuickChatEntry> iterator = quickChats.getEntries().iterator();

            List<String> messages;
            while(true) {
               if(!iterator.hasNext()) {
                  messages = null;
                  break;
               }

               QuickChatEntry entry = iterator.next();
               if(entry.getGameId() != null && entry.getGameId().intValue() == GameType.SAM.getId()) {
                  messages = entry.getMessages();
                  break;
               }
            }

            chatBox.setQuickMessages(messages);
            return;
         }
      }
   }

   protected long getBetAmount() {
      // Zero when no table state has been received yet. It is passed as the bet to
      // MoneyUpdateHandler.
      return this.result != null?this.result.getBet().intValue():0L;
   }

   private void hideCountdown() {
      this.countdownLabel.clearActions();
      this.countdownLabel.setVisible(false);
      this.waitingIcon.setVisible(false);
      this.deckViewCountdown.setVisible(false);
   }

   private void showCountdown(String title, long seconds) {
      this.countdownLabel.setHeading(title);
      this.countdownLabel.startCountdown(seconds);
      this.countdownLabel.setVisible(true);
   }

   private void refreshAvatar() {
      if(this.chatWidget != null && this.gameSession.get(Session.class) != null && this.gameSession.get(Session.class).getBalance() != null) {
         this.chatWidget.setValue(this.context.get(MoneyFormatter.class).formatShort(this.gameSession.get(Session.class).getBalance().intValue()));
         this.chatWidget.addAction(Actions.forever(Actions.delay(2.0F, Actions.run(new BalanceRefreshAction(this)))));
      }
   }

   /**
    * Returns a uniform int in [min, max], inclusive at both ends. For example, min=-5 and max=5
    * gives nextInt(11) - 5. It throws if min > max.
    */
   int randomInt(int min, int max, Random random) {
      if(min > max) {
         throw new IllegalArgumentException("min > max? [" + min + ", " + max + "].");
      } else {
         int range = max - min;
         int value;
         // range + 1 must fit in an int for nextInt(bound). When max - min overflows or equals
         // Integer.MAX_VALUE, the method falls back to rejection sampling.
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

   private void showToast(String text) {
      this.messageLabel.setVisible(true);
      this.messageLabel.setText(text);
      this.messageLabel.setWidth(this.messageLabel.getPrefWidth());
      this.messageLabel.setHeight(this.messageLabel.getPrefHeight());
      this.messageLabel.setX((this.stage.getWidth() - this.messageLabel.getWidth()) / 2.0F);
   }

   @Override
   public List<Message> processMessages(List<Message> messages) {
      List<Message> remaining;
      for(Message message : messages) {
         if(message instanceof SamMessage) {
            if(message instanceof BetRoundMessage) {
               this.onBetRound((BetRoundMessage)message);
               continue;
            }
            if(message instanceof SeatActedMessage) {
               this.onSeatActed((SeatActedMessage)message);
               continue;
            }
            if(message instanceof PlayingStateMessage) {
               this.onPlayingState((PlayingStateMessage)message);
               continue;
            }
            if(message instanceof ClearPileMessage) {
               this.onEmpty((ClearPileMessage)message);
               continue;
            }
            if(message instanceof PlayStartMessage) {
               this.onPlayStart((PlayStartMessage)message);
               continue;
            }
            if(message instanceof SeatCloseMessage) {
               this.onSeatClose((SeatCloseMessage)message);
               continue;
            }
            if(message instanceof SeatDoneMessage) {
               this.onSeatDone((SeatDoneMessage)message);
               continue;
            }
            if(message instanceof SeatHiddenMessage) {
               this.onSeatHidden((SeatHiddenMessage)message);
               continue;
            }
            if(message instanceof GameEndMessage) {
               this.onGameEnd((GameEndMessage)message);
               continue;
            }
            if(message instanceof RestartMessage) {
               this.onRestart((RestartMessage)message);
               continue;
            }
            if(message instanceof TableStateMessage) {
               this.onTableState((TableStateMessage)message);
               continue;
            }
         }
         if(message instanceof GameStartedMessage) {
            this.onGameStarted((GameStartedMessage)message);
            continue;
         }
         if(message instanceof GameStartingMessage) {
            this.onGameStart((GameStartingMessage)message);
            continue;
         }
         if(message instanceof StartCancelledMessage) {
            this.onGameCancelStart((StartCancelledMessage)message);
            continue;
         }
         if(message instanceof UserJoinMessage) {
            this.onUserSeatDone((UserJoinMessage)message);
            continue;
         }
         if(message instanceof NewOwnerMessage) {
            this.onNewRoomOwner((NewOwnerMessage)message);
            continue;
         }
         if(message instanceof UserKickMessage) {
            this.onUserKick((UserKickMessage)message);
            continue;
         }
         if(message instanceof UserSeatMessage) {
            this.onUserSeat((UserSeatMessage)message);
            continue;
         }
         if(message instanceof UserContinueMessage) {
            this.onUserContinue((UserContinueMessage)message);
            continue;
         }
         if(message instanceof ObjectListMessage) {
            this.onObjectList((ObjectListMessage)message);
            continue;
         }
         if(message instanceof LeaderboardMessage) {
            this.onLeaderboard((LeaderboardMessage)message);
            continue;
         }
         if(message instanceof UserLeaveMessage) {
            this.onUserLeave((UserLeaveMessage)message, messages);
            continue;
         }
         if(message instanceof ReturnToLobbyMessage) {
            this.effects.hideLoading();
            this.machine.changeState(this.context.get(RoomListScreen.class));
            // The rest of the batch is handed to the next screen.
            remaining = messages.subList(messages.indexOf(message), messages.size());
            return remaining;
         }
         if(message instanceof NoticeMessage) {
            this.effects.hideLoading();
            NoticeMessage notice = (NoticeMessage)message;
            if(notice.getText() != null) {
               if(notice.getCode() != null) {
                  this.showBuyChipsPrompt(notice.getText(), notice.getCode().intValue());
               } else {
                  this.showToasterMessage(notice.getText());
               }
            }
         }
         if(message instanceof DisconnectMessage) {
            DisconnectMessage disconnect = (DisconnectMessage)message;
            this.showDisconnectDialog();
         }
         if(message instanceof AlertMessage) {
            this.effects.hideLoading();
            AlertMessage alert = (AlertMessage)message;
            if(alert.getText() != null) {
               this.dialogs.showMessage(this.getStage(), Arrays.asList(new String[]{alert.getText()}));
            }
         }
         if(message instanceof ChatMessage) {
            ChatMessage chat = (ChatMessage)message;
            PlayerView sender = this.findSeatByPlayerId(chat.getSenderId().intValue());
            if(sender != null) {
               String name = sender.getPlayer().getName();
               // For names containing "fb", the Facebook name is shown when one is present;
               // otherwise the account name is used.
               String displayName = sender.getPlayer().getName().contains("fb") && sender.getPlayer().getFacebookName() != null ? sender.getPlayer().getFacebookName() : name;
               // Emote messages carry the marker followed by a number. The substring starts at 10,
               // the length of the marker, so the marker is expected at the very start of the
               // text. If parsing fails, emote 0 is shown.
               if(chat.getText().contains("@emo_royal")) {
                  int emote = 0;

                  try {
                     emote = Integer.parseInt(chat.getText().substring(10, chat.getText().length()));
                  } catch (Exception ignored) {
                  }

                  sender.getSlot().showEmote(emote);
               } else {
                  sender.showChat(chat.getText());
                  this.context.get(ChatBox.class).addLine(displayName, chat.getText());
               }

               Sounds.get().playChat();
            }
         }
         if(message instanceof ReconnectMessage) {
            Preferences preferences = Gdx.app.getPreferences("LoginPrefs");
            if(preferences != null) {
               // getInteger returns 0 when the key is absent, so fromId always receives a number.
               Integer type = preferences.getInteger("type");
               String user = preferences.getString("user");
               String pass = preferences.getString("pass");
               LoginType loginType = LoginType.fromId(type.intValue());
               // Inside the switch, continue moves on to the next message in the batch; it does
               // not leave the switch to the code below.
               switch(loginType) {
               case PLAYNOW:
                  this.context.get(LoadingOverlay.class).showLoading(5);
                  this.context.get(LoginService.class).playNow();
                  continue;
               case PASSWORD:
                  this.context.get(LoadingOverlay.class).showLoading(5);
                  this.context.get(LoginService.class).login(user, pass);
                  continue;
               default:
                  continue;
               }
            }
            continue;
         }
         if(message instanceof ConnectionLostMessage) {
            this.showDisconnectDialog();
         }
         if(message instanceof StatusMessage) {
            this.onValue(message);
         }
         if(message instanceof RewardMessage) {
            this.localUser.update(((RewardMessage)message).getProfile());
            this.gameSession.put(Session.class, this.localUser);
            this.roundDialog.setContent(((RewardMessage)message).getTitle(), "--", ((RewardMessage)message).getAmount().intValue());
            this.roundDialog.setPosition((this.stage.getWidth() - this.roundDialog.getWidth()) / 2.0F, (this.stage.getHeight() - this.roundDialog.getHeight()) / 2.0F);
            this.roundDialog.showOn(this.stage);
         }
         if(message instanceof MoneyUpdateMessage) {
            MoneyUpdateHandler.handle(message, GameType.SAM, this.getBetAmount(), 0L);
         }
      }

      remaining = Collections.emptyList();
      return remaining;
   }

   private void showToasterMessage(String text) {
      this.toaster.showToast(text, 1.0F);
   }

   private void showBuyChipsPrompt(String text, int code) {
      this.effects.hideLoading();
      if(code == 2) {
         this.dialogs.showConfirm(this.getStage(), Arrays.asList(new String[]{"Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"}), new BuyGoldAction(this));
      }

   }

   @Override
   public boolean isActive() {
      return this.started;
   }

   private void onPlayingState(PlayingStateMessage message) {
      this.pendingAction = true;
      Sounds.get().playCards();
      this.findSeatByPlayerId(message.getPlayerId()).playCards(message.getCards());
      if(message.getCards() != null) {
         Iterator<Card> iterator = message.getCards().iterator();
         while(iterator.hasNext() && iterator.next().getRank() != Rank.DEUCE) {
         }
      }

   }

   private void onEmpty(ClearPileMessage message) {
      this.cardPile.clearCards();
      for(SeatView seat : this.seatsByName.values()) {
         seat.clearPlayedCards();
      }

   }

   private void onGameEnd(GameEndMessage message) {
      this.finished = true;
      Sounds.get().playEnd();
      this.phase = Phase.ENDED;
      for(PlayerInfo player : message.getPlayers()) {
         SeatView seat = this.findSeatByPlayerId(player.getId().intValue());
         // Cards are revealed only for seats that are not marked ready, and only when reveal is
         // enabled in the config.
         if(!seat.isReady() && this.timing.isRevealEnabled()) {
            seat.revealCards();
         }

         List<Card> cards = player.getCards();
         if(cards != null && cards.size() > 0) {
            seat.showCards(cards);
         }

         seat.showResult(ResultType.fromCode(player.getResult().intValue()));
      }

      this.hideAllBadges();
      this.cardPile.finishRound();
      // The end countdown is shown at once; EndDelayAction runs two seconds later on the stage.
      this.stage.addAction(Actions.delay(2.0F, Actions.run(new EndDelayAction(this))));
      this.showCountdown("Kết thúc\n ván", (long)this.timing.getEndTime());
      this.increaseWinCount();
   }

   private void increaseWinCount() {
      // Adds one to gamesPlayed, starting from 1 when the count is null, and stores the profile
      // back in the registry.
      if(this.gameSession.get(UserProfile.class).getStats() != null) {
         GameStats stats = this.gameSession.get(UserProfile.class).getStats();
         if(stats.getGamesPlayed() != null) {
            stats.setGamesPlayed(Integer.valueOf(stats.getGamesPlayed().intValue() + 1));
         } else {
            stats.setGamesPlayed(Integer.valueOf(1));
         }

         UserProfile profile = this.gameSession.get(UserProfile.class);
         profile.setStats(stats);
         this.gameSession.put(UserProfile.class, profile);
      }

   }

   private void onRestart(RestartMessage message) {
      this.finished = false;
      this.pendingAction = false;
      this.roundDialog.remove();
      this.phase = Phase.WAITING;
      for(SeatView seat : this.seatsByName.values()) {
         seat.resetForRound();
      }

      this.waitingPlayers.clear();
      this.waitingPlayers.addAll(message.getPlayers());
      this.playingPlayers.clear();
      this.hideCountdown();
      for(PlayerInfo player : this.waitingPlayers) {
         if(this.myName.equalsIgnoreCase(player.getName())) {
            player.setOwner(Boolean.valueOf(true));
         }
      }

      this.messageLabel.setVisible(false);
      this.clearSeatTables();
      this.hideAllBadges();
      this.speechClear();
      this.cardPile.resetPile();
      this.refreshControls();
   }

   private void resetTable() {
      this.context.get(ChatBox.class).hideChat();
      this.clearAllActions(this.stage.getActors());
      this.pendingAction = false;
      this.phase = Phase.ENDED;
      for(SeatView seat : this.seatsByName.values()) {
         seat.resetForRound();
      }

      this.waitingPlayers.clear();
      this.playingPlayers.clear();
      this.hideCountdown();
      this.messageLabel.setVisible(false);
      this.clearSeatTables();
      this.finished = false;
      this.hideAllBadges();
      this.speechClear();
      this.cardPile.resetPile();
      this.refreshControls();
   }

   /**
    * Recurses into groups and clears actions only on leaf actors; the group actors themselves keep
    * theirs.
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

   private void onSeatActed(SeatActedMessage message) {
      this.findSeatByPlayerId(message.getPlayerId()).markActed();
   }

   private void onBetRound(BetRoundMessage message) {
      this.pendingAction = false;
      this.hideCountdown();
      this.messageLabel.setVisible(false);
      this.hideAllBadges();
      for(SeatView seat : this.seatsByName.values()) {
         seat.onTurn(message);
      }

      this.countdownLabel.clearActions();
      // If no new turn arrives within 10 seconds, TurnTimeoutAction runs. clearActions above drops
      // any earlier pending timeout first.
      this.countdownLabel.addAction(Actions.delay(10.0F, Actions.run(new TurnTimeoutAction(this))));
   }

   private void hideAllBadges() {
      for(Badge badge : this.badges) {
         badge.setVisible(false);
      }

      for(SeatView seat : this.allSeats) {
         seat.badge.resetBadge();
         seat.badge.setVisible(false);
      }

   }

   private void speechClear() {
      for(SeatView seat : this.allSeats) {
         seat.speechBubble.clearSpeech();
      }

   }

   private void onPlayStart(PlayStartMessage message) {
      this.dialogs.dismiss();
      this.phase = Phase.PLAYING;
      Sounds.get().playStart();
      if(this.phase == Phase.PLAYING) {
         for(SeatView seat : this.allSeats) {
            if(seat.getPlayer() == null) {
               seat.setVisible(false);
            }
         }
      }

      // Only registered seats are dealt cards; watcher seats are skipped.
      for(SeatView seat : this.seatsByName.values()) {
         seat.dealCards(message.getCards());
         seat.getSlot().setCardsVisible(false);
         if(this.selfSeat != null) {
            this.selfSeat.setSamEnabled(false);
         }
      }

      this.showCountdown("Mời sâm", (long)this.timing.getSamTime());
      this.refreshControls();
   }

   private void onSeatDone(SeatDoneMessage message) {
      this.findSeatByPlayerId(message.getPlayerId()).markDone();
   }

   private void onSeatHidden(SeatHiddenMessage message) {
      this.findSeatByPlayerId(message.getPlayerId()).markHidden();
   }

   private void onSeatClose(SeatCloseMessage message) {
      this.findSeatByPlayerId(message.getPlayerId()).markSam();
   }

   private void onUserSeatDone(UserJoinMessage message) {
      switch(this.phase) {
      case WAITING:
      case STARTING:
         this.waitingPlayers.add(message.getPlayer());
         for(PlayerInfo player : this.waitingPlayers) {
            if(this.myName.equalsIgnoreCase(player.getName())) {
               player.setOwner(Boolean.valueOf(true));
            }
         }

         this.clearSeatTables();
         this.refreshControls();
         break;
      case PLAYING:
         this.playingPlayers.add(message.getPlayer());
         this.clearSeatTables();
         break;
      default:
         break;
      }

   }

   private void onNewRoomOwner(NewOwnerMessage message) {
      for(PlayerInfo player : this.waitingPlayers) {
         // The owner is tracked by name: myName holds the owner's name, not the local user's, and
         // is compared without regard to case everywhere.
         if(player.getId().intValue() == message.getOwnerId()) {
            this.myName = player.getName();
         }
      }

      for(PlayerInfo player : this.waitingPlayers) {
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

   private List<Message> onUserLeave(UserLeaveMessage message, List<Message> messages) {
      PlayerInfo leaving = message.getPlayer();
      SeatView localSeat = this.findSeatByName(this.localSeatInfo.getName());
      List<Message> remaining;
      if(localSeat != null && localSeat.getPlayerId() == leaving.getId().intValue()) {
         // When the local player is the one leaving, the rest of the batch, starting at this
         // message, is returned instead of being handled here.
         remaining = messages.subList(messages.indexOf(message), messages.size());
      } else {
         switch(this.phase) {
         case WAITING:
         case STARTING:
         case RESTARTING: {
            // Only the first entry with the same id is removed; Objects.equals also matches two
            // null ids.
            Iterator<PlayerInfo> iterator = this.waitingPlayers.iterator();
            while(iterator.hasNext()) {
               if(Objects.equals(iterator.next().getId(), leaving.getId())) {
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
            Iterator<PlayerInfo> iterator = this.playingPlayers.iterator();
            while(iterator.hasNext()) {
               if(Objects.equals(iterator.next().getId(), leaving.getId())) {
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

   private void onUserKick(UserKickMessage message) {
      Integer playerId = message.getPlayer().getId();
      if(playerId != null) {
         SeatView seat = this.findSeatByPlayerId(playerId.intValue());
         if(seat != null && !seat.isReady()) {
            seat.markReady();
         }

         for(PlayerInfo player : this.waitingPlayers) {
            if(player.getId().intValue() == playerId.intValue()) {
               player.setReady(true);
            }
         }

      }
   }

   private void onUserContinue(UserContinueMessage message) {
      this.selfSeat.onContinue();
   }

   private void onUserSeat(UserSeatMessage message) {
      Integer playerId = message.getPlayer().getId();
      if(playerId != null) {
         SeatView seat = this.findSeatByPlayerId(playerId.intValue());
         if(seat != null) {
            seat.setHighlighted(false);
         }

         for(PlayerInfo player : this.waitingPlayers) {
            if(player.getId().intValue() == playerId.intValue()) {
               // A seat message marks the player ready only when at least two players are waiting,
               // and marks them not ready otherwise.
               if(this.waitingPlayers.size() >= 2) {
                  player.setReady(true);
                  continue;
               }

               player.setReady(false);
            }
         }

      }
   }

   private void onObjectList(ObjectListMessage message) {
      List<Object> objects = message.getObjects();
      if(objects != null && objects.size() > 0) {
      }

   }

   private void onTableState(TableStateMessage message) {
      this.phase = message.getPhase();
      this.result = message.getTableInfo();
      Integer ownerId = this.result.getOwnerId();
      this.updateTableLabels(this.result.getBet());
      switch(this.phase) {
      case WAITING:
      case STARTING:
      case RESTARTING: {
         this.waitingPlayers.clear();
         this.playingPlayers.clear();
         this.waitingPlayers.addAll(message.getWaitingPlayers());
         for(PlayerInfo player : this.waitingPlayers) {
            // The owner is resolved before the owner flag is set in the same pass, so the owner's
            // own entry gets the flag.
            if(ownerId != null && ownerId.equals(player.getId())) {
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
         List<SeatState> seatStates = message.getSeatStates();
         this.waitingPlayers.clear();
         this.waitingPlayers.addAll(message.getWaitingPlayers());
         for(PlayerInfo player : this.waitingPlayers) {
            if(ownerId != null && ownerId.equals(player.getId())) {
               this.myName = player.getName();
            }

            if(this.myName != null && this.myName.equalsIgnoreCase(player.getName())) {
               player.setOwner(Boolean.valueOf(true));
            }
         }

         this.playingPlayers.clear();
         if(message.getPlayingPlayers() != null) {
            this.playingPlayers.addAll(message.getPlayingPlayers());
         }

         this.clearSeatTables();
         // The turn seat's cards are written into its SeatState before the seat states are
         // restored in the loop below, so the restore includes them.
         TurnInfo turn = message.getTurn();
         if(turn != null) {
            SeatView turnSeat = this.findSeatByPlayerId(turn.getPlayerId().intValue());
            for(SeatState state : seatStates) {
               if(state.getPlayerId() == turn.getPlayerId().intValue()) {
                  state.setTurnCards(turn.getCards());
               }
            }

            if(turn.getTimeLeft() != null) {
               turnSeat.setTurnTime(turn.getTimeLeft().intValue());
            }

            if(turn.getPlayerId() != null) {
               turnSeat.onTurn(new BetRoundMessage(turn.getPlayerId().intValue(), null));
            }
         }

         if(message.getCountdown() != null) {
            CountdownInfo countdown = message.getCountdown();
            // Time left is the total minus the time already elapsed. For example, a total of 20
            // with 7 elapsed shows a 13 second countdown.
            this.showCountdown("Mời sâm", (long)(countdown.getTotal() - countdown.getElapsed()));
            this.showToast(message.getNotice());
         }

         for(SeatState state : seatStates) {
            SeatView seat = this.findSeatByPlayerId(state.getPlayerId());
            // Only opponent seats restore their state from SeatState. The self seat restores its
            // hand from message.getHandCards() further down.
            if(seat instanceof OpponentSeatView) {
               seat.restoreState(state);
            }

            if(state.getActed() != null) {
               seat.markActed();
            }

            if(state.getDone() != null) {
            }

            if(state.getSam() != null && state.getSam()) {
               seat.markSam();
            }

            if(seat instanceof SelfSeatView) {
               Collection<Card> hand = message.getHandCards();
               if(hand != null && hand.size() > 0) {
                  ((SelfSeatView)seat).restoreHand(seat.getPlayerId(), message.getHandCards());
               }
            }
         }

         // Pile actors are recreated from card values, so a reconnecting client sees the pile
         // without any animation.
         if(message.getPileCards() != null) {
            List<CardActor> pile = new ArrayList<>(message.getPileCards().size());
            for(Card card : message.getPileCards()) {
               pile.add(this.cardStack.createActor(card));
            }

            this.cardPile.setCards(pile);
         }

         if(message.getLastPlayerId() != null) {
            this.findSeatByPlayerId(message.getLastPlayerId().intValue()).markDone();
         }

         if(message.getPassedPlayerIds() != null) {
            for(Integer passedId : message.getPassedPlayerIds()) {
               this.findSeatByPlayerId(passedId.intValue()).markActed();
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
    * Rebuilds every seat from waitingPlayers and playingPlayers. It sorts waitingPlayers with
    * seatOrder and finds the local player's index in that sorted list. Opponents are then placed
    * relative to that index, so every client sees itself at the self seat and the others in the
    * same turn order. The name and id maps are cleared and filled again, so lookups only find
    * seats registered by this pass.
    */
   private void clearSeatTables() {
      // The sort has to come before the index search, because ownIndex is a position in the sorted
      // list.
      Collections.sort(this.waitingPlayers, this.seatOrder);
      this.ownSeat = null;
      int ownIndex = 0;
      // If the local name is not in the list, ownIndex ends equal to the list size and ownSeat
      // stays null, which sends the method into the watcher branch.
      for(PlayerInfo player : this.waitingPlayers) {
         if(player.getName().equals(this.localSeatInfo.getName())) {
            this.ownSeat = player;
            break;
         }

         ++ownIndex;
      }

      for(SeatView seat : this.allSeats) {
         if(this.phase == Phase.PLAYING && seat.getPlayer() == null) {
            seat.setVisible(false);
            continue;
         }

         seat.setVisible(true);
      }

      this.seatsByName.clear();
      this.seatsById.clear();
      this.topSeat.setPlayer((PlayerState)null);
      this.bottomSeat.setPlayer((PlayerState)null);
      this.leftSeat.setPlayer((PlayerState)null);
      this.rightSeat.setPlayer((PlayerState)null);
      this.selfSeat.setPlayer((PlayerState)null);
      this.bottomSeat.setVisible(false);
      this.selfSeat.setVisible(false);
      this.topSeat.clearSeat();
      this.bottomSeat.clearSeat();
      this.leftSeat.clearSeat();
      this.rightSeat.clearSeat();
      this.selfSeat.clearSeat();
      // Watcher layout by number of seated players: one goes to top; two go to right and left;
      // three go to right, top and left; four or more fill bottom, right, top and left in sorted
      // order.
      if(this.ownSeat == null) {
         // The local user only watches: every seat is filled by other players.
         if(this.waitingPlayers.size() > 4) {
         }

         if(this.waitingPlayers.size() < 2) {
         }

         this.bottomSeat.setVisible(true);
         Iterator<PlayerInfo> iterator = this.waitingPlayers.iterator();
         // Each branch calls next() exactly as many times as the size it checked, so the iterator
         // is never read past its end.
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

         // Players in the playing list are laid out separately from the seated ones. They are
         // passed register=false, so they get a seat view but no entry in the name and id maps.
         Collections.sort(this.playingPlayers, this.seatOrder);
         int watcherIndex = 0;
         for(PlayerInfo player : this.playingPlayers) {
            if(player.getName().equals(this.localSeatInfo.getName())) {
               this.ownWatcher = player;
               break;
            }

            ++watcherIndex;
         }

         // Playing-list entries are only shown while fewer than four players sit in
         // waitingPlayers. With four, the bottom seat is already taken by a seated player.
         if(this.waitingPlayers.size() < 4) {
            if(this.ownWatcher != null) {
               this.seatPlayer(this.ownWatcher, this.bottomSeat, false);
               this.bottomSeat.setTouchable(Touchable.disabled);
               this.bottomSeat.setWatching(true);
               if(this.playingPlayers.size() == 2) {
                  List<PlayerInfo> watchers = this.playingPlayers;
                  // Picks the other of the two playing entries. For example, if the local watcher
                  // is at index 0, the index becomes 1 and 1 % 2 = 1. If it is at index 1, the
                  // index becomes 2 and 2 % 2 = 0.
                  ++watcherIndex;
                  this.seatPlayer(watchers.get(watcherIndex % 2), this.topSeat, false);
                  this.topSeat.getSlot().setWatching(true);
               }
               return;
            }

            if(this.playingPlayers != null && this.playingPlayers.size() > 0) {
               switch(this.playingPlayers.size()) {
               case 1:
                  this.seatPlayer(this.playingPlayers.get(0), this.bottomSeat, false);
                  this.bottomSeat.getSlot().setWatching(true);
                  return;
               case 2:
                  this.seatPlayer(this.playingPlayers.get(0), this.bottomSeat, false);
                  this.bottomSeat.getSlot().setWatching(true);
                  this.seatPlayer(this.playingPlayers.get(1), this.topSeat, false);
                  this.topSeat.getSlot().setWatching(true);
                  return;
               default:
                  return;
               }
            }
         }
         return;
      }

      this.selfSeat.setVisible(true);
      this.selfSeat.getSlot().setActive(true);
      this.selfSeat.setPlayer(this.localSeatInfo);
      this.selfSeat.setPlayerId(this.ownSeat.getId().intValue());
      if(this.myName != null && this.myName.equalsIgnoreCase(this.selfSeat.getPlayerName())) {
         this.selfSeat.setOwner(true);
      }

      if(this.phase == Phase.WAITING) {
         // The ready button appears only when ready is enabled in the config, neither the seat nor
         // the player record is already ready, an owner name is set, and at least two players are
         // seated.
         if(this.timing.isReadyEnabled() && !this.selfSeat.isReady() && !this.myName.equalsIgnoreCase("") && this.waitingPlayers.size() >= 2 && !this.ownSeat.isReady()) {
            this.selfSeat.showReadyButton();
         } else {
            this.selfSeat.hideReadyButton();
         }

         if(this.ownSeat.isReady() && !this.selfSeat.isReady()) {
            this.selfSeat.markReady();
         }
      }

      // The self seat is registered under the local player's name and seat index, so messages
      // about the local player reach selfSeat.
      this.seatsByName.put(this.ownSeat.getName(), this.selfSeat);
      this.seatsById.put(this.ownSeat.getSeatIndex(), this.selfSeat);
      Collections.sort(this.playingPlayers, this.seatOrder);
      // Seat the other players clockwise, starting after the local player.
      switch(this.waitingPlayers.size()) {
      case 2: {
         List<PlayerInfo> players = this.waitingPlayers;
         ++ownIndex;
         // With two seated players the only opponent sits across, at top. For example, if the
         // local player is at index 0, the opponent is 1 % 2 = 1.
         this.seatPlayer(players.get(ownIndex % 2), this.topSeat, true);
         if(this.playingPlayers.size() == 1) {
            this.seatPlayer(this.playingPlayers.get(0), this.rightSeat, false);
            this.rightSeat.setWatching(true);
            this.rightSeat.getSlot().setWaiting(true);
            break;
         }

         if(this.playingPlayers.size() == 2) {
            this.seatPlayer(this.playingPlayers.get(0), this.rightSeat, false);
            this.seatPlayer(this.playingPlayers.get(1), this.leftSeat, false);
            this.rightSeat.setWatching(true);
            this.leftSeat.setWatching(true);
            this.leftSeat.getSlot().setWaiting(true);
            this.rightSeat.getSlot().setWaiting(true);
         }
         break;
      }
      case 3: {
         List<PlayerInfo> players = this.waitingPlayers;
         ++ownIndex;
         // With three players the local player's successor goes right and the one after goes left;
         // top stays free for a playing-list entry. For example, own index 2 gives right = 3 % 3 =
         // 0 and left = 4 % 3 = 1.
         this.seatPlayer(players.get(ownIndex % 3), this.rightSeat, true);
         this.seatPlayer(this.waitingPlayers.get((ownIndex + 1) % 3), this.leftSeat, true);
         if(this.playingPlayers.size() == 1) {
            this.seatPlayer(this.playingPlayers.get(0), this.topSeat, false);
            this.topSeat.setWatching(true);
         }
         break;
      }
      case 4: {
         List<PlayerInfo> players = this.waitingPlayers;
         ++ownIndex;
         this.seatPlayer(players.get(ownIndex % 4), this.rightSeat, true);
         List<PlayerInfo> nextPlayers = this.waitingPlayers;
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
    * Copies a PlayerInfo into a fresh PlayerState and binds it to the seat. Pass register=false
    * for seats that must not receive messages by name or id lookup.
    */
   private void seatPlayer(PlayerInfo player, SeatView seat, boolean register) {
      seat.setVisible(true);
      PlayerState state = new PlayerState(player.getName());
      state.setAvatar(player.getAvatar());
      state.setDisplayName(player.getDisplayName());
      state.setLevel(player.getLevel());
      state.setVipLevel(player.getVipLevel());
      seat.getSlot().setActive(true);
      if(player.getMoney() != null) {
         // The amount goes into the gold slot of EventEntry when the room currency is gold, and
         // into the coin slot otherwise. The other slot is zero.
         if(this.gameSession.get(RoomInfo.class).getCurrencyType().intValue() == CurrencyType.GOLD.getId()) {
            state.setMoney(new EventEntry(player.getMoney(), Long.valueOf(0L), 0L));
         } else {
            state.setMoney(new EventEntry(Long.valueOf(0L), player.getMoney(), 0L));
         }
      }

      seat.setPlayer(state);
      seat.setPlayerId(player.getId().intValue());
      if(this.myName.equalsIgnoreCase(seat.getPlayerName())) {
         seat.setOwner(true);
         seat.setHighlighted(true);
      }

      // The ready mark is copied only while waiting and only once, so a seat already marked ready
      // is not marked again.
      if(this.phase == Phase.WAITING && player.isReady() && !seat.isReady()) {
         seat.markReady();
      }

      if(register) {
         this.seatsByName.put(player.getName(), seat);
         this.seatsById.put(player.getSeatIndex(), seat);
      }

   }

   protected SeatView findSeatByName(String name) {
      return this.seatsByName.get(name);
   }

   protected SeatView findSeatById(Integer seatIndex) {
      return this.seatsById.get(seatIndex);
   }

   /**
    * Scans only the seats registered in seatsByName, so watcher seats seated with register=false
    * are never found. It returns null for an unknown id; most callers use the result without a
    * null check.
    */
   protected SeatView findSeatByPlayerId(int playerId) {
      Iterator<SeatView> iterator = this.seatsByName.values().iterator();

      SeatView seat;
      while(iterator.hasNext()) {
         seat = iterator.next();
         if(seat.getPlayerId() == playerId) {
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
      return this.phase == Phase.WAITING;
   }

   protected List<PlayerInfo> getWaitingPlayers() {
      return this.waitingPlayers;
   }

   @Override
   public void render() {
      // 16384 is GL_COLOR_BUFFER_BIT, so only the color buffer is cleared each frame.
      Gdx.graphics.getGL20().glClear(16384);
      this.stage.act(Gdx.graphics.getDeltaTime());
      this.stage.draw();
   }

   private void onValue(Message message) {
      // Status code 3 leads to the disconnect dialog, but only while the lobby screen is not
      // active.
      if(((StatusMessage)message).getCode().intValue() == 3 && !this.context.get(LobbyScreen.class).active) {
         this.clearOverlays();
         this.showDisconnectDialog();
      }
   }

   /**
    * Walks the shared stage. SicBoPanel is removed and its audio stopped. Dialogs, the chat box
    * and bet panels are removed. ChipGroups are reset but stay on the stage, and any other actor
    * is left alone.
    */
   private void clearOverlays() {
      for(Actor actor : this.context.get(Stage.class).getActors()) {
         if(actor instanceof SicBoPanel) {
            actor.remove();
            this.context.get(AudioService.class).stop();
            continue;
         }

         if(!(actor instanceof Dialog) && !(actor instanceof ChatBox) && !(actor instanceof BetPanel)) {
            if(actor instanceof ChipGroup) {
               ((ChipGroup)actor).reset();
            }
            continue;
         }

         actor.remove();
      }

   }

   private void showDisconnectDialog() {
      // The session is cleared and the login screen entered before the dialog is shown, so the
      // choice is made from the login screen.
      this.gameSession.clear();
      this.machine.changeState(this.context.get(LoginScreen.class));
      Map<String, Runnable> actions = new HashMap<>();
      actions.put("Thoát", new ExitAction(this));
      actions.put("Đồng ý", new ReconnectAction(this));
      this.dialogs.showChoices(this.stage, "MẤT KẾT NỐI", Arrays.asList(new String[]{"Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"}), actions);
   }

   @Override
   public void pause() {
   }

   private void onGameCancelStart(StartCancelledMessage message) {
      this.phase = Phase.WAITING;
      this.refreshControls();
   }

   private void onGameStart(GameStartingMessage message) {
      this.phase = Phase.STARTING;
      this.refreshControls();
   }

   private void onGameStarted(GameStartedMessage message) {
      this.phase = Phase.PLAYING;
      this.refreshControls();
   }

   private void refreshControls() {
      if(this.isWaiting()) {
         this.readyButton.remove();
         this.statusLabel.remove();
         this.statusImage.remove();
         this.deckViewCountdown.setVisible(false);
         List<PlayerInfo> players = this.getWaitingPlayers();
         for(PlayerInfo player : players) {
            if(player.getName().equals(this.localUser.getUserName())) {
               this.localSeatInfo.setLevel(player.getLevel());
               this.localSeatInfo.setVipLevel(player.getVipLevel());
               Boolean owner = player.getOwner();
               // Once the owner is ready, the start button is offered only when at least two
               // players are waiting; otherwise the waiting status image is shown.
               if(owner != null && owner && this.selfSeat.isReady()) {
                  if(players.size() >= 2) {
                     this.root.addActor(this.readyButton);
                     this.statusLabel.remove();
                     this.statusImage.remove();
                     return;
                  }

                  this.statusImage.setDrawable(new TextureRegionDrawable(Sprites.get().waitingStatus));
                  this.statusImage.setSize(Sprites.get().waitingStatus.getRegionWidth(), Sprites.get().waitingStatus.getRegionHeight());
                  this.repositionStatus();
                  this.readyButton.remove();
                  return;
               }
            }
         }

         if(!this.myName.equalsIgnoreCase("")) {
            this.statusImage.setDrawable(new TextureRegionDrawable(Sprites.get().waitingStatus));
            this.statusImage.setSize(Sprites.get().waitingStatus.getRegionWidth(), Sprites.get().waitingStatus.getRegionHeight());
            this.repositionStatus();
         } else {
            this.statusImage.setDrawable(new TextureRegionDrawable(Sprites.get().waitingStatus));
            this.statusImage.setSize(Sprites.get().waitingStatus.getRegionWidth(), Sprites.get().waitingStatus.getRegionHeight());
            this.repositionStatus();
         }

         this.readyButton.remove();
         return;
      }

      if(this.phase == Phase.STARTING) {
         if(this.timing.isReadyEnabled()) {
            this.statusImage.setDrawable(new TextureRegionDrawable(Sprites.get().readyStatus));
            this.statusImage.setSize(Sprites.get().readyStatus.getRegionWidth(), Sprites.get().readyStatus.getRegionHeight());
         } else {
            this.statusImage.setDrawable(new TextureRegionDrawable(Sprites.get().startingStatus));
            this.statusImage.setSize(Sprites.get().startingStatus.getRegionWidth(), Sprites.get().startingStatus.getRegionHeight());
         }

         this.repositionStatus();
         this.hideCountdown();
         this.deckViewCountdown.setSeconds(this.gameSession.get(GameConfig.class).getStartDelay());
         this.deckViewCountdown.setVisible(true);
      } else {
         this.readyButton.remove();
         this.statusLabel.remove();
         this.statusImage.remove();
         this.deckViewCountdown.setVisible(false);
      }

   }

   protected void onLeaderboard(LeaderboardMessage message) {
      Sounds.get().playCoins();
      for(TimedEvent event : message.getEntries()) {
         PlayerView seat = this.findSeatById(Integer.valueOf(event.getSlot()));
         if(seat != null) {
            seat.applyEvent(event, this.finished);
         }

         if(seat instanceof SelfSeatView) {
            if(event.getStartTime() != null) {
               this.localUser.updateStartTime(event.getStartTime(), event.getDuration());
            }

            if(event.getEndTime() != null) {
               this.localUser.updateEndTime(event.getEndTime(), event.getDuration());
            }

            this.localUser.getPlayer().setBalance(new EventEntry(this.localUser.getGold(), this.localUser.getCoin(), event.getDuration()));
            this.gameSession.put(Session.class, this.localUser);
         }
      }

   }

   private void createStatusLabel(TextureRegion region, BitmapFont labelFont) {
      Label.LabelStyle style = new Label.LabelStyle();
      style.font = labelFont;
      style.background = new TextureRegionDrawable(new TextureRegion(region));
      this.statusLabel = new Label("", style);
   }

   private void createStatusImage() {
      this.statusImage = new Image();
      // The image has no size yet at this point; repositionStatus centers it again once a drawable
      // and size are set.
      this.statusImage.setPosition((this.getStage().getWidth() - this.statusImage.getWidth()) / 2.0F, (this.getStage().getHeight() - this.statusImage.getHeight()) / 2.0F - 45.0F);
   }

   private void repositionStatus() {
      // The image is placed 45 units below the stage center. The start countdown is pinned 40
      // units in from the image's right edge and 8 units below it.
      this.statusImage.setPosition((this.getStage().getWidth() - this.statusImage.getWidth()) / 2.0F, (this.getStage().getHeight() - this.statusImage.getHeight()) / 2.0F - 45.0F);
      this.deckViewCountdown.setPosition(this.statusImage.getX() + this.statusImage.getWidth() - 40.0F, this.statusImage.getY() - 8.0F);
      this.root.addActor(this.statusImage);
   }

   private void createReadyButton() {
      ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
      style.up = new TextureRegionDrawable(Sprites.get().readyButtonFrames.get(0));
      this.readyButton = new ImageButton(style);
      this.readyButton.setSize(122.0F, 58.0F);
      this.readyButton.setPosition((this.getStage().getWidth() - this.readyButton.getWidth()) / 2.0F, (this.getStage().getHeight() - this.readyButton.getHeight()) / 2.0F);
      this.readyButton.addListener(new ReadyClickListener(this));
   }

   protected void addSeatListener(PlayerSlot slot) {
      slot.addListener(new SlotClickListener(this, slot));
   }

   private void updateTableLabels(Integer bet) {
      this.titleLabel.setText("SÂM");
      if(this.valueLabel != null) {
         // bet is unboxed, so table info must carry a bet value.
         this.valueLabel.setText(this.context.get(MoneyFormatter.class).format(bet.intValue()));
      }

      if(this.amountLabel != null && this.gameSession.get(RoomInfo.class).getCurrencyType().intValue() == CurrencyType.COIN.getId()) {
         this.amountLabel.setText(String.valueOf(this.gameSession.get(RoomInfo.class).getTableNumber()));
         this.tableLabel.setVisible(true);
         this.currencyLabel.setText("Xu:");
      } else {
         this.amountLabel.setText(String.valueOf(this.gameSession.get(RoomInfo.class).getTableNumber()));
         this.tableLabel.setVisible(true);
         this.currencyLabel.setText("Vàng:");
      }
      this.slot1.setCurrency(gameSession.get(RoomInfo.class).getCurrencyType());
      this.slot2.setCurrency(gameSession.get(RoomInfo.class).getCurrencyType());
      this.slot3.setCurrency(gameSession.get(RoomInfo.class).getCurrencyType());
      this.slot4.setCurrency(gameSession.get(RoomInfo.class).getCurrencyType());
      this.slot5.setCurrency(gameSession.get(RoomInfo.class).getCurrencyType());
   }

   @Override
   public void dispose() {
      this.root.remove();
   }

   @Override
   protected Group createRoot() {
      return root;
   }
}
