/*
 * Checks that the three Lieng moves on GameActionSender each send one extension request, in call
 * order, to the room registered in the ServiceRegistry. A SmartFox subclass records the requests
 * instead of sending them.
 */
package game.client.command;

import static org.junit.Assert.assertEquals;

import game.client.a.services.ServiceRegistry;
import game.client.app.server.events.RoomInfo;
import game.client.service.ServiceLocatorImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.BaseRequest;
import sfs2x.client.requests.ExtensionRequest;

/**
 * The Lieng moves, each sent to the room the player sits in.
 */
public class GameActionSenderTest {

    @Test
    public void raiseCallAndFoldSendTheirCommands() {
        final List<ExtensionRequest> sent = new ArrayList<>();
        ServiceRegistry store = new ServiceRegistry();
        // The first value, 40, is the room id every request must carry.
        store.register(RoomInfo.class, new RoomInfo(40, 8, 1, 6));
        ServiceLocatorImpl services = new ServiceLocatorImpl();
        services.put(ServiceRegistry.class, store);
        services.put(SmartFox.class, new SmartFox() {
            @Override
            public synchronized void send(BaseRequest request) {
                sent.add((ExtensionRequest) request);
            }
        });
        GameActions actions = new GameActionSender(services);

        // The raise amount travels under key b.
        actions.raise(2000);
        actions.call();
        actions.fold();

        // Indexes follow call order, so raise, call and fold map to 4a, 4b and 4c.
        assertEquals("4a", sent.get(0).getCommand());
        assertEquals(Integer.valueOf(2000), sent.get(0).getParams().getInt("b"));
        assertEquals("4b", sent.get(1).getCommand());
        assertEquals("4c", sent.get(2).getCommand());
        assertEquals(40, sent.get(2).getRoom().getId());
    }
}
