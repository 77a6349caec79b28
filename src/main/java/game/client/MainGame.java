/*
 * Boots the libGDX application and wires the whole client through one service locator. The
 * constructor only stores platform-supplied collaborators. create() builds the sprite batch, state
 * machine and asset manager, then fills the locator and registers every network message handler.
 * It also constructs the dialogs, controllers and table screens, which take their dependencies
 * from that locator, and finally starts a RenderLoop. render() forwards each frame to that loop,
 * and resume() swaps in a loading state that waits on an AssetUpdater. Because collaborators are
 * found by class key, the order in which create() registers them matters.
 */
package game.client;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.net.listener.GameListener;
import game.client.bacay.control.GameController;
import game.client.bacay.control.GameControllerImpl;
import game.client.bacay.net.handler.BacayHandlers;
import game.client.bacay.BacayTable;
import game.client.bet.GuideController;
import game.client.bet.HistoryController;
import game.client.bet.SessionHistoryPanel;
import game.client.bet.SicBoPanel;
import game.client.table4.TableScreen;
import game.client.net.handlers.HandlerRegistry;
import game.client.net.handler.TransactionRegistrar;
import game.client.net.handler.CommandRegistrar;
import game.client.a.services.BasicServiceRegistry;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.connect.ConnectHandler;
import game.client.a.services.connect.FeatureFlag;
import game.client.a.services.connect.SessionListener;
import game.client.a.services.lobby.GameState;
import game.client.a.services.table.TableStateRegistry;
import game.client.config.GameConfig;
import game.client.decoder.BacayEventDecoder;
import game.client.decoder.CommonEventDecoder;
import game.client.decoder.EventParser;
import game.client.decoder.ExtensionDecoder;
import game.client.decoder.LiengGameDecoder;
import game.client.decoder.MauBinhGameDecoder;
import game.client.decoder.OeGameDecoder;
import game.client.decoder.PhomGameDecoder;
import game.client.decoder.SamGameDecoder;
import game.client.decoder.ServerEventParser;
import game.client.decoder.SfsConnector;
import game.client.decoder.TaiXiuDecoder;
import game.client.decoder.TlmnGameDecoder;
import game.client.registry.MessageBuffer;
import game.client.registry.MessageRegistry;
import game.client.network.ByteConsumer;
import game.client.platform.PlatformService;
import game.client.service.ClientContext;
import game.client.service.ServiceLocator;
import game.client.session.PlayerState;
import game.client.common.MoneyFormatter;
import game.client.assets.AssetLibrary;
import game.client.net.sender.request.GameActionSender;
import game.client.net.sender.request.GameActions;
import game.client.gameplay.GameCommander;
import game.client.gameplay.SfsGameCommander;
import game.client.login.PayloadCipher;
import game.client.login.LoginCommander;
import game.client.login.SfsLoginCommander;
import game.client.login.TimestampedXorCipher;
import game.client.config2.ConnectionHandler;
import game.client.http2.ConnectionListener;
import game.client.http2.HttpUploader;
import game.client.ui.dialog.RequestHandler;
import game.client.http2.TextCallback;
import game.client.http2.TransferControl;
import game.client.http2.UploadFinishListener;
import game.client.image.ImageLoader;
import game.client.net.protocol.PacketParser;
import game.client.hud.BadgeGroup;
import game.client.hud.ChatBubble;
import game.client.hud.ScoreGroup;
import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;
import game.client.ui.dialog.PopupManager;
import game.client.http2.UploadResultCallback;
import game.client.screen.state.DefaultStateMachine;
import game.client.screen.state.GdxScreenSize;
import game.client.screen.state.RenderLoop;
import game.client.screen.state.ScreenSize;
import game.client.screen.state.StateListener;
import game.client.screen.state.StateMachine;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.texture.loader.AtlasLoader;
import game.client.texture.loader.PixmapTextureLoader;
import game.client.loading.LoadingScreen;
import game.client.loading.RootLoadingScreen;
import game.client.chat.ChatDialog;
import game.client.chat.ResultDetailPresenter;
import game.client.login2.CardPanelManager;
import game.client.mailbox.ui.ChangePasswordController;
import game.client.mailbox.ui.DepositController;
import game.client.mailbox.ui.ItemInfoController;
import game.client.mailbox.ui.LobbyScreen;
import game.client.mailbox.ui.MailboxController;
import game.client.mailbox.ui.ProfilePresenter;
import game.client.mailbox.ui.RankingController;
import game.client.mailbox.ui.RewardPanelManager;
import game.client.home.screen.SupportDialogLauncher;
import game.client.home.screen.BetDialogLauncher;
import game.client.home.screen.ChipAmountsHolder;
import game.client.home.screen.GameRulesScreen;
import game.client.home.screen.HomeScreen;
import game.client.home.screen.LobbyPresenter;
import game.client.mailbox.ui.TransferPopup;
import game.client.ui.login.LoginScreen;
import game.client.table.LiengTableScreen;
import game.client.table2.MauBinhTableScreen;
import game.client.room.sender.GameSender;
import game.client.room.sender.SfsGameSender;
import game.client.tablebet.action.OeActionSender;
import game.client.tablebet.action.OeActions;
import game.client.event.handler.EventRegistrar;
import game.client.phom.event.registry.PhomEventRegistrar;
import game.client.phom.request.PhomCommandSender;
import game.client.phom.request.PhomCommands;
import game.client.lobby.actions.PhomTableScreen;
import game.client.room.SamScreen;
import game.client.match.command.GameCommandSender;
import game.client.match.command.GameCommands;
import game.client.match.model.listener.GameListeners;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Main class
 
 */
public class MainGame extends ApplicationAdapter 
{
    
    /** Our sprite batch
     */
    protected SpriteBatch batch;
    
    /**
     * Shared with AssetUpdater, which polls it through owner.assets while the loading state shown
     * after resume is active; it is disposed in dispose(). It is created in create(), so it is
     * null before that runs.
     */
    protected AssetManager assets;
    
    /**
     * Built at the end of create(); render() and resume() dereference it, so neither may run
     * before create().
     */
    protected RenderLoop gameLoop;

    /**
     * Registered in the locator under MoneyFormatter.class during create().
     */
    private final MoneyFormatter context;
    
    /**
     * Passed to every message handler registrar in create() and registered under
     * PacketParser.class.
     */
    private final PacketParser factory;
    
    /**
     * Registered under ConnectHandler.class, together with sessionListener, before any message
     * handler registrar runs.
     */
    private ConnectHandler connectHandler;
    
    private SessionListener sessionListener;
    
    private final PlatformService platform;

    private final MessageBuffer messageBuffer;
    
    private final ByteConsumer byteConsumer;
    
    /**
     * Static copy of the locator taken from ClientContext in create(); every presenter and screen
     * built there receives it.
     */
    private static ServiceLocator services;
    
    /** Constructor
     */
    public MainGame(
    			  MoneyFormatter context
    			, PacketParser factory
    			, ConnectHandler connectHandler
    			, SessionListener sessionListener
    			, PlatformService platform
        		, MessageBuffer messageBuffer
        		, ByteConsumer byteConsumer
        		, ImageLoader imageLoader
                         , GameListener gameListener
                         , TransferControl transferControl
                         , RequestHandler requestHandler
                         , TextCallback textCallback
                         , UploadFinishListener uploadFinishListener
                         , ConnectionListener connectionListener
                         , HttpUploader httpUploader
                         , UploadResultCallback uploadResultCallback
    		) {
        // Only stores the collaborators; nothing reaches the locator until create(), because the
        // locator itself is fetched there.
        super();
        this.context = context;
        this.factory = factory;
        this.platform = platform;
    	this.messageBuffer = messageBuffer;
    	this.byteConsumer = byteConsumer;
        this.imageLoader = imageLoader;
        this.gameListener = gameListener;
        this.transferControl = transferControl;
        this.requestHandler = requestHandler;
        this.textCallback = textCallback;
        this.uploadFinishListener = uploadFinishListener;
        this.connectionListener = connectionListener;
        this.httpUploader = httpUploader;
        this.connectHandler = connectHandler;
        this.sessionListener = sessionListener;
        this.uploadResultCallback = uploadResultCallback;
    }

    /**
     * Returns the same locator that create() also hands to GlobalServices; it is null until
     * create() has run.
     */
    public static ServiceLocator getServices() {
        return services;
    }
    
    /** on create game
     */
    @Override
    public void create() {
	    	// batch
	        this.batch = new SpriteBatch();
	
	        // state machine
	        this.screen = this.createRootScreen();

	        // The batch and state machine are made first because the stage and the registry
	        // entries below use them; the asset manager follows.
	        this.assets = new AssetManager();

	        // Tells libGDX to reload managed textures through this manager after the graphics
	        // context is lost.
	        com.badlogic.gdx.graphics.Texture.setAssetManager(this.assets);
	        InternalFileHandleResolver defaultResolver = new InternalFileHandleResolver();
	        // The custom loaders must be installed before anything queues a Texture or CardAtlas
	        // load. Otherwise the default Texture loader would handle textures, and a CardAtlas
	        // load would find no loader for its type.
	        this.assets.setLoader(Texture.class, new PixmapTextureLoader(defaultResolver, true));
	        this.assets.setLoader(CardAtlas.class, new AtlasLoader(defaultResolver, true));

            // The ClientContext singleton supplies the locator; everything registered below goes
            // into this one object.
            services = ClientContext.getInstance().getLocator();
	        
	        ScreenSize size = new GdxScreenSize();
	        // The virtual height is fixed at 480 units and the width scales with the screen's
	        // aspect ratio, so a 16:9 display gives about 853.3 by 480. keepAspect is passed as
	        // false.
	        Stage mainStage = new GameStage(this, size.getAspectRatio() * 480, 480, false, this.batch);

            // These three HUD actors are registered later under their own classes, so other code
            // can reach the very instances placed on the stage.
            ScoreGroup txtCombatPoint = new ScoreGroup();
            ChatBubble txtChat1 = new ChatBubble();

            BadgeGroup txtTime = new BadgeGroup();
            // Scene2d draws actors in the order they were added, so the chat bubble, added last,
            // is drawn over the score and badge groups.
            mainStage.addActor(txtCombatPoint);
            mainStage.addActor(txtTime);
            mainStage.addActor(txtChat1);

            /** Register some essential services for whole game
             *
             */
            ServiceRegistry basicRegistry = new ServiceRegistry();
            // basicRegistry holds the shared state objects that presenters and screens later
            // subscribe to with addListener, while b holds only the FeatureFlag.
            BasicServiceRegistry b = new BasicServiceRegistry();

            // The flag is created enabled and registered only in b, not in basicRegistry.
            FeatureFlag f = new FeatureFlag();
            f.setEnabled(Boolean.valueOf(true));
            b.register(FeatureFlag.class, f);

            // The PlayerState and TableStateRegistry entries are the keys that presenters and
            // screens below subscribe to.
            basicRegistry.register(TableStateRegistry.class, new TableStateRegistry());
            basicRegistry.register(GameState.class, new GameState());
            basicRegistry.register(PlayerState.class, new PlayerState(""));
            basicRegistry.register(GameConfig.class, new GameConfig());

            // serviceRegistry stays null when the locator is not a writable registry. Then every
            // put below is skipped, yet the screens at the end are still built against the
            // unfilled locator.
            game.client.service.ServiceRegistry serviceRegistry = null;
            if (services instanceof game.client.service.ServiceRegistry) {
                serviceRegistry = (game.client.service.ServiceRegistry)services;
                // These entries are in place before the message registrars run, so they are the
                // only services in the locator while CommandRegistrar works.
                serviceRegistry.put(ConnectHandler.class, this.connectHandler);
                serviceRegistry.put(SessionListener.class, this.sessionListener);
                serviceRegistry.put(ServiceRegistry.class, basicRegistry);
                serviceRegistry.put(BasicServiceRegistry.class, b);
                serviceRegistry.put(GameListener.class, this.gameListener);
                    serviceRegistry.put(TransferControl.class, this.transferControl);
                    serviceRegistry.put(UploadResultCallback.class, this.uploadResultCallback);
                    serviceRegistry.put(RequestHandler.class, this.requestHandler);
                    serviceRegistry.put(HttpUploader.class, this.httpUploader);
                    serviceRegistry.put(TextCallback.class, this.textCallback);
                    serviceRegistry.put(UploadFinishListener.class, this.uploadFinishListener);
                    serviceRegistry.put(ConnectionListener.class, this.connectionListener);
            }

            // One registry collects handlers from every game module, each registrar adding its
            // entries with the shared PacketParser. The filled registry is published under
            // MessageRegistry.class only afterwards.
            MessageRegistry messageRegistry = new MessageRegistry();

    		HandlerRegistry.registerHandlers(messageRegistry, this.factory);

    		GameListeners.registerListeners(messageRegistry, this.factory);

    		PhomEventRegistrar.registerEvents(messageRegistry, this.factory);

    		game.client.model.handler.HandlerRegistry.registerHandlers(messageRegistry, this.factory);

            BacayHandlers.register(messageRegistry, this.factory);

    		TransactionRegistrar.registerTransactionHandlers(messageRegistry, this.factory);

    		EventRegistrar.registerAll(messageRegistry, this.factory);

    		game.client.room.message.handler.EventRegistrar.registerListeners(messageRegistry, this.factory);

    		// This is the only registrar handed the locator. At this point the locator holds the
    		// connection, session, listener and upload services put above, but not yet the parser,
    		// cipher or message registry.
    		CommandRegistrar.registerAll(MainGame.services, messageRegistry, this.factory);



    		// This second pass runs only with a writable locator. Core I/O services go in first,
    		// then common UI services, then senders, controllers and presenters, so each
    		// constructor below receives the locator after everything put before it is present.
    		if ( null != serviceRegistry ) {
                serviceRegistry.put(PayloadCipher.class, new TimestampedXorCipher(-8078735763465303599L));
                serviceRegistry.put(PlatformService.class, this.platform);
    			serviceRegistry.put(PacketParser.class, this.factory);
                serviceRegistry.put(MoneyFormatter.class, this.context);
                serviceRegistry.put(ByteConsumer.class, this.byteConsumer);
                serviceRegistry.put(ImageLoader.class, this.imageLoader);
                serviceRegistry.put(MessageBuffer.class, this.messageBuffer);
    			serviceRegistry.put(MessageRegistry.class, messageRegistry);
    			// game io
                serviceRegistry.put(EventParser.class, new ServerEventParser(Arrays.asList(new ExtensionDecoder[] {
                        new CommonEventDecoder(MainGame.services),
                        new PhomGameDecoder(MainGame.services),
    					new TlmnGameDecoder(MainGame.services),
    					new SamGameDecoder(MainGame.services),
    					new LiengGameDecoder(MainGame.services),
                        new BacayEventDecoder(MainGame.services),
                        new OeGameDecoder(MainGame.services),
                        new MauBinhGameDecoder(MainGame.services),
                        new TaiXiuDecoder(MainGame.services)
    			})));
    			// The connector is built with the registry after the event parser, message
    			// registry, platform, parser and byte consumer are already in it.
    			serviceRegistry.put(ConnectionHandler.class, new SfsConnector(serviceRegistry));
    			// common services
    			serviceRegistry.put(SpriteBatch.class, this.batch);
    			// AssetLibrary is given the same AssetManager instance, so both keys share one set
    			// of loaded assets.
    			serviceRegistry.put(AssetManager.class, this.assets);
    			serviceRegistry.put(AssetLibrary.class, new AssetLibrary(assets));
    			serviceRegistry.put(ScreenSize.class, size);
    			serviceRegistry.put(Stage.class, mainStage);

                serviceRegistry.put(ScoreGroup.class, txtCombatPoint);
                serviceRegistry.put(ChatBubble.class, txtChat1);
                serviceRegistry.put(BadgeGroup.class, txtTime);

                serviceRegistry.put(ServiceRegistry.class, basicRegistry);

                // screen
                serviceRegistry.put(MessageToast.class, new MessageToast(MainGame.services));
                // The toast, popup manager and spinner are registered before any of the senders
                // and controllers that follow.
                serviceRegistry.put(PopupManager.class, new PopupManager(MainGame.services));
                serviceRegistry.put(LoadingSpinner.class, new LoadingSpinner(MainGame.services));
                serviceRegistry.put(LoginCommander.class, new SfsLoginCommander(MainGame.services));
                serviceRegistry.put(GameActions.class, new GameActionSender(MainGame.services));
                serviceRegistry.put(GameCommander.class, new SfsGameCommander(MainGame.services));
                serviceRegistry.put(GameCommands.class, new GameCommandSender(MainGame.services));
                serviceRegistry.put(PhomCommands.class, new PhomCommandSender(MainGame.services));
                // This is a second GameActions type from another package; the fully qualified key
                // keeps it apart from the GameActions entry above.
                serviceRegistry.put(game.client.command.GameActions.class, new game.client.command.GameActionSender(MainGame.services));
                serviceRegistry.put(GameController.class, new GameControllerImpl(MainGame.services));
                serviceRegistry.put(OeActions.class, new OeActionSender(MainGame.services));
                serviceRegistry.put(GameSender.class, new SfsGameSender(MainGame.services));

                // table
                LobbyPresenter lobbyPresenter = new LobbyPresenter(MainGame.services);
                // LobbyPresenter subscribes under the TableStateRegistry key, while the other
                // presenters and screens subscribe under PlayerState.
                basicRegistry.addListener(TableStateRegistry.class, lobbyPresenter);
                serviceRegistry.put(LobbyPresenter.class, lobbyPresenter);

                serviceRegistry.put(ChipAmountsHolder.class, new ChipAmountsHolder(MainGame.services));
                serviceRegistry.put(BetDialogLauncher.class, new BetDialogLauncher(MainGame.services));
                CardPanelManager cardPanelManager = new CardPanelManager(MainGame.services);
                serviceRegistry.put(CardPanelManager.class, cardPanelManager);
                // CardPanelManager is subscribed as soon as it is registered. The deposit, mailbox
                // and sic bo controllers are subscribed only after their whole group is in the
                // registry.
                basicRegistry.addListener(PlayerState.class, cardPanelManager);

                // These controllers are all constructed before any of them is registered, so none
                // of them is in the locator while the others in the group are being constructed.
                DepositController depositPresenter = new DepositController(MainGame.services);
                HistoryController historyController = new HistoryController(MainGame.services);
                SessionHistoryPanel sessionHistoryPanel = new SessionHistoryPanel(MainGame.services);
                GuideController guideController = new GuideController(MainGame.services);
                ProfilePresenter profilePresenter = new ProfilePresenter(MainGame.services);
                GameRulesScreen gameRulesScreen = new GameRulesScreen(MainGame.services);
                serviceRegistry.put(ProfilePresenter.class, profilePresenter);
                serviceRegistry.put(HistoryController.class, historyController);
                serviceRegistry.put(SessionHistoryPanel.class, sessionHistoryPanel);
                serviceRegistry.put(GuideController.class, guideController);
                serviceRegistry.put(GameRulesScreen.class, gameRulesScreen);

                SicBoPanel sicBoPanel = new SicBoPanel(MainGame.services);
                MailboxController mailboxController = new MailboxController(MainGame.services);
                SupportDialogLauncher supportDialogLauncher = new SupportDialogLauncher(MainGame.services);
                ResultDetailPresenter resultDetailPresenter = new ResultDetailPresenter(MainGame.services);
                ChatDialog chatDialog = new ChatDialog(MainGame.services);
                ChangePasswordController changePasswordController = new ChangePasswordController(MainGame.services);
                TransferPopup transferPopup = new TransferPopup(MainGame.services);
                RewardPanelManager rewardPanelManager = new RewardPanelManager(MainGame.services);
                ItemInfoController itemInfoController = new ItemInfoController(MainGame.services);
                RankingController rankingController = new RankingController(MainGame.services);
                serviceRegistry.put(ChatDialog.class, chatDialog);
                serviceRegistry.put(DepositController.class, depositPresenter);
                serviceRegistry.put(MailboxController.class, mailboxController);
                serviceRegistry.put(ResultDetailPresenter.class, resultDetailPresenter);
                serviceRegistry.put(SupportDialogLauncher.class, supportDialogLauncher);
                serviceRegistry.put(TransferPopup.class, transferPopup);
                serviceRegistry.put(RewardPanelManager.class, rewardPanelManager);
                serviceRegistry.put(ItemInfoController.class, itemInfoController);
                serviceRegistry.put(RankingController.class, rankingController);
                serviceRegistry.put(ChangePasswordController.class, changePasswordController);
                serviceRegistry.put(SicBoPanel.class, sicBoPanel);

                // Only these three controllers from the groups above are subscribed under
                // PlayerState; the rest are only registered.
                basicRegistry.addListener(PlayerState.class, depositPresenter);
                basicRegistry.addListener(PlayerState.class, mailboxController);
                basicRegistry.addListener(PlayerState.class, sicBoPanel);
    		}

            // These four screens are built outside the guarded blocks, so they exist even when
            // nothing was registered. homeScreen is subscribed to PlayerState in both cases.
            // loadingScreen is only handed to RenderLoop and never registered.
            RootLoadingScreen loadingScreen = new RootLoadingScreen( services );
            LoginScreen loginScreen = new LoginScreen( services );
            LobbyScreen homeScreen = new LobbyScreen( services );
            basicRegistry.addListener(PlayerState.class, homeScreen);
            HomeScreen mainScreenBG = new HomeScreen( services );

            if ( null != serviceRegistry ) {
                // Login, lobby and home screens are registered only now, after every controller
                // and dialog above.
                serviceRegistry.put(LoginScreen.class, loginScreen);
                serviceRegistry.put(LobbyScreen.class, homeScreen);
                serviceRegistry.put(HomeScreen.class, mainScreenBG);

                // Each table screen receives the registry itself, is subscribed under PlayerState,
                // and is then registered under its own class. The two TableScreen classes share a
                // simple name, so their package-qualified keys keep them apart.
                TableScreen screenTable = new TableScreen(serviceRegistry);
                basicRegistry.addListener(PlayerState.class, screenTable);
                serviceRegistry.put(TableScreen.class, screenTable);

                SamScreen samScreen = new SamScreen(serviceRegistry);
                basicRegistry.addListener(PlayerState.class, samScreen);
                serviceRegistry.put(SamScreen.class, samScreen);

                PhomTableScreen phomTableScreen = new PhomTableScreen(serviceRegistry);
                basicRegistry.addListener(PlayerState.class, phomTableScreen);
                serviceRegistry.put(PhomTableScreen.class, phomTableScreen);

                LiengTableScreen liengTableScreen = new LiengTableScreen(serviceRegistry);
                basicRegistry.addListener(PlayerState.class, liengTableScreen);
                serviceRegistry.put(LiengTableScreen.class, liengTableScreen);

                BacayTable bacayScreen = new BacayTable(serviceRegistry);
                basicRegistry.addListener(PlayerState.class, bacayScreen);
                serviceRegistry.put(BacayTable.class, bacayScreen);

                game.client.table3.TableScreen oeScreen = new game.client.table3.TableScreen(serviceRegistry);
                basicRegistry.addListener(PlayerState.class, oeScreen);
                serviceRegistry.put(game.client.table3.TableScreen.class, oeScreen);

                MauBinhTableScreen mauBinhTableScreen = new MauBinhTableScreen(serviceRegistry);
                basicRegistry.addListener(PlayerState.class, mauBinhTableScreen);
                serviceRegistry.put(MauBinhTableScreen.class, mauBinhTableScreen);
            }

            // Game loop
	        this.gameLoop = new RenderLoop(this.screen, loadingScreen, messageBuffer);

            // Published before the loop starts, so the same locator is reachable through
            // GlobalServices as well as through getServices().
            GlobalServices.setServices(services);
	        this.gameLoop.start();

	        // The listener is reset only after every service is registered and the loop has
	        // started.
	        gameListener.reset();
    }

    
    /**
     * Copies the subclass-provided list into a fresh ArrayList, so the state machine never holds
     * the caller's list or the immutable empty list from the default hook.
     */
    protected StateMachine createRootScreen() {
    	List <StateListener> screens = this.createScreenList();
    	List <StateListener> copy = new ArrayList <> ();
    	copy.addAll( screens );
        return new DefaultStateMachine ( copy );
    }
    
    /**
     * Hook for subclasses; the default supplies no states, and createRootScreen copies whatever is
     * returned.
     */
    protected List<StateListener> createScreenList( ) {
    	return Collections.emptyList();
    }
    
    /** on render
     */
    @Override
    public void render() 
    {
    	// Each frame is delegated entirely to the render loop built in create().
    	this.gameLoop.renderFrame();
    }

    
    /** Pause Android app
     */
    @Override
    public void pause() {
    	// Only the base ApplicationAdapter behaviour runs; no state is saved here.
    	super.pause();
    }

    
    /** Resume Android app
     */
    @Override
    public void resume() {
    	// Stops the loop, then replaces the current state with a LoadingScreen. That screen is
    	// given the previous state and an AssetUpdater whose isReady() steps this game's
    	// AssetManager.
    	this.gameLoop.stop();
        this.screen.changeState(new LoadingScreen( services, this.screen.getCurrent(), new AssetUpdater(this)));
    }
    
    /** Android app resizing screen
     */
    @Override
    public void resize(int width, int height) {
    	// Only the base ApplicationAdapter behaviour runs; nothing here touches the stage or the
    	// state machine.
    	super.resize(width, height);
    }

    
    /** Dispose this class
     */
    @Override
    public void dispose() {
        // Disposing the AssetManager unloads every asset it loaded, including the textures and
        // atlases from the custom loaders.
        this.assets.dispose();
    }

    

    /**
     * Root state machine, created at the start of create(). It is protected so GameStage can
     * resume its current state on back presses and resume() can swap in the loading state.
     */
    protected StateMachine screen;

    /**
     * Registered under GameListener.class in create() and reset once the render loop has started.
     */
    private GameListener gameListener;
    /**
     * These platform-supplied HTTP and dialog collaborators are stored by the constructor and
     * published to the locator only in create().
     */
    private TransferControl transferControl;
    private RequestHandler requestHandler;
    private TextCallback textCallback;
    private UploadFinishListener uploadFinishListener;
    private ConnectionListener connectionListener;
    private HttpUploader httpUploader;
    private UploadResultCallback uploadResultCallback;
    private ImageLoader imageLoader;
}
