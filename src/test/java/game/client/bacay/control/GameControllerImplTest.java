/*
 * Checks that every Ba Cay move on GameControllerImpl becomes one extension request addressed to
 * the seated room. setUp registers a RoomInfo whose first value, 21, is the room id the requests
 * must carry. It also swaps the SmartFox client for one whose send only records requests, so
 * nothing goes out over a network.
 */
package game.client.bacay.control;

import static org.junit.Assert.assertEquals;

import game.client.a.services.ServiceRegistry;
import game.client.app.server.events.RoomInfo;
import game.client.cards.Card;
import game.client.service.ServiceLocatorImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.BaseRequest;
import sfs2x.client.requests.ExtensionRequest;

public class GameControllerImplTest {

    private final List<ExtensionRequest> sent = new ArrayList<>();

    private GameController controller;

    @Before
    public void setUp() {
        ServiceRegistry store = new ServiceRegistry();
        store.register(RoomInfo.class, new RoomInfo(21, 3, 1, 2));
        ServiceLocatorImpl services = new ServiceLocatorImpl();
        services.put(ServiceRegistry.class, store);
        // The cast fails with ClassCastException if the controller ever sends a request that is
        // not an ExtensionRequest, so any other request type makes the test fail.
        services.put(SmartFox.class, new SmartFox() {
            @Override
            public synchronized void send(BaseRequest request) {
                sent.add((ExtensionRequest) request);
            }
        });
        controller = new GameControllerImpl(services);
    }

    @Test
    public void eachMoveSendsItsCommandToTheRoom() {
        controller.sendBet(500);
        controller.setModel(Card.ACE_OF_CLUBS);
        controller.cancel();
        controller.close();
        controller.reload();
        controller.pass();
        controller.skip();
        controller.ready();

        // Expected commands in the order of the eight calls above; each call must send exactly one
        // request, or every later index shifts.
        String[] commands = {"3b", "3c", "3a", "3m", "st", "ry", "uy", "rd"};
        for (int i = 0; i < commands.length; i++) {
            assertEquals(commands[i], sent.get(i).getCommand());
            assertEquals(21, sent.get(i).getRoom().getId());
        }
        assertEquals(Integer.valueOf(500), sent.get(0).getParams().getInt("b"));
        // The card is sent as a one-character text under key c.
        assertEquals("d", sent.get(1).getParams().getUtfString("c"));
    }
}
