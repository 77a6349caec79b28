package game.client.room;

import static game.client.GdxTestWindow.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.GdxTestWindow;
import game.client.ServerCommand;
import game.client.a.services.ServiceRegistry;
import game.client.app.server.events.RoomInfo;
import game.client.config.GameConfig;
import game.client.decoder.ExtensionDecoder;
import game.client.decoder.SamGameDecoder;
import game.client.decoder.ServerEventParser;
import game.client.match.command.GameCommandSender;
import game.client.match.command.GameCommands;
import game.client.match.state.MatchStatus;
import game.client.service.ServiceLocatorImpl;
import game.client.session.EventEntry;
import game.client.session.PlayerState;
import game.client.session.Session;
import game.client.table.ui.ReportPanel;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufOutput;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import sfs2x.client.core.BaseEvent;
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

    @BeforeClass
    public static void enterUnderGl() throws Exception {
        GdxTestWindow.open();
        GdxTestWindow.onGl(() -> {
            enter();
            return null;
        });
    }

    @AfterClass
    public static void close() throws Exception {
        GdxTestWindow.close();
    }

    private static void enter() {
        ServiceLocatorImpl services = GdxTestWindow.tableServices(sent);
        ServiceRegistry store = services.get(ServiceRegistry.class);
        PlayerState me = new PlayerState(null, "me", 1000000L, 0L, "me", null);
        Session session = new Session("me");
        session.setToken(new EventEntry(5000L, 0L, 0L));
        me.setSession(session);
        store.register(PlayerState.class, me);
        store.register(GameConfig.class, new GameConfig());
        store.register(RoomInfo.class, new RoomInfo(1, 4, 1, 1));
        services.put(GameCommands.class, new GameCommandSender(services));
        parser = new ServerEventParser(Arrays.<ExtensionDecoder>asList(new SamGameDecoder(services)));
        screen = new SamScreen(services);
        screen.onEnter(null);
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

    private static void receive(ServerCommand command, ProtobufOutput payload) throws Exception {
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
    public void startButtonSendsStartGame() throws Exception {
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
