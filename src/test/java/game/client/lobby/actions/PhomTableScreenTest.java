package game.client.lobby.actions;

import static game.client.GdxTestWindow.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.GdxTestWindow;
import game.client.ServerCommand;
import game.client.a.services.ServiceRegistry;
import game.client.app.server.events.RoomInfo;
import game.client.config.GameConfig;
import game.client.config.PhomConfig;
import game.client.decoder.PhomGameDecoder;
import game.client.network.ByteConsumer;
import game.client.phom.board.listeners.PopupPanel;
import game.client.phom.request.PhomCommandSender;
import game.client.phom.request.PhomCommands;
import game.client.phom.state.GameState;
import game.client.service.ServiceLocatorImpl;
import game.client.session.EventEntry;
import game.client.session.PlayerState;
import game.client.session.Profile;
import game.client.session.Session;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufOutput;

import java.io.IOException;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Phom screen as MainGame builds it, entered under the lwjgl3 backend (run on Xvfb) with the
 * shipped assets; a room state goes through PhomGameDecoder into processMessages.
 */
public class PhomTableScreenTest {

    private static PhomTableScreen screen;
    private static PhomGameDecoder decoder;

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
        ServiceLocatorImpl services = GdxTestWindow.tableServices(new ArrayList<>());
        ServiceRegistry store = services.get(ServiceRegistry.class);
        ByteConsumer sent = bytes -> {
        };
        services.put(ByteConsumer.class, sent);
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
        services.put(PhomCommands.class, new PhomCommandSender(services));
        decoder = new PhomGameDecoder(services);
        screen = new PhomTableScreen(services);
        screen.onEnter(null);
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
