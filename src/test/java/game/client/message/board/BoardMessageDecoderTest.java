/*
 * Feeds hand-built protobuf payloads for the Mau Binh result, room state and deal commands into
 * BoardMessageDecoder and checks the first message it returns. The shared result() builder is
 * decoded on its own in the result test and nested as field 5 of the room state, so both tests
 * read the same seat, special-hand and chi entries.
 */
package game.client.message.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.client.ServerCommand;
import game.client.cards.Card;
import game.client.registry.Message;
import game.client.room.message.GameLayoutMessage;
import game.client.room.message.SelectedCardsMessage;
import game.client.room.message.TableStateMessage;
import game.client.room.state2.GameStatus;
import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufOutput;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Mau Binh payloads as the server sends them, through the Mau Binh parser.
 */
public class BoardMessageDecoderTest {

    /**
     * JUnit 4 creates a new test instance per method, so each test gets its own decoder.
     */
    private final BoardMessageDecoder decoder = new BoardMessageDecoder();

    private static ProtobufOutput output() {
        return new ProtobufOutput(LinkedBuffer.allocate());
    }

    /**
     * The decoder receives the command's numeric id, not the enum.
     */
    private List<Message> decode(ServerCommand command, byte[] payload) {
        return decoder.decodeMessages(command.getId(), payload);
    }

    /**
     * Seat 2 with card text, a special-hand entry for seat 2 with score 6, and one chi payment
     * under field 4.
     */
    private static ProtobufOutput result() throws IOException {
        ProtobufOutput seat = output();
        seat.writeInt32(1, 2, false);
        seat.writeString(2, "0d", false);
        ProtobufOutput special = output();
        special.writeInt32(1, 2, false);
        // Written as sint32 with zigzag encoding, so the decoder must read this field as signed to
        // get 6 back.
        special.writeSInt32(3, 6, false);
        ProtobufOutput chi = output();
        chi.writeInt32(1, 2, false);
        chi.writeInt32(2, 3, false);
        // The assertions read these three fields as receiver seat, payer seat and amount.
        chi.writeInt32(3, 1, false);
        ProtobufOutput result = output();
        result.writeByteArray(1, seat.toByteArray(), true);
        result.writeByteArray(2, special.toByteArray(), true);
        result.writeByteArray(4, chi.toByteArray(), true);
        return result;
    }

    @Test
    public void resultGivesHandsSpecialHandsAndPayments() throws IOException {
        // Only the first decoded message is inspected; the cast fails if it is another type.
        GameLayoutMessage layout = (GameLayoutMessage) decode(ServerCommand.MB_RESULT, result().toByteArray()).get(0);

        assertEquals(2, layout.getPlayers().get(0).getIndex());
        // Copied into an ArrayList so the comparison uses List equality whatever collection
        // getCards returns.
        assertEquals(Arrays.asList(Card.ACE_OF_SPADES, Card.ACE_OF_CLUBS), new ArrayList<>(layout.getPlayers().get(0).getCards()));
        assertEquals(Integer.valueOf(2), layout.getMauBinh().get(0).getSeatIndex());
        assertEquals(Integer.valueOf(6), layout.getMauBinh().get(0).getScore());
        assertEquals(Integer.valueOf(2), layout.getChi1().get(0).getReceiverSeat());
        assertEquals(Integer.valueOf(3), layout.getChi1().get(0).getPayerSeat());
        assertEquals(Integer.valueOf(1), layout.getChi1().get(0).getAmount());
    }

    @Test
    public void roomStateInPlayKeepsTableTimerHandAndSettlement() throws IOException {
        ProtobufOutput region = output();
        region.writeInt32(1, 0, false);
        region.writeInt32(2, 100, false);
        // Field 2 is expected back as the bet, 100, and field 3 as the owner seat, 2.
        region.writeInt32(3, 2, false);
        ProtobufOutput player = output();
        player.writeInt32(2, 5, false);
        player.writeString(3, "an", false);
        ProtobufOutput state = output();
        state.writeByteArray(1, region.toByteArray(), false);
        // Status is written as the enum's code, so decoding must map the code back to PLAYING.
        state.writeInt32(2, GameStatus.PLAYING.getCode(), false);
        state.writeByteArray(3, player.toByteArray(), true);
        // Field 4 holds the player's own hand text, which the test expects back as the selected
        // cards.
        state.writeString(4, "q", false);
        // The nested result surfaces through getLayout with the same chi payer seat, 3.
        state.writeByteArray(5, result().toByteArray(), false);
        state.writeInt32(6, 30, false);

        TableStateMessage message = (TableStateMessage) decode(ServerCommand.MB_ROOMSTATE, state.toByteArray()).get(0);

        assertEquals(GameStatus.PLAYING, message.getStatus());
        assertEquals(Integer.valueOf(100), message.getRoundState().getBet());
        assertEquals(Integer.valueOf(2), message.getRoundState().getOwnerSeat());
        assertEquals("an", message.getBottomCards().get(0).getName());
        assertEquals(30, message.getSeatInfo().getSeconds());
        assertEquals(Arrays.asList(Card.ACE_OF_DIAMONDS), new ArrayList<>(message.getSelectedCards()));
        assertEquals(Integer.valueOf(3), message.getLayout().getChi1().get(0).getPayerSeat());
    }

    @Test
    public void dealGivesTheOwnThirteenCards() {
        // This payload is the raw bytes of a string, not protobuf; its 13 characters are expected
        // to become a 13-card hand.
        SelectedCardsMessage dealt = (SelectedCardsMessage) decode(ServerCommand.MB_DEALCARDS, "0123456789abc".getBytes()).get(0);

        assertEquals(13, dealt.getCards().size());
        assertTrue(dealt.getCards().contains(Card.KING_OF_SPADES));
    }
}
