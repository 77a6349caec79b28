/*
 * Drives the Xoc Dia table screen with decoded server commands and simulated taps in a live GL
 * window, then checks its round state, the bet board and the requests it sends. One class-level
 * setup opens the window and builds a single TableScreen that every test shares, along with the
 * service locator and the static `sent` list handed to tableServices, from which last() reads the
 * newest outgoing ExtensionRequest. Incoming bytes are wrapped in an SFSObject, decoded by
 * OeGameDecoder and handed to processMessages inside onGl, and clicks run there too. JUnit fixes
 * no test order and nothing is reset between tests, so most tests first send a table state ("50")
 * to put the screen at a known stake and phase.
 */
package game.client.table3;

import static game.client.GdxTestWindow.click;
import static game.client.GdxTestWindow.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.GdxTestWindow;
import game.client.a.services.ServiceRegistry;
import game.client.app.server.events.RoomInfo;
import game.client.chat.ChatDialog;
import game.client.config.GameConfig;
import game.client.decoder.CommonEventDecoder;
import game.client.decoder.OeGameDecoder;
import game.client.hud.ScoreGroup;
import game.client.service.ServiceLocatorImpl;
import game.client.session.EventEntry;
import game.client.session.PlayerState;
import game.client.session.Session;
import game.client.tablebet.action.OeActionSender;
import game.client.tablebet.action.OeActions;
import game.client.tablebet.oe.model.OeState;
import game.client.ui.dialog.MessageToast;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufOutput;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import sfs2x.client.requests.ExtensionRequest;

/**
 * The Xoc Dia screen as MainGame builds it, entered under the lwjgl3 backend (run on Xvfb) with
 * the shipped assets; server commands go through OeGameDecoder into processMessages.
 */
public class XocDiaScreenTest {

    /**
     * Collects every request the table services send. It is never cleared, so tests compare
     * against its size before an action or against its last element, never against a fixed count.
     */
    private static final List<ExtensionRequest> sent = new ArrayList<>();
    private static ServiceLocatorImpl services;
    private static TableScreen screen;
    /**
     * The score group under which the bet board and the header labels are found; board() and the
     * label search both start from it.
     */
    private static ScoreGroup host;
    private static OeGameDecoder decoder;

    @BeforeClass
    public static void enterUnderGl() throws Exception {
        // The window must be open before onGl can run anything. Entering the screen then goes
        // through the same onGl path that every message and tap later takes.
        GdxTestWindow.open();
        GdxTestWindow.onGl(XocDiaScreenTest::enter);
    }

    @AfterClass
    public static void close() throws Exception {
        GdxTestWindow.close();
    }

    /**
     * The player, config, lobby state, room info and action sender are all registered before
     * TableScreen is constructed and onEnter runs, so anything the screen looks up at entry is
     * already there.
     */
    private static void enter() {
        services = GdxTestWindow.tableServices(sent);
        ServiceRegistry store = services.get(ServiceRegistry.class);
        host = services.get(ScoreGroup.class);
        // The 1000000 passed here is what getStartTime later returns, and the tests treat that
        // value as the player's gold.
        PlayerState me = new PlayerState(null, "me", 1000000L, 0L, "me", null);
        me.setSession(new Session("me"));
        me.getSession().replaceToken(new EventEntry(1000000L, 0L, 1L));
        services.get(MessageToast.class).ensureDialog();
        store.register(PlayerState.class, me);
        store.register(GameConfig.class, new GameConfig());
        store.register(game.client.a.services.lobby.GameState.class, new game.client.a.services.lobby.GameState());
        store.register(RoomInfo.class, new RoomInfo(1, 6, 1, 1));
        // Board taps go out through this sender, so its requests land in `sent`, where last()
        // reads them.
        services.put(OeActions.class, new OeActionSender(services));
        decoder = new OeGameDecoder(services);
        screen = new TableScreen(services);
        screen.onEnter(null);
    }

    /**
     * Even with no payload bytes, as for "5a", "5b" and "5l", an empty array is still put.
     * Decoding happens outside onGl; only processMessages runs inside it.
     */
    private static void receive(String cmd, byte... payload) throws Exception {
        SFSObject data = new SFSObject();
        data.putByteArray("", payload);
        onGl(() -> screen.processMessages(decoder.decode(cmd, data)));
    }

    /**
     * Depth-first search that returns the first BetBoard below the group, or null when there is
     * none.
     */
    private static BetBoard board(Group group) {
        for (Actor a : group.getChildren()) {
            if (a instanceof BetBoard) {
                return (BetBoard) a;
            }
            // A nested group is searched before its later siblings, so the first board in tree
            // order wins.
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
    public void roundMessagesMoveTheScreenState() throws Exception {
        // Incoming "5a", "5b" and "5l" move the state through STARTED, BET and ENDED in that
        // order. Sent from the client, the same code "5a" is the bet request, so a code is read
        // per direction.
        receive("5a");
        assertEquals(OeState.STARTED, screen.state);
        receive("5b");
        assertEquals(OeState.BET, screen.state);
        receive("5l");
        assertEquals(OeState.ENDED, screen.state);
    }

    @Test
    public void resultMessageAddsToTheBoardHistory() throws Exception {
        BetBoard board = board(host);
        int before = board.historyIcons.size();
        // receive() always puts a byte array, so this single-byte command is built and decoded by
        // hand.
        SFSObject data = new SFSObject();
        // the result comes as a single byte
        data.putByte("", (byte) 0x3);
        onGl(() -> screen.processMessages(decoder.decode("5j", data)));
        // Only the count is checked: one result adds one history icon, whatever the board held
        // from earlier tests.
        assertEquals(before + 1, board.historyIcons.size());
    }

    /** The room state: waiting, the table's stake as its status, the player seated (seat 1, user 7). */
    private static byte[] tableState(int stake) {
        // The player message is serialized first, because the outer message embeds its finished
        // bytes under field 4. With stake 500, field 2 carries 500, which the stake test reads
        // back both as getMultiplier() and as a header label.
        ProtobufOutput me = new ProtobufOutput(LinkedBuffer.allocate());
        ProtobufOutput state = new ProtobufOutput(LinkedBuffer.allocate());
        try {
            me.writeInt32(1, 1, false);
            me.writeInt32(2, 7, false);
            me.writeString(3, "me", false);
            me.writeInt64(4, 1000000L, false);
            state.writeInt32(1, 1, false);
            state.writeInt32(2, stake, false);
            state.writeByteArray(4, me.toByteArray(), false);
            state.writeInt64(6, 0L, false);
        } catch (IOException e) {
            // The IOException is rethrown unchecked, so tests can call the helper inline as an
            // argument to receive().
            throw new IllegalStateException(e);
        }
        return state.toByteArray();
    }

    private static ExtensionRequest last() {
        // Throws IndexOutOfBoundsException while nothing has been sent, so it is only called right
        // after an action that sends.
        return sent.get(sent.size() - 1);
    }

    /** Presses the text button on the stage with this text, as a tap does. */
    private static void press(String text) throws Exception {
        // Every TextButton on the stage with exactly this text is pressed, through each
        // ClickListener it carries. Calling clicked directly skips touch hit-testing, so position,
        // visibility and overlap have no effect.
        onGl(() -> {
            List<TextButton> buttons = new ArrayList<>();
            GdxTestWindow.collect(screen.getStage().getRoot(), TextButton.class, buttons);
            for (TextButton button : buttons) {
                if (text.equals(button.getText().toString())) {
                    for (EventListener listener : button.getListeners()) {
                        if (listener instanceof ClickListener) {
                            ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
                        }
                    }
                }
            }
        });
    }

    @Test
    public void tableStateShowsItsStakeAndItsChipsCountIt() throws Exception {
        // Field 2 of the table state is the stake. Here 500 becomes the screen's multiplier and
        // one of the header labels.
        receive("50", tableState(500));

        assertEquals(500, screen.getMultiplier());
        // The label texts are gathered so that a failing assertion's message lists every label
        // found under the header group.
        List<String> texts = new ArrayList<>();
        List<Label> labels = new ArrayList<>();
        GdxTestWindow.collect(host, Label.class, labels);
        for (Label label : labels) {
            texts.add(label.getText().toString());
        }
        // the header: the room's currency (coin here) and the stake
        assertTrue(texts.toString(), texts.contains("Xu:") && texts.contains("500"));
    }

    @Test
    public void aBetFieldTappedInTheBettingSendsItsBetAndTheBoardShowsItUntilReset() throws Exception {
        receive("50", tableState(500));
        receive("5b");
        BetBoard board = board(host);
        // This drives the board's EvenBetListener directly, as a tap on the even field would.
        onGl(() -> click(board, EvenBetListener.class));

        assertEquals("5a", last().getCommand());
        byte bet = last().getParams().getByte("");
        // (byte) (1 << 3 | 2) is 10: chip code 1 sits above the three low bits, which hold kind 2.
        // This is the same packing OeActionSenderTest checks for placeBet.
        assertEquals((byte) (1 << 3 | 2), bet);
        // Only after the echo of that byte as "5c" is the field expected to read 500 at this 500
        // stake.
        receive("5c", bet);
        assertEquals("500", board.evenBottom.getText().toString());

        // This label sends "5b", the command resetBet sends in the sender test. The field reads 0
        // only once the "5e" reply arrives.
        press("\u0110\u1eb7t l\u1ea1i");
        assertEquals("5b", last().getCommand());
        receive("5e");
        assertEquals("0", board.evenBottom.getText().toString());
    }

    @Test
    public void aSmallBetFieldTappedAfterTheRestartSendsNoBet() throws Exception {
        receive("50", tableState(500));
        // The restart message wraps a player under field 2 and travels under key "m", so receive()
        // can't build it and it is decoded here by hand.
        ProtobufOutput me = new ProtobufOutput(LinkedBuffer.allocate());
        ProtobufOutput restart = new ProtobufOutput(LinkedBuffer.allocate());
        me.writeInt32(1, 1, false);
        me.writeInt32(2, 7, false);
        me.writeString(3, "me", false);
        restart.writeByteArray(2, me.toByteArray(), false);
        SFSObject data = new SFSObject();
        data.putByteArray("m", restart.toByteArray());
        onGl(() -> screen.processMessages(decoder.decode("5k", data)));
        BetBoard board = board(host);
        int requests = sent.size();
        // Unlike press(), this taps through real touch events, so stage hit-testing decides which
        // actor receives them.
        onGl(() -> {
            Stage stage = board.getStage();
            // Drawing once first brings the actors' positions up to date before the point is
            // converted.
            stage.draw();
            // The point (65, 43) in the all-red area's own coordinates is taken to stage
            // coordinates and then to the screen coordinates that touchDown and touchUp expect.
            Vector2 tap = stage.stageToScreenCoordinates(board.allRedArea.localToStageCoordinates(new Vector2(65, 43)));
            stage.touchDown((int) tap.x, (int) tap.y, 0, 0);
            stage.touchUp((int) tap.x, (int) tap.y, 0, 0);
        });
        // An unchanged request count shows the tap after the restart sent nothing.
        assertEquals(requests, sent.size());
    }

    @Test
    public void thePlayersBetsInTheTableStateComeBackOnTheirReset() throws Exception {
        // The current gold is read rather than assumed, because the balance test may already have
        // set it to 1234567.
        PlayerState me = services.get(ServiceRegistry.class).find(PlayerState.class);
        long gold = me.getStartTime();
        ProtobufOutput player = new ProtobufOutput(LinkedBuffer.allocate());
        ProtobufOutput state = new ProtobufOutput(LinkedBuffer.allocate());
        player.writeInt32(1, 1, false);
        player.writeInt32(2, 7, false);
        player.writeString(3, "me", false);
        player.writeInt64(4, gold, false);
        // betting, 500 a chip; user 7 has two chips on even
        state.writeInt32(1, OeState.BET.getCode(), false);
        state.writeInt32(2, 500, false);
        state.writeByteArray(4, player.toByteArray(), false);
        // Field 5 holds the seated bets: player 7, one entry, then bytes 0 and 2 << 3 | 2 = 18.
        // Read as one 16-bit value, 18 >> 3 = 2 chips and 18 & 7 = 2, the even kind; OeDecoderTest
        // checks the same entry layout.
        state.writeByteArray(5, new byte[] {7, 1, 0, 2 << 3 | 2}, false);
        state.writeInt64(6, 0L, false);
        state.writeInt32(7, 20, false);
        receive("50", state.toByteArray());
        // Two chips at 500 each take 1000 from the gold as soon as the state arrives. The reset
        // and its "5e" reply then give it back.
        assertEquals(gold - 1000, (long) me.getStartTime());

        press("\u0110\u1eb7t l\u1ea1i");
        receive("5e");
        assertEquals(gold, (long) me.getStartTime());
    }

    @Test
    public void theBankerAskedForTakesTheTableAndSellsASideInTheStop() throws Exception {
        receive("50", tableState(500));
        receive("5a");
        BetBoard board = board(host);
        // The board's CloseXListener sends "5h", the command requestMaster sends in the sender
        // test.
        onGl(() -> click(board, CloseXListener.class));
        assertEquals("5h", last().getCommand());

        SFSObject master = new SFSObject();
        // Byte 7 names user 7, the local player that tableState seats, as the banker.
        master.putByte("", (byte) 7);
        onGl(() -> screen.processMessages(decoder.decode("5q", master)));
        receive("5g");
        // This label sends "5f", the command the sender test gets from sellEven.
        press("B\u00e1n Ch\u1eb5n");
        assertEquals("5f", last().getCommand());
        receive("5i");
        assertTrue(board.leftOverlay.isVisible());
    }

    @Test
    public void balanceUpdateReachesThePlayersSeatAndGold() throws Exception {
        receive("50", tableState(500));
        ProtobufOutput record = new ProtobufOutput(LinkedBuffer.allocate());
        ProtobufOutput records = new ProtobufOutput(LinkedBuffer.allocate());
        // seat 1 has 1.234.567 gold now, the update's order 1
        record.writeInt32(1, 1, false);
        record.writeInt64(2, 1234567L, false);
        record.writeInt32(6, 1, false);
        records.writeByteArray(1, record.toByteArray(), false);
        SFSObject data = new SFSObject();
        data.putByteArray("m", records.toByteArray());
        // The "$" balance command goes through CommonEventDecoder, not through the Xoc Dia
        // decoder.
        onGl(() -> screen.processMessages(new CommonEventDecoder(services).decode("$", data)));

        PlayerState me = services.get(ServiceRegistry.class).find(PlayerState.class);
        assertEquals(Long.valueOf(1234567L), me.getStartTime());
        // The same 1234567 must reach both the registered PlayerState and the seat that the static
        // findSeatById returns for user 7.
        assertEquals(Long.valueOf(1234567L), TableScreen.findSeatById(7).getResult().getToken().getGold());
    }

    @Test
    public void chatButtonOnTheHeaderOpensTheChat() throws Exception {
        // Clicking the LeaveTableListener under the header group is what leaves the ChatDialog on
        // the screen's own stage.
        onGl(() -> click(host, LeaveTableListener.class));

        assertSame(screen.getStage(), services.get(ChatDialog.class).getStage());
    }
}
