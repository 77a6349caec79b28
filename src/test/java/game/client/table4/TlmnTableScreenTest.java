/*
 * Drives the TLMN table screen in a live GL window. Server commands are packed as SmartFox
 * extension-response events, parsed by a ServerEventParser that holds the TLMN and common
 * decoders, and fed to processMessages. Taps are simulated by calling the listeners of hand-panel
 * buttons and card actors. One class-level setup registers a local player with id 7 and builds a
 * screen that all tests share with the `sent` list; only one test enters a second screen. State
 * carries over between tests, so dealt() clears the last round with a restart and re-seats both
 * players before each deal.
 */
package game.client.table4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.GdxTestWindow;
import game.client.ServerCommand;
import game.client.a.services.ServiceRegistry;
import game.client.actors.ModelActor;
import game.client.app.server.events.RoomInfo;
import game.client.cards.Card;
import game.client.cards.Rank;
import game.client.cards.Suit;
import game.client.cards.codec.CardCodecs;
import game.client.config.GameConfig;
import game.client.config.TlmnConfig;
import game.client.decoder.CommonEventDecoder;
import game.client.decoder.ExtensionDecoder;
import game.client.decoder.ServerEventParser;
import game.client.decoder.TlmnGameDecoder;
import game.client.gameplay.GameCommander;
import game.client.gameplay.SfsGameCommander;
import game.client.service.ServiceLocatorImpl;
import game.client.session.EventEntry;
import game.client.session.PlayerState;
import game.client.session.Profile;
import game.client.session.Session;
import game.client.table.status.TableState;
import game.client.table.ui2.HandPanel;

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
 * The TLMN table screen entered under the lwjgl3 backend (run on Xvfb) with the shipped assets;
 * server commands go through ServerEventParser and TlmnGameDecoder into processMessages.
 */
public class TlmnTableScreenTest {

    private static TableScreen screen;
    private static ServiceLocatorImpl services;
    private static ServerEventParser parser;
    /**
     * Never cleared; tests read only its last element.
     */
    private static final List<ExtensionRequest> sent = new ArrayList<>();

    @BeforeClass
    public static void enter() throws Exception {
        GdxTestWindow.open();
        GdxTestWindow.onGl(() -> {
            services = GdxTestWindow.tableServices(sent);
            ServiceRegistry store = services.get(ServiceRegistry.class);
            // Profile id 7 and name "me" match the player the room states seat as user 7. That
            // match is how findSeatByName("me") yields the local HandPanel.
            PlayerState me = new PlayerState(new Profile(7, "me", "Me", null), "", 1000000L, 0L, "s1", null);
            Session session = new Session("me");
            // The token gold of 5000 is the value every member and seated message also carries, so
            // the round-end balance of 5100 is 5000 plus a change of 100.
            session.setToken(new EventEntry(5000L, 0L, 0L));
            me.setSession(session);
            store.register(PlayerState.class, me);
            GameConfig config = new GameConfig();
            TlmnConfig rules = new TlmnConfig();
            // Turn length and auto start go into the TLMN settings. The test that clears these
            // settings shows the screen also enters without them.
            rules.setTurnSeconds(20);
            rules.setAutoStart(true);
            config.setTlmnConfig(rules);
            store.register(GameConfig.class, config);
            store.register(RoomInfo.class, new RoomInfo(12, 2, 1, 3));
            store.register(game.client.a.services.lobby.GameState.class, new game.client.a.services.lobby.GameState());
            services.put(GameCommander.class, new SfsGameCommander(services));
            // Both decoders sit in one parser, so table commands and the shared balance command
            // ($_CMD) both arrive through receive().
            parser = new ServerEventParser(Arrays.<ExtensionDecoder>asList(new TlmnGameDecoder(services), new CommonEventDecoder(services)));
            screen = new TableScreen(services);
            screen.onEnter(null);
            return null;
        });
    }

    @AfterClass
    public static void close() throws InterruptedException {
        GdxTestWindow.close();
    }

    private static ProtobufOutput output() {
        return new ProtobufOutput(LinkedBuffer.allocate());
    }

    /**
     * Unlike seated(), this writes no seat in field 1. The first test seats players this way and
     * still finds the local panel with slot 7, the same slot it reports when seated at seat 1.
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

    /**
     * A restart (the last round's cards cleared), a waiting table with the local player (seat 1)
     * and "an" (seat 2), then the local player's deal and turn.
     */
    private static void dealt(List<Card> hand) throws Exception {
        // An empty restart clears whatever round an earlier test left on the shared screen.
        receive(ServerCommand.TL_RESTART, output());
        ProtobufOutput region = output();
        // Region field 1 names the owner: 7 makes the local player the owner, just as the first
        // test's 8 makes "an" the owner.
        region.writeInt32(1, 7, false);
        region.writeInt32(2, 100, false);
        ProtobufOutput state = output();
        state.writeByteArray(1, region.toByteArray(), false);
        state.writeInt32(2, TableState.WAITING.getCode(), false);
        // The seats form a repeated field, so each player takes its own write with the repeated
        // flag set.
        state.writeByteArray(3, seated(1, 7, "me"), true);
        state.writeByteArray(3, seated(2, 8, "an"), true);
        receive(ServerCommand.TL_ROOM_STATE_CMD, state);
        ProtobufOutput deal = output();
        deal.writeString(1, CardCodecs.getStringCodec().encode(hand), false);
        // Field 2 names whose turn it is; 7 gives the local player the lead.
        deal.writeInt32(2, 7, false);
        receive(ServerCommand.TL_DEAL_CARDS_CMD, deal);
    }

    /**
     * Returns the first button with exactly this text that has a parent, or null when none
     * matches. The round-end test checks that null to tell whether a button is offered.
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

    private static Class<? extends ClickListener> listener(String name) throws ClassNotFoundException {
        // Listener types are looked up by name in game.client.table.ui2. A missing class throws
        // ClassNotFoundException, and a class that is not a ClickListener makes asSubclass throw
        // ClassCastException.
        return Class.forName("game.client.table.ui2." + name).asSubclass(ClickListener.class);
    }

    private static void receive(ServerCommand command, ProtobufOutput payload) throws Exception {
        receive(screen, command, payload);
    }

    /**
     * The payload goes under "m" and the command code under "cmd", the shape of an
     * "extensionResponse" event, so parsing takes the same route as a server reply. The target
     * parameter lets the second-screen test feed its own screen.
     */
    private static void receive(TableScreen target, ServerCommand command, ProtobufOutput payload) throws Exception {
        SFSObject params = new SFSObject();
        params.putByteArray("m", payload.toByteArray());
        Map<String, Object> args = new HashMap<>();
        args.put("cmd", command.getCode());
        args.put("params", params);
        // Parsing runs inside onGl, together with processMessages.
        GdxTestWindow.onGl(() -> target.processMessages(parser.parse(new BaseEvent("extensionResponse", args))));
    }

    /**
     * A waiting table seats the local player in the hand panel and the other by name; the other
     * player's play leaves the local hand whole, and on the local player's turn the pass button
     * gives up the turn.
     */
    @Test
    public void seatedPlayerPassesOnItsTurn() throws Exception {
        ProtobufOutput region = output();
        // Owner 8 makes "an" the owner, which the isOwner assertion below expects.
        region.writeInt32(1, 8, false);
        region.writeInt32(2, 1000, false);
        ProtobufOutput state = output();
        state.writeByteArray(1, region.toByteArray(), false);
        state.writeInt32(2, TableState.WAITING.getCode(), false);
        // member() writes no seat, yet the local panel is still found and reports slot 7.
        state.writeByteArray(3, member(7, "me"), true);
        state.writeByteArray(3, member(8, "an"), true);
        receive(ServerCommand.TL_ROOM_STATE_CMD, state);

        HandPanel hand = (HandPanel) screen.findSeatByName("me");
        assertEquals(7, hand.getSlot());
        assertEquals("an", screen.findSeatByName("an").getResult().getKey());
        assertTrue(screen.findSeatByName("an").isOwner());

        List<Card> dealt = new ArrayList<>();
        // One club of each rank gives thirteen cards, the count the hand must still hold after the
        // other player's play.
        for (Rank rank : Rank.values()) {
            dealt.add(Card.find(rank, Suit.CLUBS));
        }
        ProtobufOutput deal = output();
        deal.writeString(1, CardCodecs.getStringCodec().encode(dealt), false);
        // The turn goes to 8 first, so "an" plays before the local player.
        deal.writeInt32(2, 8, false);
        receive(ServerCommand.TL_DEAL_CARDS_CMD, deal);
        assertEquals(TableState.PLAYING, screen.tableStatus);

        ProtobufOutput thrown = output();
        thrown.writeString(1, CardCodecs.getStringCodec().encode(Arrays.asList(Card.FIVE_OF_HEARTS, Card.FIVE_OF_SPADES)), false);
        thrown.writeInt32(2, 8, false);
        // Field 4 passes the turn to user 7 after the pair of fives, and the pass button is
        // expected to be enabled from then on.
        thrown.writeInt32(4, 7, false);
        receive(ServerCommand.TL_THROWN_CARDS_CMD, thrown);

        List<ModelActor> inHand = new ArrayList<>();
        GdxTestWindow.collect(hand, ModelActor.class, inHand);
        // The other player's pair leaves all 13 local cards in place.
        assertEquals(13, inHand.size());
        List<TextButton> buttons = new ArrayList<>();
        GdxTestWindow.collect(hand, TextButton.class, buttons);
        TextButton pass = null;
        for (TextButton button : buttons) {
            if (button.getText().toString().equals("Bỏ lượt")) {
                pass = button;
            }
        }
        assertFalse(pass.isDisabled());
        TextButton passButton = pass;
        // The pass listener type is loaded by name from game.client.table.ui2. The request it
        // sends is "gu".
        Class<? extends ClickListener> passType = Class.forName("game.client.table.ui2.PassClickListener")
                .asSubclass(ClickListener.class);
        GdxTestWindow.onGl(() -> GdxTestWindow.click(passButton, passType));
        assertEquals("gu", sent.get(sent.size() - 1).getCommand());
    }

    /** Picks a card of the player's hand, then plays what is picked. */
    private static ExtensionRequest pickAndPlay(Card card) throws Exception {
        // Cards are collected before onGl and matched by identity with the given constant, so the
        // hand's models must be the same Card instances that the deal named.
        HandPanel hand = (HandPanel) screen.findSeatByName("me");
        List<ModelActor> cards = new ArrayList<>();
        GdxTestWindow.collect(hand, ModelActor.class, cards);
        Class<? extends ClickListener> select = listener("CardSelectListener");
        GdxTestWindow.onGl(() -> {
            for (ModelActor picked : cards) {
                if (picked.getModel() == card) {
                    for (com.badlogic.gdx.scenes.scene2d.EventListener listener : picked.getListeners()) {
                        if (select.isInstance(listener)) {
                            InputEvent event = new InputEvent();
                            // The event's target is set to the card actor, as a real tap on it
                            // would set it, before the select listener runs.
                            event.setTarget(picked);
                            ((ClickListener) listener).clicked(event, 0, 0);
                        }
                    }
                }
            }
            // After the pick, the "Đánh" button is clicked through PlayClickListener, so the
            // newest request is the play.
            GdxTestWindow.click(button(hand, "Đánh"), listener("PlayClickListener"));
            return null;
        });
        return sent.get(sent.size() - 1);
    }

    /** A table entered when the server gave no TLMN settings takes its room state with the defaults. */
    @Test
    public void tableWithoutTlmnSettingsTakesItsRoomState() throws Exception {
        // The TLMN settings are null only while the second screen is constructed and entered. They
        // are restored before any message, so the shared screen and later tests see them again.
        GameConfig config = services.get(ServiceRegistry.class).find(GameConfig.class);
        TlmnConfig rules = config.getTlmnConfig();
        config.setTlmnConfig(null);
        TableScreen other = GdxTestWindow.onGl(() -> {
            TableScreen entered = new TableScreen(services);
            entered.onEnter(null);
            return entered;
        });
        config.setTlmnConfig(rules);
        ProtobufOutput region = output();
        region.writeInt32(1, 7, false);
        region.writeInt32(2, 100, false);
        ProtobufOutput state = output();
        state.writeByteArray(1, region.toByteArray(), false);
        state.writeInt32(2, TableState.WAITING.getCode(), false);
        state.writeByteArray(3, seated(1, 7, "me"), true);
        state.writeByteArray(3, seated(2, 8, "an"), true);
        // The room state reaches the second screen through the target overload, and its local
        // panel still reports slot 7.
        receive(other, ServerCommand.TL_ROOM_STATE_CMD, state);
        assertEquals(7, ((HandPanel) other.findSeatByName("me")).getSlot());
    }

    /** A card picked on the player's lead goes out as the play, with that card. */
    @Test
    public void pickedCardIsPlayed() throws Exception {
        // dealt() makes the local player the owner and gives it the turn with no play to beat, so
        // a lone king goes out as "tc" with the string-encoded cards under "c".
        dealt(Arrays.asList(Card.THREE_OF_SPADES, Card.FOUR_OF_HEARTS, Card.KING_OF_CLUBS));
        ExtensionRequest play = pickAndPlay(Card.KING_OF_CLUBS);
        assertEquals("tc", play.getCommand());
        assertEquals(Arrays.asList(Card.KING_OF_CLUBS), CardCodecs.getStringCodec().decode(play.getParams().getUtfString("c")));
    }

    /** After the other player's pair, one card picked of a pair is completed to the pair that beats it. */
    @Test
    public void pickSuggestsThePairThatBeatsThePlay() throws Exception {
        dealt(Arrays.asList(Card.THREE_OF_SPADES, Card.SIX_OF_CLUBS, Card.SIX_OF_DIAMONDS, Card.KING_OF_CLUBS));
        ProtobufOutput thrown = output();
        // "an" plays the pair of fives, and field 4 hands the turn to user 7.
        thrown.writeString(1, CardCodecs.getStringCodec().encode(Arrays.asList(Card.FIVE_OF_SPADES, Card.FIVE_OF_HEARTS)), false);
        thrown.writeInt32(2, 8, false);
        thrown.writeInt32(4, 7, false);
        receive(ServerCommand.TL_THROWN_CARDS_CMD, thrown);
        // Only the six of clubs is picked, yet the play must carry both sixes, the pair that beats
        // the fives.
        ExtensionRequest play = pickAndPlay(Card.SIX_OF_CLUBS);
        assertEquals("tc", play.getCommand());
        // The cards are compared as sets, so the order in which the two cards are encoded doesn't
        // matter.
        assertEquals(new java.util.HashSet<>(Arrays.asList(Card.SIX_OF_CLUBS, Card.SIX_OF_DIAMONDS)),
                new java.util.HashSet<>(CardCodecs.getStringCodec().decode(play.getParams().getUtfString("c"))));
    }

    /**
     * The round's end shows each seat's place and cards left and moves the balances (the change
     * drawn with the table's digits); the restart offers ready and, beside it, unready; the owner's ready
     * offers the start.
     */
    @Test
    public void roundEndsWithBalancesAndTheNextOneIsOffered() throws Exception {
        dealt(Arrays.asList(Card.THREE_OF_SPADES));
        // Each finished entry starts with the user id in field 1. The local entry has no
        // cards-left string, while "an" keeps the five of hearts.
        ProtobufOutput mine = output();
        mine.writeInt32(1, 7, false);
        mine.writeInt32(3, 1, false);
        ProtobufOutput other = output();
        other.writeInt32(1, 8, false);
        other.writeString(2, CardCodecs.getStringCodec().encode(Arrays.asList(Card.FIVE_OF_HEARTS)), false);
        other.writeInt32(3, 4, false);
        ProtobufOutput finished = output();
        // The entries form repeated field 1, one per player.
        finished.writeByteArray(1, mine.toByteArray(), true);
        finished.writeByteArray(1, other.toByteArray(), true);
        receive(ServerCommand.TL_FINISHED_CMD, finished);
        ProtobufOutput balance = output();
        // Balance record for seat 1: field 2 holds the new gold of 5100, field 5 the signed change
        // of +100 (zigzag-encoded by writeSInt64) and field 6 the order, 1. The numbers agree:
        // 5000 + 100 = 5100.
        balance.writeInt32(1, 1, false);
        balance.writeInt64(2, 5100L, false);
        balance.writeSInt64(5, 100L, false);
        balance.writeInt32(6, 1, false);
        ProtobufOutput balances = output();
        balances.writeByteArray(1, balance.toByteArray(), true);
        receive(ServerCommand.$_CMD, balances);
        HandPanel hand = (HandPanel) screen.findSeatByName("me");
        assertEquals(TableState.ENDED, screen.tableStatus);
        assertEquals(Long.valueOf(5100L), hand.getResult().getToken().getGold());
        GdxTestWindow.onGl(() -> {
            Stage stage = screen.getStage();
            // Three frames of act(0.5f) advance 1.5 seconds, so the round-end display, including
            // the change drawn in the table's digits, is both acted and drawn.
            for (int frame = 0; frame < 3; frame++) {
                stage.act(0.5f);
                stage.draw();
            }
        });

        ProtobufOutput restart = output();
        restart.writeByteArray(2, seated(1, 7, "me"), true);
        restart.writeByteArray(2, seated(2, 8, "an"), true);
        // The restart re-seats both players and returns the table to WAITING, where the ready
        // button is offered.
        receive(ServerCommand.TL_RESTART, restart);
        assertEquals(TableState.WAITING, screen.tableStatus);
        assertTrue(button(hand, "Sẵn sàng") != null);
        // The "Bỏ sẵn sàng" button is clicked through RefreshClickListener, and the request it
        // sends is "uy".
        GdxTestWindow.onGl(() -> GdxTestWindow.click(button(hand, "Bỏ sẵn sàng"), listener("RefreshClickListener")));
        assertEquals("uy", sent.get(sent.size() - 1).getCommand());
        ProtobufOutput reply = output();
        reply.writeByteArray(2, seated(1, 7, "me"), false);
        // The ready reply for seat 1, user 7, is what marks the local panel ready.
        receive(ServerCommand.USER_READY, reply);
        assertTrue(hand.isReady());
        // the owner's ready puts up the start button; its tap starts the round
        GdxTestWindow.onGl(() -> GdxTestWindow.click(screen.centerButton, ButtonCooldownListener.class));
        // The start button stays attached after its tap, and the tap sends "st".
        assertTrue(screen.centerButton.hasParent());
        assertEquals("st", sent.get(sent.size() - 1).getCommand());
        // The unready reply for the same seat undoes it: the panel is not ready, the start button
        // is detached and the ready button is back.
        receive(ServerCommand.USER_UNREADY, reply);
        assertFalse(hand.isReady());
        assertFalse(screen.centerButton.hasParent());
        assertTrue(button(hand, "Sẵn sàng") != null);
    }
}
