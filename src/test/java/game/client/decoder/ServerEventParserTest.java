/*
 * Drives ServerEventParser end to end with a CommonEventDecoder and a TlmnGameDecoder over
 * SmartFox BaseEvents. Each test checks which Message a server command or system event turns into,
 * and what that leaves in the shared ServiceRegistry. setUp builds a fresh locator for every test,
 * holding a DefaultPacketParser and this instance's store. Decoders that write state, such as
 * table lists and player data, therefore write into the same object the assertions read. Payloads
 * are protobuf bytes built by hand with ProtobufOutput, placed under a params key and wrapped by
 * event(). The field numbers written are the ones each decoder is expected to read.
 */
package game.client.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.Event;
import game.client.a.services.lobby.PlayerRanking;
import game.client.a.services.table.TableHandle;
import game.client.a.services.table.TableState;
import game.client.a.services.table.TableStateRegistry;
import game.client.app.server.events.PlainServerEvent;
import game.client.app.server.events.UserMessageEvent;
import game.client.app.server.events.UserMessageSeenEvent;
import game.client.auth.AuthResponseEvent;
import game.client.event.message.LabelEvent;
import game.client.event.message.RecordListEvent;
import game.client.net.protocol.DefaultPacketParser;
import game.client.net.protocol.PacketParser;
import game.client.registry.Message;
import game.client.service.ServiceLocatorImpl;
import game.client.lobby.GameType;
import game.client.session.PlayerState;
import game.client.session.decode.ResultWrapper;
import game.client.status.CodeEvent;
import game.client.status.FlagEvent;
import game.client.status.StatusHolder;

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

public class ServerEventParserTest {

    /**
     * JUnit makes a new test instance per method, so each test gets an empty registry. Tests
     * register state here before parsing and read it back afterwards.
     */
    private final ServiceRegistry store = new ServiceRegistry();

    private ServerEventParser parser;

    @Before
    public void setUp() {
        ServiceLocatorImpl services = new ServiceLocatorImpl();
        services.put(PacketParser.class, new DefaultPacketParser());
        services.put(ServiceRegistry.class, store);
        // Both decoders receive the same locator, so they share one PacketParser and one store.
        parser = new ServerEventParser(Arrays.<ExtensionDecoder>asList(
                new CommonEventDecoder(services), new TlmnGameDecoder(services)));
    }

    /**
     * Pairs the varargs as key, value, key, value into the event's argument map. For example,
     * event("connection", "success", true) gives {success=true}. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key, and a non-String key throws
     * ClassCastException.
     */
    private static BaseEvent event(String type, Object... keysAndValues) {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            args.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return new BaseEvent(type, args);
    }

    @Test
    public void emptyTableListClearsTheGamesTables() {
        // A SAM entry is seeded first so the test can see it removed. The TableHandle names SAM as
        // the game whose entry is expected to disappear.
        TableStateRegistry tables = new TableStateRegistry();
        tables.putTableState(GameType.SAM, new TableState());
        store.register(TableStateRegistry.class, tables);
        store.register(TableHandle.class, new TableHandle(GameType.SAM));
        SFSObject params = new SFSObject();
        // The payload is a lone 0 byte with no table records after it. Compare tableList in
        // TableListTest, which leads with 1 and then appends tables.
        params.putByteArray("c", new byte[] {0});

        List<Message> messages = parser.parse(event("extensionResponse", "cmd", "rs", "params", params));

        assertTrue(messages.get(0) instanceof ResultWrapper);
        // The entry is removed outright rather than left as an empty state, so getTableState
        // returns null.
        assertNull(store.find(TableStateRegistry.class).getTableState(GameType.SAM));
    }

    @Test
    public void authResponseBecomesEventAndStoresPlayer() throws IOException {
        // Fields 1 to 5 of the auth message are a string, the int32 77, two strings and the int64
        // 5000. The asserts below pin which PlayerState getter each one lands in.
        ProtobufOutput auth = new ProtobufOutput(LinkedBuffer.allocate());
        auth.writeString(1, "s-1", false);
        auth.writeInt32(2, 77, false);
        auth.writeString(3, "an", false);
        auth.writeString(4, "An Nguyen", false);
        auth.writeInt64(5, 5000L, false);
        SFSObject params = new SFSObject();
        params.putByteArray("m", auth.toByteArray());

        List<Message> messages = parser.parse(event("extensionResponse", "cmd", "auth", "params", params));

        assertTrue(messages.get(0) instanceof AuthResponseEvent);
        // The decoder registers a PlayerState in the store as a side effect. Field 3 ends up in
        // getDetail, field 2 in getSlotCount and field 5 in getStartTime. Field 4 fills both
        // getDetailKey and the session's channel.
        PlayerState player = store.find(PlayerState.class);
        assertEquals("an", player.getDetail());
        assertEquals("An Nguyen", player.getDetailKey());
        assertEquals(77, player.getSlotCount());
        assertEquals(Long.valueOf(5000L), player.getStartTime());
        assertEquals("An Nguyen", player.getSession().getChannel());
    }

    @Test
    public void unknownCommandYieldsNull() {
        // An unmatched cmd gives null rather than an empty list, so callers must null-check the
        // result before indexing it.
        assertNull(parser.parse(event("extensionResponse", "cmd", "??", "params", new SFSObject())));
    }

    @Test
    public void systemEventsBecomeStatusMessages() {
        // System events carry no cmd, so their type alone picks the status message. The success
        // flag of "connection" is carried through to getFlag.
        assertTrue(parser.parse(event("loginError", "errorCode", (short) 2)).get(0) instanceof CodeEvent);
        assertTrue(((FlagEvent) parser.parse(event("connection", "success", true)).get(0)).getFlag());
        assertTrue(parser.parse(event("connectionLost", "reason", "kick")).get(0) instanceof StatusHolder);
        // a loginError whose code is not a Short is dropped
        assertNull(parser.parse(event("loginError", "errorCode", 2)));
    }

    @Test
    public void adminMessageBecomesItsText() throws IOException {
        ProtobufOutput notice = new ProtobufOutput(LinkedBuffer.allocate());
        // A single string in field 1 is all an admin notice carries, and the LabelEvent returns it
        // unchanged.
        notice.writeString(1, "Bao tri luc 2h", false);
        SFSObject params = new SFSObject();
        params.putByteArray("m", notice.toByteArray());

        List<Message> messages = parser.parse(event("extensionResponse", "cmd", "am", "params", params));

        assertEquals("Bao tri luc 2h", ((LabelEvent) messages.get(0)).getLabel());
    }

    @Test
    public void passwordChangeReplySaysItWentThrough() {
        // An empty params object is enough, because this reply has no payload to decode.
        List<Message> messages = parser.parse(event("extensionResponse", "cmd", "pp", "params", new SFSObject()));

        assertTrue(messages.get(0) instanceof PlainServerEvent);
    }

    @Test
    public void mailListBecomesTheUsersMessages() throws IOException {
        // One mail record holds the id 31 in field 1, a title in field 2 and a time in field 4.
        // Field 3 is left out.
        ProtobufOutput mail = new ProtobufOutput(LinkedBuffer.allocate());
        mail.writeInt32(1, 31, false);
        mail.writeString(2, "Qua tang", false);
        mail.writeInt64(4, 1700000000000L, false);
        ProtobufOutput list = new ProtobufOutput(LinkedBuffer.allocate());
        // The list wraps each record as field 1, length-delimited; the true argument marks the
        // field as repeated.
        list.writeByteArray(1, mail.toByteArray(), true);
        SFSObject params = new SFSObject();
        params.putByteArray("m", list.toByteArray());

        List<Message> messages = parser.parse(event("extensionResponse", "cmd", "mm", "params", params));

        List<Event> mails = ((UserMessageEvent) messages.get(0)).getMessages();
        assertEquals(1, mails.size());
        assertEquals(Integer.valueOf(31), mails.get(0).getNumber());
        assertEquals("Qua tang", mails.get(0).getTitle());
        assertEquals(Long.valueOf(1700000000000L), mails.get(0).getStartTime());
        // unread until the server says it was seen
        assertNull(mails.get(0).getOpen());
    }

    @Test
    public void seenMailIdComesBackFromItsInt() {
        SFSObject params = new SFSObject();
        // 70000 is above the Short maximum of 32767, so the assertion holds only if the decoder
        // reads "i" as a full int.
        params.putInt("i", 70000);

        List<Message> messages = parser.parse(event("extensionResponse", "cmd", "mn", "params", params));

        assertEquals(70000, ((UserMessageSeenEvent) messages.get(0)).getMessageId());
    }

    @Test
    public void topupHistoryListsEachTopup() throws IOException {
        ProtobufOutput topup = new ProtobufOutput(LinkedBuffer.allocate());
        // Five fields, each checked against a PlayerRanking getter: 1 is the rank, 2 the points, 3
        // the wins, 4 the time and 5 the name. Fields 2 and 4 are int64 and come back as Long.
        topup.writeInt32(1, 2, false);
        topup.writeInt64(2, 1700000000000L, false);
        topup.writeInt32(3, 50000, false);
        topup.writeInt64(4, 20000L, false);
        topup.writeString(5, "Viettel", false);
        ProtobufOutput list = new ProtobufOutput(LinkedBuffer.allocate());
        list.writeByteArray(1, topup.toByteArray(), true);
        SFSObject params = new SFSObject();
        params.putByteArray("m", list.toByteArray());

        List<Message> messages = parser.parse(event("extensionResponse", "cmd", "th", "params", params));

        PlayerRanking record = ((RecordListEvent) messages.get(0)).getRecords().get(0);
        assertEquals(Integer.valueOf(2), record.getRank());
        assertEquals(Long.valueOf(1700000000000L), record.getPoints());
        assertEquals(Integer.valueOf(50000), record.getWins());
        assertEquals(Long.valueOf(20000L), record.getTime());
        assertEquals("Viettel", record.getName());
    }
}
