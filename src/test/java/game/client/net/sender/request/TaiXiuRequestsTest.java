/*
 * Checks the requests GameActionSender builds for the Tai Xiu table. The SmartFox client is
 * replaced by one that records each request instead of sending it. Each test then reads the
 * recorded commands in the order they were sent.
 */
package game.client.net.sender.request;

import static org.junit.Assert.assertEquals;

import game.client.a.services.ServiceRegistry;
import game.client.service.ServiceLocatorImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.BaseRequest;
import sfs2x.client.requests.ExtensionRequest;

public class TaiXiuRequestsTest {

    /**
     * Filled by the stubbed send in call order; JUnit makes a new test instance per method, so
     * each test starts with an empty list.
     */
    private final List<ExtensionRequest> sent = new ArrayList<>();

    private GameActions actions;

    @Before
    public void setUp() {
        ServiceLocatorImpl services = new ServiceLocatorImpl();
        services.put(ServiceRegistry.class, new ServiceRegistry());
        services.put(SmartFox.class, new SmartFox() {
            @Override
            public synchronized void send(BaseRequest request) {
                // The cast makes any request that is not an ExtensionRequest fail the test with a
                // ClassCastException.
                sent.add((ExtensionRequest) request);
            }
        });
        actions = new GameActionSender(services);
    }

    @Test
    public void joinLeavesFirstThenJoins() {
        // A join must go out as two requests, the leave before the join, and nothing else.
        actions.joinTable();

        assertEquals("l", sent.get(0).getCommand());
        assertEquals("j", sent.get(1).getCommand());
        assertEquals(2, sent.size());
    }

    @Test
    public void xiuBetPacksTheRoundAboveTheAmount() {
        actions.betXiu(8, 120000);

        assertEquals("x", sent.get(0).getCommand());
        // The round sits in the upper 32 bits and the amount in the lower 32: 8L << 32 is
        // 34359738368, and OR-ing in 120000 gives 34359858368, read back from the empty-named long
        // parameter.
        assertEquals(Long.valueOf(8L << 32 | 120000L), sent.get(0).getParams().getLong(""));
    }
}
