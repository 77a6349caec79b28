/*
 * Sends three TLMN commands (a deal, a card throw and a round finish) through a ServerEventParser
 * that holds only TlmnGameDecoder. It checks the ordered list of events each command produces.
 * Cards travel as strings from the CardCodecs string codec. receive() builds a fresh locator and
 * parser on every call, so no state carries from one command to the next.
 */
package game.client.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.ServerCommand;
import game.client.cards.Card;
import game.client.cards.codec.CardCodecs;
import game.client.model.ItemListData;
import game.client.net.protocol.DefaultPacketParser;
import game.client.net.protocol.PacketParser;
import game.client.registry.Message;
import game.client.service.ServiceLocatorImpl;
import game.client.table.event.DealtCardsEvent;
import game.client.table.event.RoundFinishedEvent;
import game.client.table.event.SeatCardsEvent;
import game.client.table.event.SeatIndexEvent;
import game.client.table.event.SeatsDealtEvent;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufOutput;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import sfs2x.client.core.BaseEvent;

public class TlmnGameDecoderTest {

    private static ProtobufOutput output() {
        return new ProtobufOutput(LinkedBuffer.allocate());
    }

    /**
     * Encodes the cards in the string form the decoder reads from card fields.
     */
    private static String cards(Card... cards) {
        return CardCodecs.getStringCodec().encode(Arrays.asList(cards));
    }

    /**
     * Wraps the payload under "m" and the command's code under "cmd", matching the shape of an
     * extensionResponse event.
     */
    private static List<Message> receive(ServerCommand command, ProtobufOutput payload) {
        ServiceLocatorImpl services = new ServiceLocatorImpl();
        services.put(PacketParser.class, new DefaultPacketParser());
        ServerEventParser parser = new ServerEventParser(Arrays.<ExtensionDecoder>asList(new TlmnGameDecoder(services)));
        SFSObject params = new SFSObject();
        params.putByteArray("m", payload.toByteArray());
        Map<String, Object> args = new HashMap<>();
        args.put("cmd", command.getCode());
        args.put("params", params);
        return parser.parse(new BaseEvent("extensionResponse", args));
    }

    @Test
    public void dealTurnAndResultReachTheirEvents() throws IOException {
        ProtobufOutput deal = output();
        deal.writeString(1, cards(Card.KING_OF_CLUBS, Card.THREE_OF_SPADES), false);
        deal.writeInt32(2, 1, false);
        List<Message> dealt = receive(ServerCommand.TL_DEAL_CARDS_CMD, deal);
        // The hand comes back in a different order from the one sent: THREE_OF_SPADES first,
        // although KING_OF_CLUBS was written first. A second event carries field 2 as the seat
        // index.
        assertEquals(Arrays.asList(Card.THREE_OF_SPADES, Card.KING_OF_CLUBS), ((DealtCardsEvent) dealt.get(0)).getCards());
        assertEquals(1, ((SeatIndexEvent) dealt.get(1)).getSeatIndex());

        ProtobufOutput thrown = output();
        thrown.writeString(1, cards(Card.FIVE_OF_HEARTS, Card.FIVE_OF_SPADES), false);
        thrown.writeInt32(2, 1, false);
        // Field 3 set to true inserts a RoundFinishedEvent between the played cards and the next
        // seat index, which comes from field 4. A throw therefore yields three messages in that
        // order.
        thrown.writeBool(3, true, false);
        thrown.writeInt32(4, 2, false);
        List<Message> afterThrow = receive(ServerCommand.TL_THROWN_CARDS_CMD, thrown);
        SeatCardsEvent played = (SeatCardsEvent) afterThrow.get(0);
        assertEquals(1, played.getSeat());
        assertEquals(2, played.getCards().size());
        // assertSame works here because the round-finished event is one shared instance.
        assertSame(RoundFinishedEvent.INSTANCE, afterThrow.get(1));
        assertEquals(2, ((SeatIndexEvent) afterThrow.get(2)).getSeatIndex());

        ProtobufOutput record = output();
        record.writeInt32(1, 2, false);
        record.writeString(2, cards(Card.KING_OF_CLUBS), false);
        // Each finished record is one seat: field 1 is read as the score, field 2 as the cards and
        // field 3 as a signed result, here -13.
        record.writeInt32(3, -13, false);
        ProtobufOutput finished = output();
        finished.writeByteArray(1, record.toByteArray(), true);
        ItemListData seat = ((SeatsDealtEvent) receive(ServerCommand.TL_FINISHED_CMD, finished).get(0)).getSeats().get(0);
        assertEquals(Integer.valueOf(2), seat.getScore());
        assertEquals(Arrays.asList(Card.KING_OF_CLUBS), seat.getItems());
        assertEquals(Integer.valueOf(-13), seat.getResult());
    }
}
