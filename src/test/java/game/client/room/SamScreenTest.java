/*
 * Builds a SamScreen once on the GL thread, then feeds it server commands the way the network
 * would. Each command travels as a protobuf payload inside an SFSObject, is wrapped in an
 * extensionResponse event, parsed by ServerEventParser and handed to processMessages. Outgoing
 * requests collect in the static sent list. The screen and that list are shared by every test, so
 * each test sets up its own table state with waiting() or dealt() and checks only the newest
 * request. Buttons are found by their label and clicked through their listener type.
 */
package game.client.room;

import static game.client.GdxTestWindow.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.GdxTestWindow;
import game.client.ServerCommand;
import game.client.a.services.ServiceRegistry;
import game.client.app.server.events.RoomInfo;
import game.client.config.GameConfig;
import game.client.cards.Card;
import game.client.cards.codec.CardCodecs;
import game.client.chat.ChatDialog;
import game.client.config.SamConfig;
import game.client.decoder.CommonEventDecoder;
import game.client.decoder.ExtensionDecoder;
import game.client.decoder.SamGameDecoder;
import game.client.decoder.ServerEventParser;
import game.client.match.command.GameCommandSender;
import game.client.match.command.GameCommands;
import game.client.match.state.MatchStatus;
import game.client.service.ServiceLocatorImpl;
import game.client.session.EventEntry;
import game.client.session.PlayerState;
import game.client.session.Profile;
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

    /**
     * Shared by all tests and created once in enter(); any state a test leaves behind is still
     * there for the next, unless the next test sends a fresh room state.
     */
    private static SamScreen screen;
    private static ServerEventParser parser;
    /**
     * Never cleared, so assertions read the last element rather than an index.
     */
    private static final List<ExtensionRequest> sent = new ArrayList<>();

    @BeforeClass
    public static void enterUnderGl() throws Exception {
        GdxTestWindow.open();
        // The screen is built inside onGl because it creates libGDX resources and actors, which
        // belong on the GL thread.
        GdxTestWindow.onGl(SamScreenTest::enter);
    }

    @AfterClass
    public static void close() throws Exception {
        GdxTestWindow.close();
    }

    private static void enter() {
        // tableServices is given the sent list, so requests the screen sends land there.
        ServiceLocatorImpl services = GdxTestWindow.tableServices(sent);
        ServiceRegistry store = services.get(ServiceRegistry.class);
        // The profile id 7 and name "me" match the seat the room-state messages give the local
        // player, which is how that seat becomes the player's own.
        PlayerState me = new PlayerState(new Profile(7, "me", "Me", null), "", 1000000L, 0L, "s1", null);
        Session session = new Session("me");
        session.setToken(new EventEntry(5000L, 0L, 0L));
        me.setSession(session);
        store.register(PlayerState.class, me);
        GameConfig config = new GameConfig();
        SamConfig rules = new SamConfig();
        rules.setAllowDoubling(true);
        config.setSamConfig(rules);
        store.register(GameConfig.class, config);
        // The fully qualified name keeps this lobby GameState apart from any other GameState type
        // in scope.
        store.register(game.client.a.services.lobby.GameState.class, new game.client.a.services.lobby.GameState());
        store.register(RoomInfo.class, new RoomInfo(1, 4, 1, 1));
        services.put(GameCommands.class, new GameCommandSender(services));
        parser = new ServerEventParser(Arrays.<ExtensionDecoder>asList(new SamGameDecoder(services), new CommonEventDecoder(services)));
        screen = new SamScreen(services);
        // Entering with null runs the same path a later test uses to bring the player back to the
        // table.
        screen.onEnter(null);
    }

    private static ProtobufOutput output() {
        return new ProtobufOutput(LinkedBuffer.allocate());
    }

    /**
     * A member with no seat field, unlike seated(), so its seat is left to the parser's default.
     */
    private static byte[] member(int id, String name) throws IOException {
        ProtobufOutput member = output();
        member.writeInt32(2, id, false);
        member.writeString(3, name, false);
        member.writeInt64(4, 5000L, false);
        return member.toByteArray();
    }

    /** A seated player with its seat number, as the table's messages carry it. */
    private static byte[] seated(int seat, int id, String name) throws IOException {
        ProtobufOutput member = output();
        member.writeInt32(1, seat, false);
        member.writeInt32(2, id, false);
        member.writeString(3, name, false);
        member.writeInt64(4, 5000L, false);
        return member.toByteArray();
    }

    /** A waiting table with the local player (seat 1), its owner, and "an" (seat 2). */
    private static void waiting() throws Exception {
        ProtobufOutput region = output();
        region.writeInt32(1, 7, false);
        region.writeInt32(2, 100, false);
        ProtobufOutput state = output();
        state.writeByteArray(1, region.toByteArray(), false);
        state.writeInt32(2, MatchStatus.WAITING.getValue(), false);
        state.writeByteArray(3, seated(1, 7, "me"), true);
        state.writeByteArray(3, seated(2, 8, "an"), true);
        receive(ServerCommand.SAM_ROOM_STATE_CMD, state);
    }

    /** A waiting table, then the deal and its call for Sam. */
    private static void dealt() throws Exception {
        waiting();
        ProtobufOutput deal = output();
        deal.writeString(1, CardCodecs.getStringCodec().encode(Arrays.asList(Card.THREE_OF_SPADES, Card.KING_OF_CLUBS)), false);
        receive(ServerCommand.SAM_DEAL_CARDS, deal);
    }

    /**
     * Returns the first button with matching text that is still attached; buttons detached by an
     * earlier layout are skipped, and null means none is showing.
     */
    private static TextButton button(Actor root, String text) {
        List<TextButton> buttons = new ArrayList<>();
        GdxTestWindow.collect(root, TextButton.class, buttons);
        for (TextButton button : buttons) {
            if (button.getText().toString().equals(text) && button.hasParent()) {
                return button;
            }
        }
        return null;
    }

    private static void click(Actor button, String listener) throws Exception {
        // The listener is looked up by simple name in game.client.table.ui; a missing class throws
        // ClassNotFoundException, and a class that is not a ClickListener fails in asSubclass.
        Class<? extends ClickListener> type = Class.forName("game.client.table.ui." + listener).asSubclass(ClickListener.class);
        onGl(() -> GdxTestWindow.click(button, type));
    }

    private static void receive(ServerCommand command, ProtobufOutput payload) throws Exception {
        SFSObject params = new SFSObject();
        params.putByteArray("m", payload.toByteArray());
        Map<String, Object> args = new HashMap<>();
        args.put("cmd", command.getCode());
        args.put("params", params);
        // The event carries the command code and the params as SmartFox would deliver them, and
        // both parsing and processMessages run on the GL thread because they touch the screen's
        // actors.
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

        // Reads the screen's phase field directly instead of going through the UI.
        assertEquals(MatchStatus.WAITING, screen.phase);
        // The local player's seat is a ReportPanel, found by name.
        assertTrue(screen.findSeatByName("me") instanceof ReportPanel);
        assertEquals("an", screen.findSeatByName("an").getResult().getKey());
        // With no seat field in these members, the slot reported for "an" is the player id, 8.
        assertEquals(8, screen.findSeatByName("an").getSlot());
    }

    /** Back at a table after leaving a round while ready, the player is offered ready again. */
    @Test
    public void aTableEnteredAgainOffersReady() throws Exception {
        waiting();
        ProtobufOutput reply = output();
        reply.writeByteArray(2, seated(1, 7, "me"), false);
        // Marks the local player ready before leaving, so re-entering tests the case where the
        // table last saw the player as ready.
        receive(ServerCommand.USER_READY, reply);
        onGl(() -> screen.onEnter(null));
        waiting();
        assertNotNull(button(screen.findSeatByName("me"), "Sẵn sàng"));
    }

    @Test
    public void chatButtonOpensTheChat() throws Exception {
        // Clicking the listener of that type under the screen's root must open the ChatDialog
        // inside the screen's own stage.
        onGl(() -> GdxTestWindow.click(screen.createRoot(), RoomLeaveClickListener.class));
        assertSame(screen.stage, screen.context.get(ChatDialog.class).getStage());
    }

    /** A pass on the player's turn goes out, and the next deal offers the call for Sam again. */
    @Test
    public void passLeavesTheCallForSamOffered() throws Exception {
        dealt();
        ProtobufOutput turn = output();
        // Field 1 names the player whose turn it is; 7 is the local player, so the pass button is
        // shown.
        turn.writeInt32(1, 7, false);
        receive(ServerCommand.SAM_NEXT_CMD, turn);
        // The seat is captured before the pass and used again after the second deal, so the test
        // expects the same seat actor to stay on screen across deals.
        Actor seat = screen.findSeatByName("me");
        // The label "Bỏ lượt" is the pass button, and its CancelClickListener must send "2a".
        click(button(seat, "Bỏ lượt"), "CancelClickListener");
        assertEquals("2a", sent.get(sent.size() - 1).getCommand());

        dealt();
        // The call-for-Sam button must be both attached and visible after the new deal.
        TextButton announce = button(seat, "Báo sâm");
        assertNotNull(announce);
        assertTrue(announce.isVisible());
    }

    /**
     * The round's end shows each seat's result and moves the balances (the change drawn with the
     * table's digits); the restart offers ready and, beside it, unready; the owner's ready offers the start.
     */
    @Test
    public void roundEndsWithBalancesAndTheNextOneIsOffered() throws Exception {
        dealt();
        ProtobufOutput mine = output();
        mine.writeInt32(1, 7, false);
        mine.writeInt32(4, 0x0C, false);
        ProtobufOutput other = output();
        other.writeInt32(1, 8, false);
        // The other seat shows a card in field 2; the local seat sends none.
        other.writeString(2, CardCodecs.getStringCodec().encode(Arrays.asList(Card.FIVE_OF_HEARTS)), false);
        other.writeInt32(4, 0x14, false);
        ProtobufOutput finished = output();
        finished.writeByteArray(1, mine.toByteArray(), true);
        finished.writeByteArray(1, other.toByteArray(), true);
        receive(ServerCommand.SAM_FINISHED_CMD, finished);
        ProtobufOutput balance = output();
        balance.writeInt32(1, 1, false);
        balance.writeInt64(2, 5100L, false);
        // writeSInt64 uses zigzag encoding, so the parser must read field 5 as a signed value for
        // the change to come back as 100.
        balance.writeSInt64(5, 100L, false);
        balance.writeInt32(6, 1, false);
        ProtobufOutput balances = output();
        balances.writeByteArray(1, balance.toByteArray(), true);
        receive(ServerCommand.$_CMD, balances);
        assertEquals(MatchStatus.ENDED, screen.phase);
        // The local seat's gold comes from field 2 of the balance, 5100, not from the 5000 the
        // members were seated with.
        assertEquals(Long.valueOf(5100L), screen.findSeatByName("me").getResult().getToken().getGold());
        onGl(() -> {
            Stage stage = screen.getStage();
            // Three frames at 0.5 s each advance 1.5 s of actions, so the result and balance
            // displays run their animations and draw without throwing.
            for (int frame = 0; frame < 3; frame++) {
                stage.act(0.5f);
                stage.draw();
            }
        });

        ProtobufOutput restart = output();
        restart.writeByteArray(2, seated(1, 7, "me"), true);
        restart.writeByteArray(2, seated(2, 8, "an"), true);
        // A restart moves the phase back to WAITING and reseats both players.
        receive(ServerCommand.SAM_RESTART, restart);
        assertEquals(MatchStatus.WAITING, screen.phase);
        assertNotNull(button(screen.createRoot(), "Sẵn sàng"));
        // The unready button sits beside the ready one after a restart, and its
        // RefreshClickListener must send "uy".
        click(button(screen.createRoot(), "Bỏ Sẵn sàng"), "RefreshClickListener");
        assertEquals("uy", sent.get(sent.size() - 1).getCommand());
        ProtobufOutput reply = output();
        reply.writeByteArray(2, seated(1, 7, "me"), false);
        receive(ServerCommand.USER_READY, reply);
        assertTrue(screen.findSeatByName("me").isReady());
        // the owner's ready puts up the start button; its tap starts the round
        onGl(() -> GdxTestWindow.click(screen.readyButton, RoomDisableListener.class));
        // After the tap the ready button stays attached, and the round start goes out as "st".
        assertTrue(screen.readyButton.hasParent());
        assertEquals("st", sent.get(sent.size() - 1).getCommand());
        // The same seat payload under USER_UNREADY clears the ready flag and takes the owner's
        // button off the screen, so ready is offered again.
        receive(ServerCommand.USER_UNREADY, reply);
        assertFalse(screen.findSeatByName("me").isReady());
        assertFalse(screen.readyButton.hasParent());
        assertNotNull(button(screen.createRoot(), "Sẵn sàng"));
    }
}
