/*
 * Feeds hand-built protobuf payloads to BacayPacketDecoder and checks the messages it returns.
 * Each payload is written with ProtobufOutput using the field numbers the decoder reads. A nested
 * message is first written to its own output and then embedded as a byte array under its field.
 * decode passes the command id and the raw bytes, and each test casts the first returned message
 * to the type its command must produce.
 */
package game.client.bacay.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.client.ServerCommand;
import game.client.bacay.event.BacayRevealHandEvent;
import game.client.bacay.event.BacayRevealOneCardEvent;
import game.client.bacay.event.BacayUserBetEvent;
import game.client.bacay.event.BienGioiReplyMessage;
import game.client.bacay.logic.model.CardSlotType;
import game.client.bacay.message.RoomStateMessage;
import game.client.cards.Card;
import game.client.registry.Message;
import game.client.room.state.RoomState;
import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufOutput;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Ba Cay payloads as the server sends them, through the Ba Cay parser.
 */
public class BacayPacketDecoderTest {

    private final BacayPacketDecoder decoder = new BacayPacketDecoder();

    /**
     * Each call allocates a new buffer, so nested messages are built independently before being
     * embedded.
     */
    private static ProtobufOutput output() {
        return new ProtobufOutput(LinkedBuffer.allocate());
    }

    private List<Message> decode(ServerCommand command, ProtobufOutput payload) {
        return decoder.decode(command.getId(), payload.toByteArray());
    }

    @Test
    public void roomStateInPlayCarriesModeTimersBetsAndCards() throws IOException {
        ProtobufOutput region = output();
        // Round info: top slot code 1, bet 100 and owner seat 5, read back through getRoundInfo.
        region.writeInt32(1, 1, false);
        region.writeInt32(2, 100, false);
        region.writeInt32(3, 5, false);
        ProtobufOutput user = output();
        user.writeInt32(1, 5, false);
        user.writeInt32(2, 9, false);
        user.writeString(3, "an", false);
        ProtobufOutput profile = output();
        // A player entry embeds the user record, whose id 9 becomes the key of the bet, card and
        // open-card maps asserted below.
        profile.writeByteArray(1, user.toByteArray(), false);
        profile.writeInt32(2, 300, false);
        profile.writeString(3, "0dq", false);
        profile.writeString(4, "0", false);
        profile.writeString(5, "0dq", false);
        ProtobufOutput layout = output();
        layout.writeByteArray(1, region.toByteArray(), false);
        layout.writeInt32(2, RoomState.PLAYING.getCode(), false);
        // The last argument marks the field as repeated, so the profile becomes one element of the
        // player list.
        layout.writeByteArray(5, profile.toByteArray(), true);
        layout.writeInt32(6, 9, false);
        layout.writeInt32(7, 20, false);
        // 5 is binary 101, and the expected bet seats 0 and 2 are its set bits.
        layout.writeInt32(11, 5, false);

        RoomStateMessage state = (RoomStateMessage) decode(ServerCommand.BACAY_ROOM_STATE_CMD, layout).get(0);

        List<Card> hand = Arrays.asList(Card.ACE_OF_SPADES, Card.ACE_OF_CLUBS, Card.ACE_OF_DIAMONDS);
        assertEquals(RoomState.PLAYING, state.getState());
        // The top slot arrives as a plain code and is turned into a CardSlotType only here.
        assertEquals(CardSlotType.NhatAnTat, CardSlotType.fromCode(state.getRoundInfo().getTop()));
        assertEquals(Integer.valueOf(100), state.getRoundInfo().getBet());
        assertEquals(Integer.valueOf(5), state.getRoundInfo().getOwnerSeat());
        assertEquals(Integer.valueOf(9), state.getDealer());
        assertEquals(Integer.valueOf(20), state.getTimers().getBetSeconds());
        assertEquals(Arrays.asList(0, 2), state.getBetSeats());
        assertEquals(Integer.valueOf(300), state.getBets().get(9));
        assertEquals(hand, state.getHand());
        assertEquals(hand, state.getCardsByPlayer().get(9));
        assertEquals(Arrays.asList(Card.ACE_OF_SPADES), state.getOpenCards().get(9));
        assertEquals("an", state.getPlayers().get(0).getName());
    }

    @Test
    public void betAndRevealReachTheirEvents() throws IOException {
        ProtobufOutput bet = output();
        // Field 1 is left out of all three payloads; the decoder must still fill the asserted
        // values from fields 2 and 3.
        bet.writeInt32(2, 500, false);
        bet.writeInt32(3, 4, false);
        ProtobufOutput one = output();
        one.writeInt32(2, 4, false);
        one.writeString(3, "0", false);
        ProtobufOutput all = output();
        all.writeInt32(2, 4, false);
        all.writeString(3, "0dq", false);

        BacayUserBetEvent betEvent = (BacayUserBetEvent) decode(ServerCommand.BACAY_BET_CMD, bet).get(0);
        BacayRevealOneCardEvent oneEvent = (BacayRevealOneCardEvent) decode(ServerCommand.BACAY_REVEAL_ONE_CMD, one).get(0);
        BacayRevealHandEvent allEvent = (BacayRevealHandEvent) decode(ServerCommand.BACAY_REVEAL_ALL_CMD, all).get(0);

        assertEquals(Integer.valueOf(500), betEvent.getAmount());
        assertEquals(Integer.valueOf(4), betEvent.getUserId());
        assertEquals(Arrays.asList(Card.ACE_OF_SPADES), oneEvent.getCard().getCards());
        assertEquals(Integer.valueOf(4), allEvent.getCard().getPlayerId());
        // The full-hand text has three characters, one per card, so three cards come back.
        assertEquals(3, allEvent.getCard().getCards().size());
    }

    @Test
    public void sideBetReplyWithoutFlagIsARefusal() throws IOException {
        ProtobufOutput reply = output();
        reply.writeInt32(1, 2, false);
        reply.writeInt32(2, 6, false);
        // No accept flag is written, and an absent protobuf bool reads as false, so the reply
        // counts as a refusal.
        reply.writeInt32(3, 1000, false);

        BienGioiReplyMessage message = (BienGioiReplyMessage) decode(ServerCommand.BACAY_BIENGIOI_REPLY, reply).get(0);

        assertEquals(2, message.getSeatId());
        assertEquals(6, message.getOtherId());
        assertEquals(1000, message.getAmount());
        assertTrue(!message.isAccepted());
    }
}
