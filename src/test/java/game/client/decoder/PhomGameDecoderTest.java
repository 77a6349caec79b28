/*
 * Runs Phom payloads through the path a live server response takes: a ServerEventParser holding
 * only a PhomGameDecoder receives a SmartFox extensionResponse event. receive puts the protobuf
 * bytes under key m of an SFSObject, places that under params next to the command code under cmd,
 * and returns every message the parser produces, in order. Payloads are built field by field with
 * ProtobufOutput, with nested messages embedded as byte arrays. Card lists use the shared string
 * codec, so they read back as the same Card values.
 */
package game.client.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.ServerCommand;
import game.client.cards.Card;
import game.client.cards.codec.CardCodecs;
import game.client.model.ItemListData;
import game.client.net.protocol.DefaultPacketParser;
import game.client.net.protocol.PacketParser;
import game.client.phom.event.DealCardsEvent;
import game.client.phom.event.RevealPhomsEvent;
import game.client.phom.event.action.PlayerTurnEvent;
import game.client.phom.event.table.PhomTableStateEvent;
import game.client.phom.event.turn.PhomThrowCardEvent;
import game.client.phom.event.turn.PhomTurnEvent;
import game.client.phom.state.ActionType;
import game.client.phom.state.GameState;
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

public class PhomGameDecoderTest {

    private ServerEventParser parser;

    @Before
    public void setUp() {
        ServiceLocatorImpl services = new ServiceLocatorImpl();
        services.put(PacketParser.class, new DefaultPacketParser());
        // The PacketParser is put into services before PhomGameDecoder is built from them.
        parser = new ServerEventParser(Arrays.<ExtensionDecoder>asList(new PhomGameDecoder(services)));
    }

    private static ProtobufOutput output() {
        return new ProtobufOutput(LinkedBuffer.allocate());
    }

    /**
     * Encodes cards into the text form the decoder reads from string fields.
     */
    private static String cards(Card... cards) {
        return CardCodecs.getStringCodec().encode(Arrays.asList(cards));
    }

    private List<Message> receive(ServerCommand command, ProtobufOutput payload) {
        SFSObject params = new SFSObject();
        params.putByteArray("m", payload.toByteArray());
        Map<String, Object> args = new HashMap<>();
        args.put("cmd", command.getCode());
        args.put("params", params);
        return parser.parse(new BaseEvent("extensionResponse", args));
    }

    @Test
    public void playingRoomStateCarriesOwnerSeatsTurnAndAction() throws IOException {
        ProtobufOutput region = output();
        // Region: owner id 5001 and bet 200, read back through getResult.
        region.writeInt32(1, 5001, false);
        region.writeInt32(2, 200, false);
        ProtobufOutput profile = output();
        // Player profile: id 5001 and a name. The seat embeds it and adds 9 as field 6, which
        // comes back as the group count.
        profile.writeInt32(2, 5001, false);
        profile.writeString(3, "an", false);
        ProtobufOutput seat = output();
        seat.writeByteArray(1, profile.toByteArray(), false);
        seat.writeInt32(6, 9, false);
        ProtobufOutput turn = output();
        // Turn: 5001 and 20, where 20 comes back as the deck's max.
        turn.writeInt32(1, 5001, false);
        turn.writeInt32(2, 20, false);
        ProtobufOutput state = output();
        state.writeByteArray(1, region.toByteArray(), false);
        state.writeInt32(2, GameState.PLAYING.getValue(), false);
        // a locked id above the boxed-Integer cache must still mark its player
        state.writeInt32(4, 5001, true);
        state.writeByteArray(5, seat.toByteArray(), true);
        state.writeByteArray(6, turn.toByteArray(), false);
        state.writeInt32(7, 3, false);
        // The action code maps back to ActionType.THROW_CARD, returned by getTurnInfo.
        state.writeInt32(10, ActionType.THROW_CARD.getValue(), false);

        PhomTableStateEvent table = (PhomTableStateEvent) receive(ServerCommand.PH_ROOM_STATE_CMD, state).get(0);

        assertEquals(GameState.PLAYING, table.getTable());
        assertEquals(Integer.valueOf(5001), table.getResult().getOwnerId());
        assertEquals(Integer.valueOf(200), table.getResult().getBet());
        assertEquals("an", table.getMelds().get(0).getName());
        // isReady is true because field 4 lists 5001, the same id as the profile.
        assertTrue(table.getMelds().get(0).isReady());
        assertEquals(9, table.getGroups().get(0).getCount());
        assertEquals(Integer.valueOf(20), table.getDeck().getMax());
        assertEquals(ActionType.THROW_CARD, table.getTurnInfo());
    }

    @Test
    public void dealThrowAndFinishReachTheirEvents() throws IOException {
        ProtobufOutput deal = output();
        deal.writeString(2, cards(Card.FIVE_OF_SPADES, Card.KING_OF_CLUBS), false);
        // Field 3 yields a second message after the dealt cards: a PhomTurnEvent with index 2.
        deal.writeInt32(3, 2, false);
        List<Message> dealt = receive(ServerCommand.PH_DEAL_CARDS, deal);
        DealCardsEvent cards = (DealCardsEvent) dealt.get(0);
        assertEquals(Arrays.asList(Card.FIVE_OF_SPADES, Card.KING_OF_CLUBS), cards.getCards());
        assertEquals(2, ((PhomTurnEvent) dealt.get(1)).getIndex());

        ProtobufOutput thrown = output();
        thrown.writeString(2, cards(Card.KING_OF_CLUBS), false);
        thrown.writeInt32(3, 2, false);
        // The throw yields the discard for seat 2, from field 3, then a PlayerTurnEvent for player
        // index 3, from field 7.
        thrown.writeInt32(7, 3, false);
        List<Message> afterThrow = receive(ServerCommand.PH_THROW_CARD, thrown);
        PhomThrowCardEvent discard = (PhomThrowCardEvent) afterThrow.get(0);
        assertEquals(2, discard.getSeat());
        assertEquals(Card.KING_OF_CLUBS, discard.getCard());
        assertEquals(3, ((PlayerTurnEvent) afterThrow.get(1)).getPlayerIndex());

        ProtobufOutput result = output();
        result.writeInt32(1, 3, false);
        result.writeString(2, cards(Card.FIVE_OF_HEARTS), false);
        result.writeInt32(3, 12, false);
        ProtobufOutput roster = output();
        // The finish roster holds repeated result entries under field 2; this one gives user id 3,
        // its cards and result 12.
        roster.writeByteArray(2, result.toByteArray(), true);
        ItemListData finished = ((RevealPhomsEvent) receive(ServerCommand.PH_FINISHED, roster).get(0)).getPlayers().get(0);
        assertEquals(Integer.valueOf(3), finished.getUserId());
        assertEquals(Arrays.asList(Card.FIVE_OF_HEARTS), finished.getItems());
        assertEquals(Integer.valueOf(12), finished.getResult());
    }
}
