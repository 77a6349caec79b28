package game.client.table3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.GlobalServices;
import game.client.a.services.BasicServiceRegistry;
import game.client.a.services.ServiceRegistry;
import game.client.app.server.events.RoomInfo;
import game.client.assets.AssetLibrary;
import game.client.chat.ChatDialog;
import game.client.common.MoneyFormatter;
import game.client.config.GameConfig;
import game.client.decoder.OeGameDecoder;
import game.client.hud.ScoreGroup;
import game.client.lobby.NumberFormatter;
import game.client.net.protocol.DefaultPacketParser;
import game.client.net.protocol.PacketParser;
import game.client.net.sender.request.GameActionSender;
import game.client.net.sender.request.GameActions;
import game.client.screen.state.GdxScreenSize;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocatorImpl;
import game.client.session.PlayerState;
import game.client.session.Session;
import game.client.tablebet.action.OeActionSender;
import game.client.tablebet.action.OeActions;
import game.client.tablebet.oe.model.OeState;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.texture.loader.AtlasLoader;
import game.client.texture.loader.PixmapTextureLoader;
import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;
import game.client.ui.dialog.PopupManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.BaseRequest;

/**
 * The Xoc Dia screen as MainGame builds it, entered under the lwjgl3 backend (run on Xvfb) with
 * the shipped assets; server commands go through OeGameDecoder into processMessages.
 */
public class XocDiaScreenTest {

    private static TableScreen screen;
    private static ScoreGroup host;
    private static OeGameDecoder decoder;
    private static Throwable failure;

    @BeforeClass
    public static void enterUnderGl() throws InterruptedException {
        CountDownLatch ready = new CountDownLatch(1);
        Thread gl = new Thread(() -> {
            Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
            config.setInitialVisible(false);
            new Lwjgl3Application(new ApplicationAdapter() {
                @Override
                public void create() {
                    try {
                        enter();
                    } catch (Throwable t) {
                        failure = t;
                    }
                    ready.countDown();
                }
            }, config);
        });
        gl.setDaemon(true);
        gl.start();
        assertTrue(ready.await(60, TimeUnit.SECONDS));
        if (failure != null) {
            throw new AssertionError(failure);
        }
    }

    @AfterClass
    public static void close() {
        Gdx.app.exit();
    }

    private static void enter() {
        AssetManager manager = new AssetManager();
        InternalFileHandleResolver resolver = new InternalFileHandleResolver();
        manager.setLoader(Texture.class, new PixmapTextureLoader(resolver, true));
        manager.setLoader(CardAtlas.class, new AtlasLoader(resolver, true));
        AssetLibrary library = new AssetLibrary(manager);
        library.loadBaseAssets();
        library.loadGameAssets();
        while (!library.update()) {
        }
        library.loadRegions();

        ServiceLocatorImpl services = new ServiceLocatorImpl();
        GlobalServices.setServices(services);
        services.put(AssetManager.class, manager);
        services.put(AssetLibrary.class, library);
        services.put(ScreenSize.class, new GdxScreenSize());
        services.put(Stage.class, new Stage());
        services.put(MoneyFormatter.class, new NumberFormatter());
        services.put(PacketParser.class, new DefaultPacketParser());
        services.put(SmartFox.class, new SmartFox() {
            @Override
            public synchronized void send(BaseRequest request) {
            }
        });
        ServiceRegistry store = new ServiceRegistry();
        services.put(ServiceRegistry.class, store);
        services.put(BasicServiceRegistry.class, new BasicServiceRegistry());
        PlayerState me = new PlayerState(null, "me", 1000000L, 0L, "me", null);
        me.setSession(new Session("me"));
        store.register(PlayerState.class, me);
        store.register(GameConfig.class, new GameConfig());
        store.register(game.client.a.services.lobby.GameState.class, new game.client.a.services.lobby.GameState());
        store.register(RoomInfo.class, new RoomInfo(1, 6, 1, 1));
        services.put(GameActions.class, new GameActionSender(services));
        services.put(OeActions.class, new OeActionSender(services));
        services.put(LoadingSpinner.class, new LoadingSpinner(services));
        services.put(MessageToast.class, new MessageToast(services));
        PopupManager popups = new PopupManager(services);
        // the login screen builds the shared dialogs before any table opens
        popups.ensureDialogs();
        services.put(PopupManager.class, popups);
        host = new ScoreGroup();
        services.put(ScoreGroup.class, host);
        services.put(ChatDialog.class, new ChatDialog(services));
        decoder = new OeGameDecoder(services);
        screen = new TableScreen(services);
        screen.onEnter(null);
    }

    private static void onGl(Runnable step) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] thrown = new Throwable[1];
        Gdx.app.postRunnable(() -> {
            try {
                step.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
            done.countDown();
        });
        assertTrue(done.await(30, TimeUnit.SECONDS));
        if (thrown[0] != null) {
            throw new AssertionError(thrown[0]);
        }
    }

    private static void receive(String cmd, byte... payload) throws InterruptedException {
        SFSObject data = new SFSObject();
        data.putByteArray("", payload);
        onGl(() -> screen.processMessages(decoder.decode(cmd, data)));
    }

    private static BetBoard board(Group group) {
        for (Actor a : group.getChildren()) {
            if (a instanceof BetBoard) {
                return (BetBoard) a;
            }
            if (a instanceof Group) {
                BetBoard inner = board((Group) a);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    @Test
    public void roundMessagesMoveTheScreenState() throws InterruptedException {
        receive("5a");
        assertEquals(OeState.STARTED, screen.state);
        receive("5b");
        assertEquals(OeState.BET, screen.state);
        receive("5l");
        assertEquals(OeState.ENDED, screen.state);
    }

    @Test
    public void resultMessageAddsToTheBoardHistory() throws InterruptedException {
        BetBoard board = board(host);
        int before = board.historyIcons.size();
        SFSObject data = new SFSObject();
        // the result comes as a single byte
        data.putByte("", (byte) 0x3);
        onGl(() -> screen.processMessages(decoder.decode("5j", data)));
        assertEquals(before + 1, board.historyIcons.size());
    }
}
