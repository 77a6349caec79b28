package game.client.decoder;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.a.services.ServiceRegistry;
import game.client.a.services.table.TableHandle;
import game.client.a.services.table.TableState;
import game.client.a.services.table.TableStateRegistry;
import game.client.registry.Message;
import game.client.service.ServiceLocatorImpl;
import game.client.lobby.GameType;
import game.client.session.decode.ResultWrapper;
import game.client.status.CodeEvent;
import game.client.status.FlagEvent;
import game.client.status.StatusHolder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import sfs2x.client.core.BaseEvent;

public class ServerEventParserTest {

    private final ServiceRegistry store = new ServiceRegistry();

    private ServerEventParser parser;

    @Before
    public void setUp() {
        ServiceLocatorImpl services = new ServiceLocatorImpl();
        services.put(ServiceRegistry.class, store);
        parser = new ServerEventParser(Arrays.<ExtensionDecoder>asList(
                new CommonEventDecoder(services), new TlmnGameDecoder(services)));
    }

    private static BaseEvent event(String type, Object... keysAndValues) {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            args.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return new BaseEvent(type, args);
    }

    @Test
    public void emptyTableListClearsTheGamesTables() {
        TableStateRegistry tables = new TableStateRegistry();
        tables.putTableState(GameType.SAM, new TableState());
        store.register(TableStateRegistry.class, tables);
        store.register(TableHandle.class, new TableHandle(GameType.SAM));
        SFSObject params = new SFSObject();
        params.putByteArray("c", new byte[] {0});

        List<Message> messages = parser.parse(event("extensionResponse", "cmd", "rs", "params", params));

        assertTrue(messages.get(0) instanceof ResultWrapper);
        assertNull(store.find(TableStateRegistry.class).getTableState(GameType.SAM));
    }

    @Test
    public void unknownCommandYieldsNull() {
        assertNull(parser.parse(event("extensionResponse", "cmd", "??", "params", new SFSObject())));
    }

    @Test
    public void systemEventsBecomeStatusMessages() {
        assertTrue(parser.parse(event("loginError", "errorCode", (short) 2)).get(0) instanceof CodeEvent);
        assertTrue(((FlagEvent) parser.parse(event("connection", "success", true)).get(0)).getFlag());
        assertTrue(parser.parse(event("connectionLost", "reason", "kick")).get(0) instanceof StatusHolder);
        // a loginError whose code is not a Short is dropped
        assertNull(parser.parse(event("loginError", "errorCode", 2)));
    }
}
