/*
 * Drives PhomTableScreen in a real GL window. enterUnderGl opens GdxTestWindow once for the class
 * and, on the GL thread, builds the services, registers the local player (id 7), the game config
 * and the room info, and enters the screen. Tests build payloads with protostuff's ProtobufOutput
 * and wrap them in an SFSObject under key "m". They then either decode them directly with
 * PhomGameDecoder or send them through ServerEventParser as an extensionResponse event, and hand
 * the resulting messages to processMessages on the GL thread. Outgoing requests collect in the
 * shared sent list, so checks read its newest element.
 */
package game.client.lobby.actions;

import static game.client.GdxTestWindow.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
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
import game.client.config.PhomConfig;
import game.client.cards.Card;
import game.client.cards.codec.CardCodecs;
import game.client.chat.ChatDialog;
import game.client.chat.FrameAnimationActor;
import game.client.decoder.CommonEventDecoder;
import game.client.decoder.ExtensionDecoder;
import game.client.decoder.PhomGameDecoder;
import game.client.decoder.ServerEventParser;
import game.client.ui.action.CardWidget;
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
 * The Phom screen as MainGame builds it, entered under the lwjgl3 backend (run on Xvfb) with the
 * shipped assets; a room state goes through PhomGameDecoder into processMessages.
 */
public class PhomTableScreenTest {

    /**
     * Static and built once in enter, so the same screen, with whatever state earlier tests left,
     * serves every test; scenarios start by sending a fresh room state with waiting().
     */
    private static PhomTableScreen screen;
    private static PhomGameDecoder decoder;
    private static ServerEventParser parser;
    /**
     * Passed to GdxTestWindow.tableServices, and the requests the screen sends are read back from
     * it. Nothing clears it, so tests look at its last element or compare its size.
     */
    private static final List<ExtensionRequest> sent = new ArrayList<>();

    @BeforeClass
    public static void enterUnderGl() throws Exception {
        GdxTestWindow.open();
        // enter runs through onGl, on the GL thread, because building the screen and its actors
        // happens under the window's context.
        GdxTestWindow.onGl(PhomTableScreenTest::enter);
    }

    @AfterClass
    public static void close() throws Exception {
        GdxTestWindow.close();
    }

    private static void enter() {
        ServiceLocatorImpl services = GdxTestWindow.tableServices(sent);
        ServiceRegistry store = services.get(ServiceRegistry.class);
        // This local ByteConsumer drops every byte and shadows the static sent list inside enter.
        // Requests are still observed through the list handed to tableServices above.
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
        // The same decoder instance serves the parser and the direct decode call in
        // waitingRoomStateSeatsThePlayers, so both paths share its state.
        parser = new ServerEventParser(Arrays.<ExtensionDecoder>asList(decoder, new CommonEventDecoder(services)));
        screen = new PhomTableScreen(services);
        // Entered only after everything above is registered; aTableEnteredAgainIsNotReady calls
        // onEnter again on this same screen.
        screen.onEnter(null);
    }

    private static ProtobufOutput output() {
        // Each call makes a fresh output over a newly allocated LinkedBuffer, so payloads never
        // share bytes.
        return new ProtobufOutput(LinkedBuffer.allocate());
    }

    /**
     * Encodes one user record: field 2 holds the id, field 3 the name and field 5 a fixed int64 of
     * 20000. These field numbers have to match what the decoders read.
     */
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
        // Here table field 1 is 9, which makes "an" the owner, so its seat reports isOwner.
        // waiting() writes 7 in the same field to make the local player the owner.
        table.writeInt32(1, 9, false);
        table.writeInt32(2, 500, false);
        ProtobufOutput state = output();
        state.writeByteArray(1, table.toByteArray(), false);
        state.writeInt32(2, GameState.WAITING.getValue(), false);
        // Each seated user goes into field 3; the final true makes writeByteArray treat the field
        // as repeated, so both users are kept.
        state.writeByteArray(3, user(7, "me"), true);
        state.writeByteArray(3, user(9, "an"), true);
        SFSObject params = new SFSObject();
        params.putByteArray("m", state.toByteArray());

        // Bypasses ServerEventParser: the decoder is called directly with the command code and the
        // params.
        onGl(() -> screen.processMessages(decoder.decode(ServerCommand.PH_ROOM_STATE_CMD.getCode(), params)));

        assertEquals(GameState.WAITING, screen.state);
        assertEquals("me", screen.localPlayer.getName());
        PopupPanel other = screen.findSeatByName("an");
        assertNotNull(other);
        assertEquals("an", other.getResult().getKey());
        assertTrue(other.isOwner());
        // Looking the seat up by id and by name must give the very same PopupPanel.
        assertSame(other, screen.findSeat(9));
        assertEquals("me", screen.findSeatByName("me").getResult().getKey());
    }

    private static void receive(ServerCommand command, ProtobufOutput payload) throws Exception {
        SFSObject params = new SFSObject();
        params.putByteArray("m", payload.toByteArray());
        Map<String, Object> args = new HashMap<>();
        args.put("cmd", command.getCode());
        args.put("params", params);
        // Builds the event that the SmartFox client raises for an extension reply, with the
        // command code under "cmd" and the SFSObject under "params". ServerEventParser then routes
        // it by code to the matching decoder.
        onGl(() -> screen.processMessages(parser.parse(new BaseEvent("extensionResponse", args))));
    }

    /** A waiting table with the local player (id 7), its owner, and "an" (id 9). */
    private static void waiting() throws Exception {
        ProtobufOutput table = output();
        table.writeInt32(1, 7, false);
        table.writeInt32(2, 500, false);
        ProtobufOutput state = output();
        state.writeByteArray(1, table.toByteArray(), false);
        state.writeInt32(2, GameState.WAITING.getValue(), false);
        state.writeByteArray(3, user(7, "me"), true);
        state.writeByteArray(3, user(9, "an"), true);
        receive(ServerCommand.PH_ROOM_STATE_CMD, state);
    }

    /**
     * Gives back the first attached TextButton whose text matches exactly, diacritics included, or
     * null when none does.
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
        // The listener is named by its simple name and loaded from the listeners package by
        // reflection. Class.forName throws if the name is wrong, and asSubclass throws if the
        // class is not a ClickListener.
        Class<? extends ClickListener> type = Class.forName("game.client.phom.board.listeners." + listener)
                .asSubclass(ClickListener.class);
        onGl(() -> GdxTestWindow.click(button, type));
    }

    /**
     * Unready and ready go out from the seat's buttons; the ready reply marks the seat ready and offers the
     * owner the start.
     */
    @Test
    public void readyAndUnreadyFromTheSeat() throws Exception {
        waiting();
        PopupPanel seat = screen.findSeatByName("me");
        // Unready is clicked first and then ready, and each click is checked against the newest
        // request.
        click(button(seat, "Bỏ sẵn sàng"), "CancelListener");
        assertEquals("uy", sent.get(sent.size() - 1).getCommand());
        click(button(seat, "Sẵn sàng"), "ClearListener");
        assertEquals("ry", sent.get(sent.size() - 1).getCommand());

        ProtobufOutput ready = output();
        ready.writeByteArray(2, user(7, "me"), false);
        // The ready reply names the local player in field 2. The same payload is sent again below
        // as USER_UNREADY.
        receive(ServerCommand.USER_READY, ready);
        assertTrue(seat.isReady());
        // the ready mark
        List<FrameAnimationActor> marks = new ArrayList<>();
        GdxTestWindow.collect(seat, FrameAnimationActor.class, marks);
        assertTrue(marks.get(0).isVisible());
        // the owner's ready puts up the start button; its tap starts the round
        onGl(() -> GdxTestWindow.click(screen.readyButton, TemporaryDisableListener.class));
        assertTrue(screen.readyButton.hasParent());
        assertEquals("st", sent.get(sent.size() - 1).getCommand());
        // Unready undoes all three effects: the mark hides, the start button is detached, and the
        // seat offers ready again.
        receive(ServerCommand.USER_UNREADY, ready);
        assertFalse(marks.get(0).isVisible());
        assertFalse(screen.readyButton.hasParent());
        assertNotNull(button(seat, "Sẵn sàng"));
    }

    /** Back at its table after leaving a round while ready, the owner is not ready until it readies again. */
    @Test
    public void aTableEnteredAgainIsNotReady() throws Exception {
        waiting();
        ProtobufOutput ready = output();
        ready.writeByteArray(2, user(7, "me"), false);
        receive(ServerCommand.USER_READY, ready);
        // Re-enters the screen while the owner is still marked ready. The room state that follows
        // must not bring back the start button.
        onGl(() -> screen.onEnter(null));
        waiting();
        assertFalse(screen.readyButton.hasParent());
    }

    @Test
    public void chatButtonOpensTheChat() throws Exception {
        // createRoot builds a fresh root. The click goes through its LeaveTableClickListener, and
        // the check is that ChatDialog ends up on the screen's stage.
        onGl(() -> GdxTestWindow.click(screen.createRoot(), LeaveTableClickListener.class));
        assertSame(screen.stage, screen.context.get(ChatDialog.class).getStage());
    }

    /**
     * The other player's throw leaves its dealt hand and offers the player the take; after the
     * player draws instead, a tap where the take was offered sends no take.
     */
    @Test
    public void noTakeAfterTheDraw() throws Exception {
        waiting();
        ProtobufOutput deal = output();
        // Deals three cards, with the cards in field 2 in the codec's string form and seat 9
        // ("an") in field 3.
        deal.writeString(2, CardCodecs.getStringCodec().encode(Arrays.asList(Card.THREE_OF_SPADES, Card.THREE_OF_CLUBS,
                Card.KING_OF_HEARTS)), false);
        deal.writeInt32(3, 9, false);
        receive(ServerCommand.PH_DEAL_CARDS, deal);
        ProtobufOutput thrown = output();
        thrown.writeString(2, CardCodecs.getStringCodec().encode(Arrays.asList(Card.THREE_OF_DIAMONDS)), false);
        thrown.writeInt32(3, 9, false);
        // Field 7 carries 7, the local player's id. The throw then puts THREE_OF_DIAMONDS on top
        // of seat 9's blocker and shows the take offer.
        thrown.writeInt32(7, 7, false);
        receive(ServerCommand.PH_THROW_CARD, thrown);
        assertEquals(Card.THREE_OF_DIAMONDS, screen.findSeat(9).getBlocker().getTopCardData());
        List<CardWidget> widgets = new ArrayList<>();
        GdxTestWindow.collect(screen.createRoot(), CardWidget.class, widgets);
        // The first CardWidget in collect order is taken to be the take offer, so this depends on
        // the order in which collect walks the tree.
        CardWidget take = widgets.get(0);
        assertTrue(take.isVisible());

        click(button(screen.findSeatByName("me"), "Bốc"), "HideListener");
        // Drawing sends its own request, checked as the newest one before the pick reply arrives.
        assertEquals("1a", sent.get(sent.size() - 1).getCommand());
        ProtobufOutput drawn = output();
        drawn.writeString(2, CardCodecs.getStringCodec().encode(Arrays.asList(Card.FIVE_OF_HEARTS)), false);
        drawn.writeInt32(3, 7, false);
        receive(ServerCommand.PH_PICK_CARD, drawn);
        assertFalse(take.isVisible());
        // The request count before the tap; the tap must not add any.
        int requests = sent.size();
        onGl(() -> {
            Stage stage = screen.stage;
            // Turns local point (28, 34) inside the hidden widget into stage and then screen
            // coordinates, so the Stage receives the tap as real input would deliver it.
            Vector2 tap = stage.stageToScreenCoordinates(take.localToStageCoordinates(new Vector2(28, 34)));
            stage.touchDown((int) tap.x, (int) tap.y, 0, 0);
            stage.touchUp((int) tap.x, (int) tap.y, 0, 0);
        });
        assertEquals(requests, sent.size());
    }
}
