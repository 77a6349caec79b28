package game.client.table2;

import static org.junit.Assert.assertEquals;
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
import game.client.config.MauBinhConfig;
import game.client.board.drag.HandSelectionPanel;
import game.client.decoder.ExtensionDecoder;
import game.client.decoder.MauBinhGameDecoder;
import game.client.decoder.ServerEventParser;
import game.client.hud.ScoreGroup;
import game.client.lobby.NumberFormatter;
import game.client.net.protocol.DefaultPacketParser;
import game.client.net.protocol.PacketParser;
import game.client.net.sender.request.GameActionSender;
import game.client.net.sender.request.GameActions;
import game.client.room.sender.GameSender;
import game.client.room.sender.SfsGameSender;
import game.client.room.state2.GameStatus;
import game.client.screen.state.GdxScreenSize;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocatorImpl;
import game.client.session.EventEntry;
import game.client.session.PlayerState;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.requests.BaseRequest;

/**
 * The Mau Binh table as MainGame builds it, entered under the lwjgl3 backend (run on Xvfb) with the
 * shipped assets; server commands go through ServerEventParser and MauBinhGameDecoder into
 * processMessages.
 */
public class MauBinhTableScreenTest {

    private static MauBinhTableScreen screen;
    private static ServerEventParser parser;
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
        Stage stage = new Stage();
        services.put(Stage.class, stage);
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
        Session session = new Session("me");
        session.setToken(new EventEntry(1000000L, 0L, 0L));
        me.setSession(session);
        store.register(PlayerState.class, me);
        // sent by the server after login in the program
        GameConfig config = new GameConfig();
        config.setMauBinhConfig(new MauBinhConfig());
        store.register(GameConfig.class, config);
        store.register(RoomInfo.class, new RoomInfo(1, 11, 1, 1));
        services.put(GameActions.class, new GameActionSender(services));
        services.put(GameSender.class, new SfsGameSender(services));
        services.put(LoadingSpinner.class, new LoadingSpinner(services));
        services.put(MessageToast.class, new MessageToast(services));
        PopupManager popups = new PopupManager(services);
        // built at login in the program
        popups.ensureDialogs();
        services.put(PopupManager.class, popups);
        ScoreGroup host = new ScoreGroup();
        // MainGame puts the screens' host group on the stage
        stage.addActor(host);
        services.put(ScoreGroup.class, host);
        services.put(ChatDialog.class, new ChatDialog(services));
        parser = new ServerEventParser(Arrays.<ExtensionDecoder>asList(new MauBinhGameDecoder(services)));
        screen = new MauBinhTableScreen(services);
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

    private static byte[] player(int seat, int id, String name) throws IOException {
        ProtobufOutput player = output();
        player.writeInt32(1, seat, false);
        player.writeInt32(2, id, false);
        player.writeString(3, name, false);
        player.writeInt64(5, 500000L, false);
        return player.toByteArray();
    }

    @Test
    public void waitingRoomStateSeatsThePlayers() throws Exception {
        ProtobufOutput region = output();
        region.writeInt32(2, 1000, false);
        ProtobufOutput state = output();
        state.writeByteArray(1, region.toByteArray(), false);
        state.writeInt32(2, GameStatus.WAITING.getCode(), false);
        state.writeByteArray(3, player(1, 41, "me"), true);
        state.writeByteArray(3, player(2, 42, "an"), true);
        SFSObject params = new SFSObject();
        params.putByteArray("", state.toByteArray());
        Map<String, Object> args = new HashMap<>();
        args.put("cmd", ServerCommand.MB_ROOMSTATE.getCode());
        args.put("params", params);

        onGl(() -> screen.processMessages(parser.parse(new BaseEvent("extensionResponse", args))));

        assertTrue(screen.findSeatByName("me") instanceof HandSelectionPanel);
        assertEquals("an", screen.findSeatByName("an").getResult().getKey());
        assertEquals(2, screen.findSeatByName("an").getSlot());
    }
}
