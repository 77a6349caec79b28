package game.client.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.EventListener;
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
import game.client.decoder.ExtensionDecoder;
import game.client.decoder.SamGameDecoder;
import game.client.decoder.ServerEventParser;
import game.client.hud.ScoreGroup;
import game.client.lobby.NumberFormatter;
import game.client.match.command.GameCommandSender;
import game.client.match.command.GameCommands;
import game.client.match.state.MatchStatus;
import game.client.net.protocol.DefaultPacketParser;
import game.client.net.protocol.PacketParser;
import game.client.net.sender.request.GameActionSender;
import game.client.net.sender.request.GameActions;
import game.client.screen.state.GdxScreenSize;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocatorImpl;
import game.client.session.EventEntry;
import game.client.session.PlayerState;
import game.client.session.Session;
import game.client.table.ui.ReportPanel;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.texture.loader.AtlasLoader;
import game.client.texture.loader.PixmapTextureLoader;
import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;
import game.client.ui.dialog.PopupManager;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufOutput;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.requests.BaseRequest;
import sfs2x.client.requests.ExtensionRequest;

/**
 * The Sam screen as MainGame builds it, entered under the lwjgl3 backend (run on Xvfb) with the
 * shipped assets; server commands go through ServerEventParser and SamGameDecoder into
 * processMessages.
 */
public class SamScreenTest {

    private static SamScreen screen;
    private static ServerEventParser parser;
    private static final List<ExtensionRequest> sent = new ArrayList<>();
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
                sent.add((ExtensionRequest) request);
            }
        });
        ServiceRegistry store = new ServiceRegistry();
        services.put(ServiceRegistry.class, store);
        services.put(BasicServiceRegistry.class, new BasicServiceRegistry());
        PlayerState me = new PlayerState(null, "me", 1000000L, 0L, "me", null);
        Session session = new Session("me");
        session.setToken(new EventEntry(5000L, 0L, 0L));
        me.setSession(session);
        store.register(PlayerState.class, me);
        store.register(GameConfig.class, new GameConfig());
        store.register(RoomInfo.class, new RoomInfo(1, 4, 1, 1));
        services.put(GameActions.class, new GameActionSender(services));
        services.put(GameCommands.class, new GameCommandSender(services));
        services.put(LoadingSpinner.class, new LoadingSpinner(services));
        services.put(MessageToast.class, new MessageToast(services));
        services.put(PopupManager.class, new PopupManager(services));
        services.put(ScoreGroup.class, new ScoreGroup());
        services.put(ChatDialog.class, new ChatDialog(services));
        parser = new ServerEventParser(Arrays.<ExtensionDecoder>asList(new SamGameDecoder(services)));
        screen = new SamScreen(services);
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

    private static byte[] member(int id, String name) throws IOException {
        ProtobufOutput member = output();
        member.writeInt32(2, id, false);
        member.writeString(3, name, false);
        member.writeInt64(4, 5000L, false);
        return member.toByteArray();
    }

    private static void receive(ServerCommand command, ProtobufOutput payload) throws InterruptedException {
        SFSObject params = new SFSObject();
        params.putByteArray("m", payload.toByteArray());
        Map<String, Object> args = new HashMap<>();
        args.put("cmd", command.getCode());
        args.put("params", params);
        onGl(() -> screen.processMessages(parser.parse(new BaseEvent("extensionResponse", args))));
    }

    @Test
    public void waitingRoomStateSeatsThePlayers() throws Exception {
        ProtobufOutput region = output();
        region.writeInt32(1, 7, false);
        region.writeInt32(2, 1000, false);
        ProtobufOutput state = output();
        state.writeByteArray(1, region.toByteArray(), false);
        state.writeInt32(2, MatchStatus.WAITING.getValue(), false);
        state.writeByteArray(3, member(7, "me"), true);
        state.writeByteArray(3, member(8, "an"), true);

        receive(ServerCommand.SAM_ROOM_STATE_CMD, state);

        assertEquals(MatchStatus.WAITING, screen.phase);
        assertTrue(screen.findSeatByName("me") instanceof ReportPanel);
        assertEquals("an", screen.findSeatByName("an").getResult().getKey());
        assertEquals(8, screen.findSeatByName("an").getSlot());
    }

    @Test
    public void startButtonSendsStartGame() throws InterruptedException {
        onGl(() -> {
            for (EventListener listener : screen.readyButton.getListeners()) {
                if (listener instanceof RoomDisableListener) {
                    ((RoomDisableListener) listener).clicked(null, 0, 0);
                }
            }
        });
        assertEquals("st", sent.get(sent.size() - 1).getCommand());
        assertTrue(screen.readyButton.isDisabled());
    }
}
