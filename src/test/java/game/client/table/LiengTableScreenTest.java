/*
 * Drives a real LiengTableScreen on the GL thread, with one screen, one parser and one list of
 * outgoing requests built in enterUnderGl and shared by every test. Server messages are
 * hand-encoded as protobuf bytes, wrapped in an SFSObject under key "m" and handed to
 * processMessages as a parsed extensionResponse. Clicks call the ClickListeners of on-stage
 * buttons directly. Each test first resends the waiting room state, because the shared screen
 * keeps whatever an earlier test left behind and JUnit 4 fixes no test order.
 */
package game.client.table;

import static game.client.GdxTestWindow.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import game.client.config.GameConfig;
import game.client.config.LiengConfig;
import game.client.decoder.CommonEventDecoder;
import game.client.decoder.ExtensionDecoder;
import game.client.decoder.LiengGameDecoder;
import game.client.decoder.ServerEventParser;
import game.client.net.sender.request.GameActionSender;
import game.client.net.sender.request.GameActions;
import game.client.room.state.RoomState;
import game.client.service.ServiceLocatorImpl;
import game.client.session.EventEntry;
import game.client.session.PlayerState;
import game.client.session.Profile;
import game.client.session.Session;
import game.client.table.seat.ButtonSeatView;
import game.client.ui.chip.PanelAligner;
import game.client.ui.chip.PotBar;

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
 * The Lieng screen as MainGame builds it, entered under the lwjgl3 backend (run on Xvfb) with the
 * shipped assets; server commands go through ServerEventParser and LiengGameDecoder into
 * processMessages.
 */
public class LiengTableScreenTest {

    private static LiengTableScreen screen;
    private static ServerEventParser parser;
    /**
     * Handed to GdxTestWindow.tableServices in enter(). The tests find the screen's requests
     * appended here and compare only the last entry or the size, so leftovers from earlier tests
     * never need clearing.
     */
    private static final List<ExtensionRequest> sent = new ArrayList<>();

    @BeforeClass
    public static void enterUnderGl() throws Exception {
        // The window is opened first, and only then is enter run through onGl.
        GdxTestWindow.open();
        GdxTestWindow.onGl(LiengTableScreenTest::enter);
    }

    @AfterClass
    public static void close() throws Exception {
        GdxTestWindow.close();
    }

    private static void enter() {
        ServiceLocatorImpl services = GdxTestWindow.tableServices(sent);
        ServiceRegistry store = services.get(ServiceRegistry.class);
        // The name "me" is the same name that seatTwo writes into seat 4, which is how
        // findSeatByName("me") reaches my own seat.
        PlayerState me = new PlayerState(new Profile(1, "me", "me", null), "me", 1000000L, 0L, "me", null);
        Session session = new Session("me");
        session.setToken(new EventEntry(5000L, 5000L, 0L));
        me.setSession(session);
        store.register(PlayerState.class, me);
        // the settings' Lieng part: continue is offered at a round's end
        GameConfig config = new GameConfig();
        LiengConfig lieng = new LiengConfig();
        lieng.setEnabled(true);
        config.setLiengConfig(lieng);
        store.register(GameConfig.class, config);
        store.register(RoomInfo.class, new RoomInfo(1, 8, 1, 1));
        store.register(game.client.a.services.lobby.GameState.class, new game.client.a.services.lobby.GameState());
        services.put(game.client.command.GameActions.class, new game.client.command.GameActionSender(services));
        // Built with both the Lieng decoder and the common decoder, so Lieng commands and commands
        // such as USER_READY alike come out of parse as messages for processMessages.
        parser = new ServerEventParser(Arrays.<ExtensionDecoder>asList(new LiengGameDecoder(services), new CommonEventDecoder(services)));
        screen = new LiengTableScreen(services);
        // Entered once for the whole class; only myOwnTableOffersStartAndAtTheNextTableIAmAGuest
        // enters again.
        screen.onEnter(null);
    }

    /**
     * Every message gets its own LinkedBuffer. A nested message is turned into bytes first and
     * then written into its parent as one byte-array field.
     */
    private static ProtobufOutput output() {
        return new ProtobufOutput(LinkedBuffer.allocate());
    }

    /**
     * One player entry: field 2 is the seat, field 3 the name, and field 4 a fixed 5000.
     */
    private static byte[] player(int seat, String name) throws IOException {
        ProtobufOutput item = output();
        item.writeInt32(2, seat, false);
        item.writeString(3, name, false);
        item.writeInt64(4, 5000L, false);
        return item.toByteArray();
    }

    /**
     * Puts the payload under "m" and the command code under "cmd", then parses and processes the
     * event on the GL thread. An assertion made after this call therefore sees the screen after
     * the message.
     */
    private static void receive(ServerCommand command, ProtobufOutput payload) throws Exception {
        SFSObject params = new SFSObject();
        params.putByteArray("m", payload.toByteArray());
        Map<String, Object> args = new HashMap<>();
        args.put("cmd", command.getCode());
        args.put("params", params);
        onGl(() -> screen.processMessages(parser.parse(new BaseEvent("extensionResponse", args))));
    }

    /** A waiting room with me at seat 4 and the owner "an" at seat 7. */
    private static void seatTwo() throws Exception {
        seatTwo(7);
    }

    /** The same room, its owner at the seat given. */
    private static void seatTwo(int owner) throws Exception {
        // The region carries 100 in field 2 and the owner's seat in field 3. seatTwo() passes 7,
        // which makes "an" the owner.
        ProtobufOutput region = output();
        region.writeInt32(2, 100, false);
        region.writeInt32(3, owner, false);
        ProtobufOutput state = output();
        state.writeByteArray(1, region.toByteArray(), false);
        state.writeInt32(2, RoomState.WAITING.getCode(), false);
        // The trailing true writes field 3 as a repeated field, so both player entries are kept,
        // seat 4 before seat 7.
        state.writeByteArray(3, player(4, "me"), true);
        state.writeByteArray(3, player(7, "an"), true);
        receive(ServerCommand.LIENG_ROOMSTATE, state);
    }

    @Test
    public void waitingRoomStateSeatsThePlayersAndTheOwner() throws Exception {
        seatTwo();

        // Only my own seat is built as a ButtonSeatView.
        assertTrue(screen.findSeatByName("me") instanceof ButtonSeatView);
        assertEquals(4, screen.findSeatByName("me").getSeatIndex());
        assertEquals("an", screen.findSeatByName("an").getResult().getKey());
        assertEquals(7, screen.findSeatByName("an").getSeatIndex());
        assertTrue(screen.findSeatByName("an").isOwner());
        // the back key leaves the table
        onGl(screen::resume);
        assertEquals("lr", sent.get(sent.size() - 1).getCommand());
    }

    @Test
    public void raiseReachesTheSeatAndMyTurnCallSendsCall() throws Exception {
        seatTwo();
        ProtobufOutput raise = output();
        // Field 1 holds the amount 500, field 2 the acting seat 7 ("an"), and field 3 the seat
        // that moves next, 4 (me). Because the turn is mine, the call button can act.
        raise.writeInt32(1, 500, false);
        raise.writeInt64(2, 7L, false);
        raise.writeInt32(3, 4, false);

        receive(ServerCommand.LIENG_RAISE, raise);

        assertEquals(500, screen.findSeatByName("an").getTotalBet());
        // currentBet follows the raise up to 500, the stake that the call then matches.
        assertEquals(500, screen.currentBet);
        click("Theo");
        assertEquals("4b", sent.get(sent.size() - 1).getCommand());
    }


    /** A call without an amount, passing the turn to me, calls the raised stake and offers me the call. */
    @Test
    public void aCallWithoutAnAmountOnMyTurnOffersMeTheCall() throws Exception {
        seatTwo();
        ProtobufOutput raise = output();
        raise.writeInt32(1, 500, false);
        raise.writeInt64(2, 4L, false);
        raise.writeInt32(3, 7, false);
        receive(ServerCommand.LIENG_RAISE, raise);
        ProtobufOutput call = output();
        call.writeInt64(2, 7L, false);
        call.writeInt32(3, 4, false);

        receive(ServerCommand.LIENG_CALL, call);

        // The call has no amount, yet "an" ends at 500, the stake that the earlier raise set.
        assertEquals(500, screen.findSeatByName("an").getTotalBet());
        int requests = sent.size();
        click("Theo");
        // One more request exactly: the click sends a single call and nothing else.
        assertEquals(requests + 1, sent.size());
        assertEquals("4b", sent.get(sent.size() - 1).getCommand());
    }

    @Test
    public void dealShowsMyThreeCardsAndFoldSendsFold() throws Exception {
        seatTwo();
        ProtobufOutput deal = output();
        // Field 1 holds the card string and field 2 the seat receiving it, here my seat 4.
        deal.writeString(1, "0dq", false);
        deal.writeInt32(2, 4, false);

        receive(ServerCommand.LIENG_DEAL, deal);

        List<PanelAligner> hands = new ArrayList<>();
        onGl(() -> {
            // the cards fly in, then face up in my seat's hand
            for (int frame = 0; frame < 40; frame++) {
                screen.getStage().act(0.05F);
            }
            GdxTestWindow.collect(screen.findSeatByName("me"), PanelAligner.class, hands);
        });
        // Only the first PanelAligner found in my seat is read.
        assertEquals(3, hands.get(0).getChildren().size);
        // the pot box shows both antes
        List<Label> pot = new ArrayList<>();
        onGl(() -> {
            List<PotBar> bars = new ArrayList<>();
            GdxTestWindow.collect(screen.createRoot(), PotBar.class, bars);
            GdxTestWindow.collect(bars.get(0), Label.class, pot);
        });
        // Two seats are at the table, and the expected 200 is twice the 100 written into the
        // region's field 2.
        assertEquals("200", pot.get(0).getText().toString());
        click("\u00dap b\u1ecf");
        // The click on the label above sends 4c.
        assertEquals("4c", sent.get(sent.size() - 1).getCommand());
    }

    @Test
    public void readyUnreadyAndContinueAreOnMyActionBar() throws Exception {
        seatTwo();
        click("S\u1eb5n s\u00e0ng");
        assertEquals("ry", sent.get(sent.size() - 1).getCommand());
        // the room's reply marks me ready: unready takes ready's place
        ProtobufOutput ready = output();
        // The USER_READY wrapper carries my seat-4 player entry in field 2. That entry is how the
        // screen knows the ready is mine.
        ready.writeByteArray(2, player(4, "me"), false);
        receive(ServerCommand.USER_READY, ready);
        click("B\u1ecf S\u1eb5n s\u00e0ng");
        assertEquals("uy", sent.get(sent.size() - 1).getCommand());
        // a fold that ends the round, both hands shown: continue is offered
        ProtobufOutput hand = output();
        // One revealed hand for seat 4, put into a repeated list, which in turn goes into field 5
        // of the fold. Field 2 names seat 7 as the folding seat; with two players, that fold ends
        // the round.
        hand.writeInt32(1, 4, false);
        hand.writeString(2, "0dq", false);
        ProtobufOutput hands = output();
        hands.writeByteArray(1, hand.toByteArray(), true);
        ProtobufOutput fold = output();
        fold.writeInt32(1, 0, false);
        fold.writeInt64(2, 7L, false);
        fold.writeByteArray(5, hands.toByteArray(), false);
        receive(ServerCommand.LIENG_FOLD, fold);
        click("Ch\u01a1i ti\u1ebfp");
        // The continue button sends rd.
        assertEquals("rd", sent.get(sent.size() - 1).getCommand());
    }

    @Test
    public void myOwnTableOffersStartAndAtTheNextTableIAmAGuest() throws Exception {
        // The owner is seat 4, so the table is my own.
        seatTwo(4);
        onGl(() -> {
            // Every listener on readyButton is cast to ClickListener and fired. At my own table,
            // this button sends st.
            assertTrue(screen.readyButton.getStage() != null);
            for (EventListener listener : screen.readyButton.getListeners()) {
                ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
            }
        });
        assertEquals("st", sent.get(sent.size() - 1).getCommand());
        // at the next table, one "an" owns, I am a guest: no start, ready is offered
        onGl(() -> screen.onEnter(null));
        seatTwo();
        // readyButton, which sent st at my table, is now off the stage. click skips off-stage
        // buttons, so the ry that follows must come from another on-stage button carrying the
        // ready label.
        assertTrue(screen.readyButton.getStage() == null);
        click("S\u1eb5n s\u00e0ng");
        assertEquals("ry", sent.get(sent.size() - 1).getCommand());
    }

    /** Clicks the text button with this label, as a tap does. */
    private static void click(String label) throws Exception {
        onGl(() -> {
            List<TextButton> buttons = new ArrayList<>();
            // Every TextButton under the root from createRoot() is a candidate.
            GdxTestWindow.collect(screen.createRoot(), TextButton.class, buttons);
            for (TextButton button : buttons) {
                // Buttons off the stage are skipped, so a hidden button with the same label never
                // sends. If no on-stage button matches, nothing is clicked, and the next assertion
                // sees an older request.
                if (button.getText().toString().equals(label) && button.getStage() != null) {
                    for (EventListener listener : button.getListeners()) {
                        if (listener instanceof ClickListener) {
                            ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
                        }
                    }
                }
            }
        });
    }
}
