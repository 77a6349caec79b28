package game.client.table2;

import static game.client.GdxTestWindow.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.GdxTestWindow;
import game.client.ServerCommand;
import game.client.a.services.ServiceRegistry;
import game.client.app.server.events.RoomInfo;
import game.client.config.GameConfig;
import game.client.config.MauBinhConfig;
import game.client.board.drag.HandSelectionPanel;
import game.client.decoder.ExtensionDecoder;
import game.client.decoder.MauBinhGameDecoder;
import game.client.decoder.ServerEventParser;
import game.client.room.sender.GameSender;
import game.client.room.sender.SfsGameSender;
import game.client.room.state2.GameStatus;
import game.client.service.ServiceLocatorImpl;
import game.client.session.EventEntry;
import game.client.session.PlayerState;
import game.client.session.Session;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufOutput;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import sfs2x.client.core.BaseEvent;

/**
 * The Mau Binh table as MainGame builds it, entered under the lwjgl3 backend (run on Xvfb) with the
 * shipped assets; server commands go through ServerEventParser and MauBinhGameDecoder into
 * processMessages.
 */
public class MauBinhTableScreenTest {

    private static MauBinhTableScreen screen;
    private static ServerEventParser parser;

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
        services.put(GameSender.class, new SfsGameSender(services));
        parser = new ServerEventParser(Arrays.<ExtensionDecoder>asList(new MauBinhGameDecoder(services)));
        screen = new MauBinhTableScreen(services);
        screen.onEnter(null);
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
