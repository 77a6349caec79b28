/*
 * Checks DefaultPacketParser in both directions. The login payload is encoded, the bytes are
 * passed with a UserInfo and its schema to r.a, and that UserInfo must equal one built by hand, so
 * the expected values show which login value lands in which UserInfo field. The other tests parse
 * hand-built protobuf for the session, room join, table list and agency list, and check the
 * resulting events and rows.
 */
package game.client.net.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.client.a.services.lobby.LobbyEntry;
import game.client.a.services.table.TableInfo;
import game.client.a.services.table.TableState;
import game.client.app.server.events.RoomInfo;
import game.client.auth.AuthResponseEvent;
import game.client.login.LoginPayload;
import game.client.login.LoginType;
import game.client.platform.Platform;
import game.client.wire.UserInfo;
import io.b.r;
import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufOutput;

import java.io.IOException;

import org.junit.Test;

public class DefaultPacketParserTest {

    private final DefaultPacketParser parser = new DefaultPacketParser();

    private static ProtobufOutput output() {
        return new ProtobufOutput(LinkedBuffer.allocate());
    }

    @Test
    public void loginPayloadReadsBack() {
        LoginPayload payload = new LoginPayload();
        payload.setLoginType(LoginType.LOGIN_PASSWORD);
        payload.setUsername("an");
        payload.setPassword("secret");
        payload.setClientInfo(Platform.ANDROID);
        payload.setChannelId(12);
        payload.setDeviceId("vn");
        payload.setPlatform("client");
        payload.setLocale("android");

        UserInfo read = new UserInfo();
        r.a(parser.encodeMessage(payload), read, read.getSchema());

        UserInfo expected = new UserInfo();
        // The mapping is by field number, not name: the login type code appears as userId, the
        // password as email, the platform enum code as level and the channel as rank.
        expected.setUserId(LoginType.LOGIN_PASSWORD.getCode());
        expected.setName("an");
        expected.setEmail("secret");
        expected.setLevel(Platform.ANDROID.getCode());
        expected.setRank(12);
        // Expected as 0 even though nothing on the payload is set for it.
        expected.setTimestamp(0L);
        expected.setAddress("vn");
        // The locale value is expected in city and the platform string in region, crossed relative
        // to the setters above.
        expected.setCity("android");
        expected.setRegion("client");
        assertEquals(expected, read);
    }

    @Test
    public void authResponseBecomesSessionEvent() throws IOException {
        ProtobufOutput auth = output();
        auth.writeString(1, "s-1", false);
        auth.writeInt32(2, 77, false);
        auth.writeString(3, "an", false);
        // Fields left unwritten must come back as defaults, which is why fbId is expected as 0.
        auth.writeInt64(5, 5000L, false);
        auth.writeInt32(10, 3, false);
        auth.writeBool(14, true, false);

        AuthResponseEvent event = parser.parseSession(auth.toByteArray());

        assertEquals("s-1", event.getSessionId());
        assertEquals(77, event.getUserId());
        assertEquals("an", event.getUsername());
        assertEquals(5000L, event.getGold());
        assertEquals(0L, event.getFbId());
        assertEquals(Integer.valueOf(3), event.getJar());
        assertTrue(event.getLocked());
    }

    @Test
    public void roomJoinCarriesRoomInfo() throws IOException {
        ProtobufOutput room = output();
        room.writeInt32(1, 9, false);
        room.writeInt32(2, 4, false);
        room.writeInt32(3, 1, false);
        room.writeInt32(4, 21, false);

        // The room message is read as a profile whose RoomInfo takes fields 1 to 4 as room id,
        // game type, currency type and table number.
        RoomInfo info = parser.parseProfile(room.toByteArray()).getRoomInfo();

        assertEquals(Integer.valueOf(9), info.getRoomId());
        assertEquals(Integer.valueOf(4), info.getGameType());
        assertEquals(Integer.valueOf(1), info.getCurrencyType());
        assertEquals(Integer.valueOf(21), info.getTableNumber());
    }

    @Test
    public void tableListFillsPlayersAndWaiting() throws IOException {
        ProtobufOutput table = output();
        table.writeInt32(1, 1000, false);
        // Field 3 is read as ready and field 5 as seated; fields 2 and 4 are left unwritten.
        table.writeBool(3, true, false);
        table.writeInt32(5, 3, false);
        table.writeString(6, "Ban 1", false);
        ProtobufOutput bundle = output();
        bundle.writeByteArray(1, table.toByteArray(), true);
        // An empty message under field 2 still adds one waiting entry, with ready false by
        // default.
        bundle.writeByteArray(2, output().toByteArray(), true);

        TableState state = parser.parseCommandResult(bundle.toByteArray());

        // Field 1 entries go to players and field 2 entries to waiting.
        assertEquals(1, state.getPlayers().size());
        TableInfo info = state.getPlayers().get(0);
        assertEquals(1000, info.getPoints());
        assertTrue(info.isReady());
        assertEquals(3, info.getSeated());
        assertEquals(1, state.getWaiting().size());
        assertFalse(state.getWaiting().get(0).isReady());
    }

    @Test
    public void agenciesBecomeAgentRows() throws IOException {
        ProtobufOutput agency = output();
        agency.writeString(1, "daily01", false);
        agency.writeString(2, "Dai ly Mot", false);
        agency.writeString(3, "0900", false);
        agency.writeString(5, "Ha Noi", false);
        ProtobufOutput agencies = output();
        agencies.writeByteArray(1, agency.toByteArray(), true);

        // Field 1 becomes the code and field 2 the name, field 3 the region and field 5 the
        // status; field 4 is not written.
        LobbyEntry entry = parser.parseMatch(agencies.toByteArray()).getEntries().get(0);

        assertEquals("Dai ly Mot", entry.getName());
        assertEquals("daily01", entry.getCode());
        assertEquals("0900", entry.getRegion());
        assertEquals("Ha Noi", entry.getStatus());
    }
}
