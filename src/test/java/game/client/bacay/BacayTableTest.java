package game.client.bacay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.GdxTestWindow;
import game.client.GlobalServices;
import game.client.ServerCommand;
import game.client.a.services.BasicServiceRegistry;
import game.client.a.services.ServiceRegistry;
import game.client.app.server.events.RoomInfo;
import game.client.assets.AssetLibrary;
import game.client.bacay.control.GameController;
import game.client.bacay.control.GameControllerImpl;
import game.client.bacay.ui.BacayBetPanel;
import game.client.chat.ChatDialog;
import game.client.common.MoneyFormatter;
import game.client.config.GameConfig;
import game.client.decoder.BacayEventDecoder;
import game.client.decoder.ExtensionDecoder;
import game.client.decoder.ServerEventParser;
import game.client.hud.ScoreGroup;
import game.client.lobby.CurrencyType;
import game.client.lobby.NumberFormatter;
import game.client.net.protocol.DefaultPacketParser;
import game.client.net.protocol.PacketParser;
import game.client.net.sender.request.GameActionSender;
import game.client.net.sender.request.GameActions;
import game.client.queue.MessageQueue;
import game.client.registry.MessageBuffer;
import game.client.room.state.RoomState;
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
 * The Ba Cay table as MainGame builds it, entered under the lwjgl3 backend (run on Xvfb) with the
 * shipped assets; server commands go through ServerEventParser and BacayEventDecoder into
 * processMessages, and the seat's messages come back through the MessageBuffer.
 */
public class BacayTableTest {

    private static BacayTable screen;
    private static ServerEventParser parser;
    private static MessageBuffer buffer;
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
        Stage stage = new Stage();
        services.put(Stage.class, stage);
        services.put(MoneyFormatter.class, new NumberFormatter());
        services.put(PacketParser.class, new DefaultPacketParser());
        services.put(SmartFox.class, new SmartFox() {
            @Override
            public synchronized void send(BaseRequest request) {
                sent.add((ExtensionRequest) request);
            }
        });
        buffer = new MessageQueue();
        services.put(MessageBuffer.class, buffer);
        ServiceRegistry store = new ServiceRegistry();
        services.put(ServiceRegistry.class, store);
        services.put(BasicServiceRegistry.class, new BasicServiceRegistry());
        PlayerState me = new PlayerState(null, "me", 1000000L, 0L, "me", null);
        Session session = new Session("me");
        session.setToken(new EventEntry(1000000L, 0L, 0L));
        me.setSession(session);
        store.register(PlayerState.class, me);
        store.register(GameConfig.class, new GameConfig());
        store.register(RoomInfo.class, new RoomInfo(1, 3, CurrencyType.GOLD.getValue(), 1));
        services.put(GameActions.class, new GameActionSender(services));
        services.put(GameController.class, new GameControllerImpl(services));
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
        parser = new ServerEventParser(Arrays.<ExtensionDecoder>asList(new BacayEventDecoder(services)));
        screen = new BacayTable(services);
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

    private static byte[] player(int seat, String name, long gold) throws IOException {
        ProtobufOutput player = output();
        player.writeInt32(2, seat, false);
        player.writeString(3, name, false);
        player.writeInt64(5, gold, false);
        return player.toByteArray();
    }

    private static void receive(ServerCommand command, SFSObject params) throws InterruptedException {
        Map<String, Object> args = new HashMap<>();
        args.put("cmd", command.getCode());
        args.put("params", params);
        onGl(() -> screen.processMessages(parser.parse(new BaseEvent("extensionResponse", args))));
    }

    private static TextButton button(Actor root, String text) {
        List<TextButton> buttons = new ArrayList<>();
        GdxTestWindow.collect(root, TextButton.class, buttons);
        for (TextButton b : buttons) {
            if (b.isVisible() && text.equals(b.getText().toString())) {
                return b;
            }
        }
        return null;
    }

    private static void click(Actor actor) {
        for (EventListener listener : actor.getListeners()) {
            if (listener instanceof ClickListener) {
                ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
            }
        }
    }

    @Test
    public void sideBetButtonOffersTheBetToThatSeat() throws Exception {
        ProtobufOutput region = output();
        region.writeInt32(1, 1, false);
        region.writeInt32(2, 100, false);
        ProtobufOutput state = output();
        state.writeByteArray(1, region.toByteArray(), false);
        state.writeInt32(2, RoomState.WAITING.getCode(), false);
        state.writeByteArray(3, player(1, "me", 1000000L), true);
        state.writeByteArray(3, player(2, "an", 1000000L), true);
        SFSObject roomState = new SFSObject();
        roomState.putByteArray("m", state.toByteArray());
        receive(ServerCommand.BACAY_ROOM_STATE_CMD, roomState);
        SFSObject betStart = new SFSObject();
        betStart.putByte("", (byte) 20);
        receive(ServerCommand.BACAY_BET_STARTED_CMD, betStart);

        onGl(() -> {
            TextButton sideBet = button(BacayTable.findSeatByIndex(2), "Bi\u00ean");
            assertNotNull(sideBet);
            click(sideBet);
            screen.processMessages(buffer.getMessages());
            List<BacayBetPanel> panels = new ArrayList<>();
            GdxTestWindow.collect(screen.stage.getRoot(), BacayBetPanel.class, panels);
            click(button(panels.get(0), "C\u01b0\u1ee3c"));
        });

        ExtensionRequest invite = sent.get(sent.size() - 1);
        assertEquals("3k", invite.getCommand());
        assertEquals(Integer.valueOf(2), invite.getParams().getInt("t"));
        assertEquals(Integer.valueOf(100), invite.getParams().getInt("b"));
    }
}
