/*
 * Encodes a TL room state as nested protobuf messages: region, then player inside seat, then
 * round, all inside the state. It parses them with TlMessageParser under the TL room-state command
 * id. The first parsed message must be a TableStateEvent whose fields map back to what was
 * written.
 */
package game.client.protocol.tl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.client.ServerCommand;
import game.client.model.ItemListData;
import game.client.net.model.PlayerSlot;
import game.client.table.event.TableStateEvent;
import game.client.table.status.TableState;
import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufOutput;

import java.io.IOException;
import java.util.List;

import org.junit.Test;

public class TlMessageParserTest {

    private static ProtobufOutput output() {
        return new ProtobufOutput(LinkedBuffer.allocate());
    }

    @Test
    public void playingRoomStateBecomesTableStateEvent() throws IOException {
        ProtobufOutput region = output();
        // Field 2 of the region is what getBetInfo().getBet() reports, 500 here, while field 1
        // (2000) is not checked.
        region.writeInt32(1, 2000, false);
        region.writeInt32(2, 500, false);
        ProtobufOutput player = output();
        player.writeInt32(2, 7, false);
        player.writeString(3, "an", false);
        // A seat wraps the player bytes in field 1 and adds turn (2), ready (3) and bet (4), which
        // the test reads back through the event's PlayerSlot.
        ProtobufOutput seat = output();
        seat.writeByteArray(1, player.toByteArray(), false);
        seat.writeInt32(2, 2, false);
        seat.writeBool(3, true, false);
        seat.writeInt32(4, 100, false);
        ProtobufOutput round = output();
        round.writeInt32(1, 1, false);
        round.writeInt32(2, 13, false);
        ProtobufOutput state = output();
        state.writeByteArray(1, region.toByteArray(), false);
        // The state is written as its numeric code, and the parser must map it back to the same
        // enum constant.
        state.writeInt32(2, TableState.PLAYING.getCode(), false);
        state.writeByteArray(7, round.toByteArray(), false);
        // Seats are written as repeated field 8, so they arrive as the event's list of actions and
        // players, with this seat at index 0.
        state.writeByteArray(8, seat.toByteArray(), true);

        List<?> messages = new TlMessageParser().parse(ServerCommand.TL_ROOM_STATE_CMD.getId(), state.toByteArray());

        TableStateEvent event = (TableStateEvent) messages.get(0);
        assertEquals(TableState.PLAYING, event.getState());
        assertEquals(Integer.valueOf(500), event.getBetInfo().getBet());
        ItemListData seated = event.getPlayers().get(0);
        assertEquals("an", seated.getName());
        // Player field 2 (7) is exposed as the seated player's score.
        assertEquals(Integer.valueOf(7), seated.getScore());
        PlayerSlot slot = event.getActions().get(0);
        assertEquals(2, slot.getTurn());
        assertTrue(slot.getReady());
        assertEquals(Integer.valueOf(100), slot.getBet());
        // Round field 2 (13) becomes the round's maximum; field 1 is not checked.
        assertEquals(Integer.valueOf(13), event.getRound().getMax());
    }
}
