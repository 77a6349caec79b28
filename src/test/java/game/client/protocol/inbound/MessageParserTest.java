/*
 * Builds an OE room-state payload field by field with protostuff's ProtobufOutput and runs it
 * through MessageParser under the OE room-state command id. The assertions tie each field number
 * to a getter on the resulting GameStateEvent. A nested message, here the player, is written as a
 * byte array field of its parent.
 */
package game.client.protocol.inbound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.client.ServerCommand;
import game.client.event3.GameStateEvent;
import game.client.tablebet.oe.model.OeState;
import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufOutput;

import java.io.IOException;

import org.junit.Test;

public class MessageParserTest {

    private static ProtobufOutput output() {
        return new ProtobufOutput(LinkedBuffer.allocate());
    }

    @Test
    public void bettingRoomStateBecomesGameStateEvent() throws IOException {
        ProtobufOutput player = output();
        // The player's fields are numbered from 2; the parsed player's name comes from field 3.
        player.writeInt32(2, 8, false);
        player.writeString(3, "binh", false);
        ProtobufOutput state = output();
        // The code in field 1 comes back as OeState.BET.
        state.writeInt32(1, 4, false);
        state.writeInt32(2, 9, false);
        state.writeInt32(3, 2, false);
        // The last argument marks the field as repeated, so the player is one element of a list.
        state.writeByteArray(4, player.toByteArray(), true);
        // An empty byte array is still written as a field, and the parser turns it into one
        // result-type entry, as the size check below expects.
        state.writeByteArray(5, new byte[0], false);
        state.writeInt64(6, 1L, false);
        state.writeInt32(7, 15, false);

        GameStateEvent event = (GameStateEvent) new MessageParser()
                .parseMessages(ServerCommand.OE_ROOM_STATE_CMD.getId(), state.toByteArray()).get(0);

        assertEquals(OeState.BET, event.getRoomInfo());
        assertEquals(Integer.valueOf(9), event.getStatus().getSecond());
        assertEquals(Integer.valueOf(2), event.getMasterPosition());
        assertEquals(1, event.getResultTypes().size());
        assertEquals("binh", event.getPlayers().get(0).getName());
        assertEquals(Integer.valueOf(15), event.getCountDown().getValue());
        // No field carried position bets, and the event holds an empty list rather than null.
        assertTrue(event.getPositionBets().isEmpty());
    }
}
