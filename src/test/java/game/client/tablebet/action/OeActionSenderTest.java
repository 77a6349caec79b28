/*
 * Checks that each OeActionSender call becomes one ExtensionRequest carrying the expected command
 * and addressed to the room held in the registry. setUp gives every test a fresh registry with
 * room 40 and a SmartFox whose send records requests instead of transmitting them, so each test
 * reads `sent` from index 0.
 */
package game.client.tablebet.action;

import static org.junit.Assert.assertEquals;

import game.client.a.services.ServiceRegistry;
import game.client.app.server.events.RoomInfo;
import game.client.service.ServiceLocatorImpl;
import game.client.tablebet.oe.model.OeBet;
import game.client.tablebet.oe.model.OeChip;
import game.client.tablebet.oe.model.OeDecoder;
import game.client.tablebet.oe.model.OeKind;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.BaseRequest;
import sfs2x.client.requests.ExtensionRequest;

public class OeActionSenderTest {

    private final List<ExtensionRequest> sent = new ArrayList<>();

    private OeActionSender actions;

    @Before
    public void setUp() {
        ServiceRegistry store = new ServiceRegistry();
        store.register(RoomInfo.class, new RoomInfo(40, 9, 2, 1));
        ServiceLocatorImpl services = new ServiceLocatorImpl();
        services.put(ServiceRegistry.class, store);
        services.put(SmartFox.class, new SmartFox() {
            @Override
            public synchronized void send(BaseRequest request) {
                sent.add((ExtensionRequest) request);
            }
        });
        actions = new OeActionSender(services);
    }

    @Test
    public void betSendsChipAndKindPackedInOneByte() {
        // X20 with THREE_RED must go out as a single byte under the "5a" command, addressed to
        // room 40.
        actions.placeBet(OeChip.X20, OeKind.THREE_RED);

        ExtensionRequest request = sent.get(0);
        assertEquals("5a", request.getCommand());
        assertEquals(40, request.getRoom().getId());
        byte packed = request.getParams().getByte("");
        // chip code 4 in the upper bits, kind code 6 in the low three
        assertEquals((byte) (4 << 3 | 6), packed);
        // Decoding the sent byte, 4 << 3 | 6 = 38, must give back the same chip and kind.
        OeBet bet = OeDecoder.decodeBet(packed);
        assertEquals(OeChip.X20, bet.getChip());
        assertEquals(OeKind.THREE_RED, bet.getKind());
    }

    @Test
    public void bankerAndResetActionsSendTheirCommandsToTheRoom() {
        actions.resetBet();
        actions.requestMaster();
        actions.cancelMaster();
        actions.allIn();
        actions.sellEven();
        actions.sellOdd();

        // One request per call, in call order: resetBet "5b", requestMaster "5h", cancelMaster
        // "5n", allIn "5g", sellEven "5f", sellOdd "5e", each addressed to room 40.
        String[] expected = {"5b", "5h", "5n", "5g", "5f", "5e"};
        assertEquals(expected.length, sent.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], sent.get(i).getCommand());
            assertEquals(40, sent.get(i).getRoom().getId());
        }
    }
}
