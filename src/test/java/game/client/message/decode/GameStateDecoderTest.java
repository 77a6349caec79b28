/*
 * Runs hand-built protobuf payloads for the Lieng room state, deal and raise commands through
 * GameStateDecoder and checks the messages it returns. Inner messages are written to bytes first
 * and embedded as byte fields, and decode serializes the outer builder itself.
 */
package game.client.message.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.client.ServerCommand;
import game.client.cards.Card;
import game.client.model2.PlayerUpdate;
import game.client.model2.RoomPlayersEvent;
import game.client.model2.RoomSnapshot;
import game.client.model2.WinInfo;
import game.client.registry.Message;
import game.client.room.state.RoomState;
import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufOutput;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Lieng payloads as the server sends them, through the Lieng parser.
 */
public class GameStateDecoderTest {

    private final GameStateDecoder decoder = new GameStateDecoder();

    private static ProtobufOutput output() {
        return new ProtobufOutput(LinkedBuffer.allocate());
    }

    /**
     * Takes the builder, not bytes, so each test only builds it and passes it in.
     */
    private List<Message> decode(ServerCommand command, ProtobufOutput payload) {
        return decoder.decodeMessages(command.getId(), payload.toByteArray());
    }

    @Test
    public void roomStateInPlayCarriesTableSeatsAndCards() throws IOException {
        ProtobufOutput region = output();
        region.writeInt32(1, 900, false);
        region.writeInt32(2, 100, false);
        // Field 2 is expected back as the bet and field 3 as the owner seat, 4; field 1, 900, is
        // not asserted.
        region.writeInt32(3, 4, false);
        ProtobufOutput item = output();
        item.writeInt32(1, 4, false);
        item.writeInt32(2, 7, false);
        item.writeString(3, "an", false);
        ProtobufOutput reward = output();
        // The reward nests the player item under field 1 and the card text under field 2; the item
        // supplies the player name and the seat index 7.
        reward.writeByteArray(1, item.toByteArray(), false);
        reward.writeString(2, "0d", false);
        ProtobufOutput snapshot = output();
        snapshot.writeByteArray(1, region.toByteArray(), false);
        snapshot.writeInt32(2, RoomState.PLAYING.getCode(), false);
        snapshot.writeInt32(4, 4, true);
        snapshot.writeByteArray(5, reward.toByteArray(), true);

        // The first message must be a RoomSnapshot, or the cast fails.
        RoomSnapshot state = (RoomSnapshot) decode(ServerCommand.LIENG_ROOMSTATE, snapshot).get(0);

        assertEquals(RoomState.PLAYING, state.getState());
        assertEquals(Integer.valueOf(100), state.getTimer().getBet());
        assertEquals(Integer.valueOf(4), state.getTimer().getOwnerSeat());
        assertEquals("an", state.getPlayers().get(0).getName());
        assertTrue(state.getPlayers().get(0).isReady());
        assertEquals(7, state.getSeats().get(0).getIndex());
        assertEquals(Arrays.asList(Card.ACE_OF_SPADES, Card.ACE_OF_CLUBS), state.getSeats().get(0).getCards());
    }

    @Test
    public void dealGivesTheOwnHandAndTime() throws IOException {
        ProtobufOutput deal = output();
        deal.writeString(1, "0dq", false);
        // Field 2 is expected back as the seconds left, 15.
        deal.writeInt32(2, 15, false);

        RoomPlayersEvent event = (RoomPlayersEvent) decode(ServerCommand.LIENG_DEAL, deal).get(0);

        assertEquals(Arrays.asList(Card.ACE_OF_SPADES, Card.ACE_OF_CLUBS, Card.ACE_OF_DIAMONDS), event.getPlayers());
        assertEquals(15, event.getTimeLeft());
    }

    @Test
    public void raiseGivesTheBetAndTheHandsWhenSent() throws IOException {
        ProtobufOutput entry = output();
        // One hand entry for seat 3, wrapped in a list message that the raise carries as field 5.
        entry.writeInt32(1, 3, false);
        entry.writeString(2, "0", false);
        ProtobufOutput entries = output();
        entries.writeByteArray(1, entry.toByteArray(), true);
        ProtobufOutput raise = output();
        raise.writeInt32(1, 500, false);
        // The user id is written as int64 and expected back as a Long.
        raise.writeInt64(2, 42L, false);
        raise.writeInt32(3, 3, false);
        raise.writeByteArray(5, entries.toByteArray(), false);

        // A raise yields two messages, the bet first and the hands second, so the assertions
        // depend on this order.
        List<Message> messages = decode(ServerCommand.LIENG_RAISE, raise);

        WinInfo bet = (WinInfo) messages.get(0);
        assertEquals(500, bet.getAmount());
        assertEquals(Long.valueOf(42L), bet.getUserId());
        assertEquals(Integer.valueOf(3), bet.getPosition());
        PlayerUpdate update = (PlayerUpdate) messages.get(1);
        assertEquals(Arrays.asList(Card.ACE_OF_SPADES), update.getPlayers().get(0).getCards());
    }
}
