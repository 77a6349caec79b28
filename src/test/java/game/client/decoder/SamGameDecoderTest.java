/*
 * Runs Sam payloads through a ServerEventParser holding only a SamGameDecoder, wrapped the way a
 * SmartFox extensionResponse arrives. The protobuf bytes go under m in an SFSObject, which is
 * placed under params beside the command code under cmd. Each test builds payloads field by field
 * with ProtobufOutput and checks which messages come back and in what order. Card fields use the
 * shared string codec, so the expected Card values can be compared directly.
 */
package game.client.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.ServerCommand;
import game.client.cards.Card;
import game.client.cards.codec.CardCodecs;
import game.client.match.model.PlayersMessage;
import game.client.match.model.TableState;
import game.client.match.model.payload.CardsMessage;
import game.client.match.model.payload.IndexMessage;
import game.client.match.model.payload.PlayedCardsMessage;
import game.client.match.model.payload.ScoreMessage;
import game.client.match.state.MatchStatus;
import game.client.model.ItemListData;
import game.client.net.protocol.DefaultPacketParser;
import game.client.net.protocol.PacketParser;
import game.client.registry.Message;
import game.client.service.ServiceLocatorImpl;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufOutput;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import sfs2x.client.core.BaseEvent;

public class SamGameDecoderTest {

    private ServerEventParser parser;

    @Before
    public void setUp() {
        ServiceLocatorImpl services = new ServiceLocatorImpl();
        services.put(PacketParser.class, new DefaultPacketParser());
        parser = new ServerEventParser(Arrays.<ExtensionDecoder>asList(new SamGameDecoder(services)));
    }

    private static ProtobufOutput output() {
        return new ProtobufOutput(LinkedBuffer.allocate());
    }

    private static String cards(Card... cards) {
        return CardCodecs.getStringCodec().encode(Arrays.asList(cards));
    }

    /**
     * Returns every message the parser makes for one event, so commands that produce several
     * messages can be checked by index.
     */
    private List<Message> receive(ServerCommand command, ProtobufOutput payload) {
        SFSObject params = new SFSObject();
        params.putByteArray("m", payload.toByteArray());
        Map<String, Object> args = new HashMap<>();
        args.put("cmd", command.getCode());
        args.put("params", params);
        return parser.parse(new BaseEvent("extensionResponse", args));
    }

    @Test
    public void waitingRoomStateCarriesOwnerBetAndPlayers() throws IOException {
        ProtobufOutput region = output();
        // Region: owner id 3001 and bet 1000.
        region.writeInt32(1, 3001, false);
        region.writeInt32(2, 1000, false);
        ProtobufOutput member = output();
        // Member: id 3001 as field 2 plus a name; getScore on the decoded player returns that
        // 3001.
        member.writeInt32(2, 3001, false);
        member.writeString(3, "an", false);
        ProtobufOutput state = output();
        state.writeByteArray(1, region.toByteArray(), false);
        state.writeInt32(2, MatchStatus.WAITING.getValue(), false);
        // Marked repeated, so this member becomes the first entry of getPlayers.
        state.writeByteArray(3, member.toByteArray(), true);
        // an id above the boxed-Integer cache, so the ready flag must match by value
        state.writeInt32(4, 3001, true);

        TableState table = (TableState) receive(ServerCommand.SAM_ROOM_STATE_CMD, state).get(0);

        assertEquals(MatchStatus.WAITING, table.getTable());
        assertEquals(Integer.valueOf(3001), table.getPosition().getOwnerId());
        assertEquals(Integer.valueOf(1000), table.getPosition().getBet());
        ItemListData player = table.getPlayers().get(0);
        assertEquals("an", player.getName());
        assertEquals(Integer.valueOf(3001), player.getScore());
        assertTrue(player.isReady());
    }

    @Test
    public void dealThrowAndFinishReachTheirMessages() throws IOException {
        ProtobufOutput deal = output();
        // Written king first, the opposite of the expected order.
        deal.writeString(1, cards(Card.KING_OF_CLUBS, Card.THREE_OF_SPADES), false);
        CardsMessage dealt = (CardsMessage) receive(ServerCommand.SAM_DEAL_CARDS, deal).get(0);
        // the hand arrives sorted
        assertEquals(Arrays.asList(Card.THREE_OF_SPADES, Card.KING_OF_CLUBS), dealt.getCards());

        ProtobufOutput thrown = output();
        // Throw: player index 2, the played cards, 3 as field 3 and a true flag as field 5.
        thrown.writeInt32(1, 2, false);
        thrown.writeString(2, cards(Card.FIVE_OF_HEARTS), false);
        thrown.writeInt32(3, 3, false);
        thrown.writeBool(5, true, false);
        // One throw yields three messages in this order: the played cards, a ScoreMessage with the
        // 3 from field 3, then an IndexMessage.
        List<Message> afterThrow = receive(ServerCommand.SAM_THROWCARD_CMD, thrown);
        PlayedCardsMessage played = (PlayedCardsMessage) afterThrow.get(0);
        assertEquals(2, played.getPlayerIndex());
        assertEquals(Arrays.asList(Card.FIVE_OF_HEARTS), played.getCards());
        assertEquals(3, ((ScoreMessage) afterThrow.get(1)).getScore());
        assertTrue(afterThrow.get(2) instanceof IndexMessage);

        ProtobufOutput hand = output();
        // A finished hand: 4 as field 1, its cards, and 15 as field 4, read back as getScore,
        // getItems and getResult.
        hand.writeInt32(1, 4, false);
        hand.writeString(2, cards(Card.KING_OF_CLUBS), false);
        hand.writeInt32(4, 15, false);
        ProtobufOutput finished = output();
        // Repeated field 1 of the finish payload, so this hand is the first player of the
        // PlayersMessage.
        finished.writeByteArray(1, hand.toByteArray(), true);
        ItemListData result = ((PlayersMessage) receive(ServerCommand.SAM_FINISHED_CMD, finished).get(0)).getPlayers().get(0);
        assertEquals(Integer.valueOf(4), result.getScore());
        assertEquals(Arrays.asList(Card.KING_OF_CLUBS), result.getItems());
        assertEquals(Integer.valueOf(15), result.getResult());
    }
}
