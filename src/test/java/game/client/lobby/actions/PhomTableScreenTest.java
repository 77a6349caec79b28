package game.client.lobby.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.GlobalServices;
import game.client.ServerCommand;
import game.client.a.services.BasicServiceRegistry;
import game.client.a.services.ServiceRegistry;
import game.client.app.server.events.RoomInfo;
import game.client.assets.AssetLibrary;
import game.client.chat.ChatDialog;
import game.client.common.MoneyFormatter;
import game.client.config.GameConfig;
import game.client.config.PhomConfig;
import game.client.decoder.PhomGameDecoder;
import game.client.hud.ScoreGroup;
import game.client.lobby.NumberFormatter;
import game.client.net.protocol.DefaultPacketParser;
import game.client.net.protocol.PacketParser;
import game.client.net.sender.request.GameActionSender;
import game.client.net.sender.request.GameActions;
import game.client.network.ByteConsumer;
import game.client.phom.board.listeners.PopupPanel;
import game.client.phom.request.PhomCommandSender;
import game.client.phom.request.PhomCommands;
import game.client.phom.state.GameState;
import game.client.screen.state.GdxScreenSize;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocatorImpl;
import game.client.session.EventEntry;
import game.client.session.PlayerState;
import game.client.session.Profile;
import game.client.session.Session;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.texture.loader.AtlasLoader;
import game.client.texture.loader.PixmapTextureLoader;
import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;
import game.client.ui.dialog.PopupManager;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufOutput;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.BaseRequest;

/**
 * The Phom screen as MainGame builds it, entered under the lwjgl3 backend (run on Xvfb) with the
 * shipped assets; a room state goes through PhomGameDecoder into processMessages.
 */
public class PhomTableScreenTest {

    private static PhomTableScreen screen;
    private static PhomGameDecoder decoder;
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
        ByteConsumer sent = bytes -> {
        };
        services.put(ByteConsumer.class, sent);
        ServiceRegistry store = new ServiceRegistry();
        services.put(ServiceRegistry.class, store);
        services.put(BasicServiceRegistry.class, new BasicServiceRegistry());
        // built as AuthHandler builds it: the profile carries the user name
        PlayerState me = new PlayerState(new Profile(7, "me", "Me", null), "", 1000000L, 0L, "s1", null);
        Session session = new Session("me");
        session.setToken(new EventEntry(me.getStartTime(), me.getEndTime(), 0L));
        me.setSession(session);
        store.register(PlayerState.class, me);
        // as the parser stores the login's game config
        GameConfig gameConfig = new GameConfig();
        gameConfig.setPhomConfig(new PhomConfig());
        store.register(GameConfig.class, gameConfig);
        store.register(RoomInfo.class, new RoomInfo(1, 6, 1, 1));
        services.put(GameActions.class, new GameActionSender(services));
        services.put(PhomCommands.class, new PhomCommandSender(services));
        services.put(LoadingSpinner.class, new LoadingSpinner(services));
        services.put(MessageToast.class, new MessageToast(services));
        services.put(PopupManager.class, new PopupManager(services));
        services.put(ScoreGroup.class, new ScoreGroup());
        services.put(ChatDialog.class, new ChatDialog(services));
        decoder = new PhomGameDecoder(services);
        screen = new PhomTableScreen(services);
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

    private static ProtobufOutput output() {
        return new ProtobufOutput(LinkedBuffer.allocate());
    }

    private static byte[] user(int id, String name) throws IOException {
        ProtobufOutput item = output();
        item.writeInt32(2, id, false);
        item.writeString(3, name, false);
        item.writeInt64(5, 20000L, false);
        return item.toByteArray();
    }

    @Test
    public void waitingRoomStateSeatsThePlayers() throws Exception {
        ProtobufOutput table = output();
        table.writeInt32(1, 9, false);
        table.writeInt32(2, 500, false);
        ProtobufOutput state = output();
        state.writeByteArray(1, table.toByteArray(), false);
        state.writeInt32(2, GameState.WAITING.getValue(), false);
        state.writeByteArray(3, user(7, "me"), true);
        state.writeByteArray(3, user(9, "an"), true);
        SFSObject params = new SFSObject();
        params.putByteArray("m", state.toByteArray());

        onGl(() -> screen.processMessages(decoder.decode(ServerCommand.PH_ROOM_STATE_CMD.getCode(), params)));

        assertEquals(GameState.WAITING, screen.state);
        assertEquals("me", screen.localPlayer.getName());
        PopupPanel other = screen.findSeatByName("an");
        assertNotNull(other);
        assertEquals("an", other.getResult().getKey());
        assertTrue(other.isOwner());
        assertSame(other, screen.findSeat(9));
        assertEquals("me", screen.findSeatByName("me").getResult().getKey());
    }
}
