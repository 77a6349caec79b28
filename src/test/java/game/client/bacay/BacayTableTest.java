/*
 * Drives the Ba Cay table screen on a shared GL window. Server traffic is built as
 * protostuff-encoded bytes inside an SFSObject and wrapped in an extensionResponse event.
 * ServerEventParser turns that event into messages for processMessages. Clicks call
 * ClickListener.clicked directly, and every outgoing ExtensionRequest is captured in sent, so
 * assertions read the last command. The screen, parser and buffer are created once in @BeforeClass
 * and shared by all tests, so each test first resets the room with seatTwo. Screen work runs
 * through onGl on the GL thread.
 */
package game.client.bacay;

import static game.client.GdxTestWindow.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.GdxTestWindow;
import game.client.ServerCommand;
import game.client.a.services.ServiceRegistry;
import game.client.app.server.events.RoomInfo;
import game.client.bacay.control.GameController;
import game.client.bacay.control.GameControllerImpl;
import game.client.bacay.ui.BacayBetPanel;
import game.client.chat.ResultDetailPresenter;
import game.client.config.GameConfig;
import game.client.decoder.BacayEventDecoder;
import game.client.decoder.CommonEventDecoder;
import game.client.decoder.ExtensionDecoder;
import game.client.decoder.ServerEventParser;
import game.client.lobby.CurrencyType;
import game.client.login2.CardPanelManager;
import game.client.queue.MessageQueue;
import game.client.registry.MessageBuffer;
import game.client.room.state.RoomState;
import game.client.screen.state.GameState;
import game.client.screen.state.StateMachine;
import game.client.service.ServiceLocatorImpl;
import game.client.session.EventEntry;
import game.client.session.PlayerState;
import game.client.session.Profile;
import game.client.session.Session;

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
 * The Ba Cay table as MainGame builds it, entered under the lwjgl3 backend (run on Xvfb) with the
 * shipped assets; server commands go through ServerEventParser and BacayEventDecoder into
 * processMessages, and the seat's messages come back through the MessageBuffer.
 */
public class BacayTableTest {

    /**
     * Shared by every test; each test re-seats the room rather than rebuilding the screen.
     */
    private static BacayTable screen;
    private static ServerEventParser parser;
    private static MessageBuffer buffer;
    /**
     * Requests the table services hand to the server are appended here in order, and this list is
     * never cleared between tests.
     */
    private static final List<ExtensionRequest> sent = new ArrayList<>();

    @BeforeClass
    public static void enterUnderGl() throws Exception {
        GdxTestWindow.open();
        // Entering must happen on the GL thread, because building the screen touches GL resources.
        GdxTestWindow.onGl(BacayTableTest::enter);
    }

    @AfterClass
    public static void close() throws Exception {
        GdxTestWindow.close();
    }

    private static void enter() {
        ServiceLocatorImpl services = GdxTestWindow.tableServices(sent);
        ServiceRegistry store = services.get(ServiceRegistry.class);
        // The screen's own outgoing messages land in this queue;
        // sideBetButtonOffersTheBetToThatSeat drains it back into processMessages.
        buffer = new MessageQueue();
        services.put(MessageBuffer.class, buffer);
        // Both seats are later seated with 1,000,000 gold to match the local player's balance.
        PlayerState me = new PlayerState(new Profile(1, "me", "me", null), "me", 1000000L, 0L, "me", null);
        Session session = new Session("me");
        session.setToken(new EventEntry(1000000L, 0L, 0L));
        me.setSession(session);
        store.register(PlayerState.class, me);
        store.register(GameConfig.class, new GameConfig());
        store.register(RoomInfo.class, new RoomInfo(1, 3, CurrencyType.GOLD.getValue(), 1));
        store.register(game.client.a.services.lobby.GameState.class, new game.client.a.services.lobby.GameState());
        services.put(GameController.class, new GameControllerImpl(services));
        services.put(CardPanelManager.class, new CardPanelManager(services));
        services.put(ResultDetailPresenter.class, new ResultDetailPresenter(services));
        // Both the Ba Cay decoder and the common decoder are given to the parser, so
        // table-specific commands and shared ones such as ready, exit and chat are handled.
        parser = new ServerEventParser(Arrays.<ExtensionDecoder>asList(new BacayEventDecoder(services), new CommonEventDecoder(services)));
        screen = new BacayTable(services);
        // Entering with null is the same call leavingDuringTheBetsTakesTheBetPanelAndChickenAlong
        // repeats to reopen the table.
        screen.onEnter(null);
    }

    /**
     * Each call allocates a fresh buffer, so nested messages are encoded separately and then
     * embedded as bytes.
     */
    private static ProtobufOutput output() {
        return new ProtobufOutput(LinkedBuffer.allocate());
    }

    /**
     * Encodes one player with the seat in field 2, the name in field 3 and the gold in field 5.
     * The false argument marks each field as not repeated.
     */
    private static byte[] player(int seat, String name, long gold) throws IOException {
        ProtobufOutput player = output();
        player.writeInt32(2, seat, false);
        player.writeString(3, name, false);
        player.writeInt64(5, gold, false);
        return player.toByteArray();
    }

    /**
     * The map mirrors an extension response with the command code under "cmd" and the SFSObject
     * under "params". Parsing and processing run together on the GL thread.
     */
    private static void receive(ServerCommand command, SFSObject params) throws Exception {
        Map<String, Object> args = new HashMap<>();
        args.put("cmd", command.getCode());
        args.put("params", params);
        onGl(() -> screen.processMessages(parser.parse(new BaseEvent("extensionResponse", args))));
    }

    /**
     * Returns the first visible TextButton under root whose text matches exactly, or null; hidden
     * buttons with the same text are skipped.
     */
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

    private static List<String> texts(Actor root) {
        List<Label> labels = new ArrayList<>();
        GdxTestWindow.collect(root, Label.class, labels);
        List<String> texts = new ArrayList<>();
        for (Label label : labels) {
            texts.add(label.getText().toString());
        }
        return texts;
    }

    /**
     * Calls clicked on every ClickListener of the actor with a blank event at 0,0. Hit-testing,
     * touch-down and the actor's position are all bypassed.
     */
    private static void click(Actor actor) {
        for (EventListener listener : actor.getListeners()) {
            if (listener instanceof ClickListener) {
                ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
            }
        }
    }

    /** A waiting room with me at seat 1 and "an" at seat 2; the owner's seat is given. */
    private static void seatTwo(int owner) throws Exception {
        // The region message carries 1, 100 and the owner's seat in fields 1 to 3. The 100 is the
        // amount that later reaches the side-bet request as "b".
        ProtobufOutput region = output();
        region.writeInt32(1, 1, false);
        region.writeInt32(2, 100, false);
        region.writeInt32(3, owner, false);
        ProtobufOutput state = output();
        state.writeByteArray(1, region.toByteArray(), false);
        state.writeInt32(2, RoomState.WAITING.getCode(), false);
        // The two players are written as repeated field 3: "me" at seat 1 and "an" at seat 2.
        state.writeByteArray(3, player(1, "me", 1000000L), true);
        state.writeByteArray(3, player(2, "an", 1000000L), true);
        SFSObject roomState = new SFSObject();
        roomState.putByteArray("m", state.toByteArray());
        receive(ServerCommand.BACAY_ROOM_STATE_CMD, roomState);
    }

    private static void startBets() throws Exception {
        SFSObject betStart = new SFSObject();
        betStart.putByte("", (byte) 20);
        receive(ServerCommand.BACAY_BET_STARTED_CMD, betStart);
    }

    /**
     * Throws an IndexOutOfBoundsException if nothing has been sent yet.
     */
    private static String lastSent() {
        return sent.get(sent.size() - 1).getCommand();
    }

    @Test
    public void ownerStartsThenBetsAndJoinsTheChickenPot() throws Exception {
        // Seat 1 is the local player, so passing 1 makes me the owner.
        seatTwo(1);
        // the owner, ready, sees the start button
        onGl(() -> {
            // Being on a stage means the start button is shown.
            assertNotNull(screen.startButton.getStage());
            click(screen.startButton);
        });
        assertEquals("st", lastSent());
        startBets();
        onGl(() -> click(screen.continueButton));
        // Each step is checked through the command it sends: start, then continue, then the first
        // bet panel's button.
        assertEquals("3m", lastSent());
        onGl(() -> {
            List<BacayBetPanel> panels = new ArrayList<>();
            GdxTestWindow.collect(screen.stage.getRoot(), BacayBetPanel.class, panels);
            click(button(panels.get(0), "C\u01b0\u1ee3c"));
        });
        assertEquals("3b", lastSent());
    }

    @Test
    public void leavingDuringTheBetsTakesTheBetPanelAndChickenAlong() throws Exception {
        seatTwo(2);
        startBets();
        List<BacayBetPanel> panels = new ArrayList<>();
        onGl(() -> {
            // the screen is left as the state machine leaves it
            screen.dispose();
            GdxTestWindow.collect(screen.stage.getRoot(), BacayBetPanel.class, panels);
            screen.onEnter(null);
        });
        // No bet panel may survive disposal.
        assertEquals(0, panels.size());
        // the next table opens waiting, without the betting's chicken ("Góp gà")
        assertNull(screen.continueButton.getParent());
    }

    @Test
    public void dealtCardsShowOneByATapAndAllByTheButton() throws Exception {
        // The dealt hand is sent as the string "0dq" in field 2.
        seatTwo(2);
        SFSObject deal = new SFSObject();
        ProtobufOutput cards = output();
        cards.writeString(2, "0dq", false);
        deal.putByteArray("m", cards.toByteArray());
        receive(ServerCommand.BACAY_DEALCARD_CMD, deal);
        onGl(() -> {
            // Acting 0.1 s lets the dealt cards settle on the stage before the tap hits one.
            screen.stage.act(0.1F);
            // a face-down card of my hand, tapped
            assertNotNull(GdxTestWindow.click(screen.stage.getRoot(), slotListener()));
        });
        assertEquals("3c", lastSent());
        // Each tap reveals the next character of the dealt string: the first tap sends "0" and the
        // second sends "d".
        assertEquals("0", sent.get(sent.size() - 1).getParams().getUtfString("c"));
        // the other two stay face down: the next tap turns the next card
        onGl(() -> assertNotNull(GdxTestWindow.click(screen.stage.getRoot(), slotListener())));
        assertEquals("d", sent.get(sent.size() - 1).getParams().getUtfString("c"));
        // The seat's button sends "3a" instead of tapping the remaining card.
        onGl(() -> click(button(BacayTable.findSeatByIndex(1), "L\u1eadt b\u00e0i")));
        assertEquals("3a", lastSent());
    }

    /** The listener on a face-down card of the player's hand (package-private in bacay.ui). */
    private static Class<? extends ClickListener> slotListener() {
        try {
            return Class.forName("game.client.bacay.ui.SlotClickListener").asSubclass(ClickListener.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void guestReadiesAndTakesItBackWithoutAStartButton() throws Exception {
        seatTwo(2);
        // As a guest, the ready button sits on my own seat, index 1.
        onGl(() -> click(button(BacayTable.findSeatByIndex(1), "S\u1eb5n s\u00e0ng")));
        assertEquals("ry", lastSent());
        // the room's reply marks me ready: unready takes ready's place, the start stays the owner's
        ProtobufOutput me = output();
        // The reply carries my player in field 2 and is reused for both the ready and the unready
        // commands.
        me.writeByteArray(2, player(1, "me", 1000000L), false);
        SFSObject reply = new SFSObject();
        reply.putByteArray("m", me.toByteArray());
        receive(ServerCommand.USER_READY, reply);
        onGl(() -> {
            // The start button stays off the stage for a guest even after readying.
            assertNull(screen.startButton.getStage());
            click(button(BacayTable.findSeatByIndex(1), "B\u1ecf S\u1eb5n s\u00e0ng"));
        });
        assertEquals("uy", lastSent());
        receive(ServerCommand.USER_UNREADY, reply);
        // After the unready reply, the ready button must be visible again.
        onGl(() -> assertNotNull(button(BacayTable.findSeatByIndex(1), "S\u1eb5n s\u00e0ng")));
    }

    @Test
    public void aTapBesideTheBetPanelClosesIt() throws Exception {
        seatTwo(2);
        startBets();
        onGl(() -> {
            List<BacayBetPanel> panels = new ArrayList<>();
            GdxTestWindow.collect(screen.stage.getRoot(), BacayBetPanel.class, panels);
            // The hit point 10,240 is expected to land outside the bet panel, and clicking
            // whatever actor is found there must remove the panel from the stage.
            click(screen.stage.hit(10, 240, true));
            assertNull(panels.get(0).getStage());
        });
    }

    @Test
    public void myOwnLeaveTakesMeAndTheRestOfTheBatchToTheHomeScreen() throws Exception {
        seatTwo(2);
        List<GameState> changes = new ArrayList<>();
        // A stub machine records every state change, so leaving can be counted without switching
        // screens.
        screen.setMachine(new StateMachine() {
            public GameState getCurrent() {
                return screen;
            }

            public void changeState(GameState state) {
                changes.add(state);
            }

            public void setPaused(boolean paused) {
            }
        });
        ProtobufOutput me = output();
        me.writeByteArray(2, player(1, "me", 1000000L), false);
        SFSObject leave = new SFSObject();
        leave.putByteArray("m", me.toByteArray());
        receive(ServerCommand.PLAYER_EXIT, leave);
        // Exactly one change is expected for my own exit.
        assertEquals(1, changes.size());
    }

    @Test
    public void sideBetButtonOffersTheBetToThatSeat() throws Exception {
        seatTwo(2);
        startBets();

        onGl(() -> {
            // The side-bet button is looked up on seat 2, the other player's seat.
            TextButton sideBet = button(BacayTable.findSeatByIndex(2), "Bi\u00ean");
            assertNotNull(sideBet);
            click(sideBet);
            // Clicking only posts a message to the buffer; processing the drained messages is what
            // opens the bet panel.
            screen.processMessages(buffer.getMessages());
            List<BacayBetPanel> panels = new ArrayList<>();
            GdxTestWindow.collect(screen.stage.getRoot(), BacayBetPanel.class, panels);
            click(button(panels.get(0), "C\u01b0\u1ee3c"));
        });

        ExtensionRequest invite = sent.get(sent.size() - 1);
        assertEquals("3k", invite.getCommand());
        // The request must name the target seat as "t" = 2 and carry the room's 100 as "b".
        assertEquals(Integer.valueOf(2), invite.getParams().getInt("t"));
        assertEquals(Integer.valueOf(100), invite.getParams().getInt("b"));
    }

    @Test
    public void tappingAPlayerShowsTheirWinsAndLosses() throws Exception {
        seatTwo(2);
        onGl(() -> {
            // The click goes to the seat's model actor, not to the seat itself.
            click(BacayTable.findSeatByIndex(2).getModel());
            assertTrue(texts(screen.stage.getRoot()).contains("Th\u1eafng"));
        });
    }

    @Test
    public void aLongChatLineBreaksOnceAfterItsLongWord() throws Exception {
        seatTwo(2);
        // The chat text is one long unbroken word followed by " ok".
        String laugh = "hahahahahahahahahahahahahahahahahahahahahahah";
        ProtobufOutput chat = output();
        // The chat comes from seat 2, and field 2 holds the text.
        chat.writeInt32(1, 2, false);
        chat.writeString(2, laugh + " ok", false);
        SFSObject message = new SFSObject();
        message.putByteArray("m", chat.toByteArray());
        receive(ServerCommand.PUBLIC_MESSAGE, message);
        // The expected label text keeps the space before the inserted line break, breaks once
        // after the long word and ends with a trailing newline.
        onGl(() -> assertTrue(texts(BacayTable.findSeatByIndex(2)).contains(laugh + " \n ok\n")));
    }
}
