/*
 * Builds a nested protobuf message by hand with protostuff, writing each inner message to bytes
 * and embedding it as a field. It then checks that MauBinhRoomState exposes the nested region, the
 * repeated player entries, the result seats and the timer after the r.a call, and that a second
 * r.a call with the message gives exactly the original bytes.
 */
package game.client.maubinh.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import io.b.r;
import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufOutput;

import java.io.IOException;

import org.junit.Test;

public class MauBinhRoomStateTest {

    private static ProtobufOutput output() {
        return new ProtobufOutput(LinkedBuffer.allocate());
    }

    @Test
    public void nestedEntriesReadAndWriteBack() throws IOException {
        // Region fields 1 to 3; the test later expects field 2, 200, as the bet.
        ProtobufOutput region = output();
        region.writeInt32(1, 100, false);
        region.writeInt32(2, 200, false);
        region.writeInt32(3, 300, false);
        ProtobufOutput first = output();
        first.writeInt32(2, 42, false);
        first.writeString(3, "an", false);
        ProtobufOutput second = output();
        second.writeInt32(2, 43, false);
        second.writeString(3, "binh", false);
        // Field 9 of the second entry holds 5, which getLevel must return.
        second.writeInt32(9, 5, false);
        ProtobufOutput seat = output();
        seat.writeInt32(1, 2, false);
        seat.writeString(2, "2s3s4s", false);
        ProtobufOutput result = output();
        result.writeByteArray(1, seat.toByteArray(), true);
        ProtobufOutput state = output();
        state.writeByteArray(1, region.toByteArray(), false);
        state.writeInt32(2, 1, false);
        // Two field 3 entries become two players in write order, so index 1 is the second entry.
        state.writeByteArray(3, first.toByteArray(), true);
        state.writeByteArray(3, second.toByteArray(), true);
        state.writeString(4, "AsKs", false);
        state.writeByteArray(5, result.toByteArray(), false);
        state.writeInt32(6, 30, false);
        byte[] bytes = state.toByteArray();

        MauBinhRoomState message = new MauBinhRoomState();
        r.a(bytes, message, message.schema());

        assertEquals(Integer.valueOf(200), message.getRegion().getBet());
        assertEquals(2, message.getPlayers().size());
        assertEquals("binh", message.getPlayers().get(1).getName());
        assertEquals(Integer.valueOf(5), message.getPlayers().get(1).getLevel());
        assertEquals("2s3s4s", message.getResult().getPlayers().get(0).getCards());
        assertEquals(Integer.valueOf(30), message.getTimer());
        // Byte-for-byte equality needs every field, nested ones included, to be written back with
        // the same values and in the same order.
        assertArrayEquals(bytes, r.a(message, message.schema()));
    }
}
