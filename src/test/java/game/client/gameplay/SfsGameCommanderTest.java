/*
 * Checks that SfsGameCommander turns each TLMN move into an ExtensionRequest carrying its command
 * code. A SmartFox subclass replaces send so that it only records the request. The RoomInfo in the
 * store supplies the room the requests target. The services are also installed globally, and
 * tearDown clears them so later tests don't see them.
 */
package game.client.gameplay;

import static org.junit.Assert.assertEquals;

import game.client.GlobalServices;
import game.client.a.services.ServiceRegistry;
import game.client.app.server.events.RoomInfo;
import game.client.cards.Card;
import game.client.cards.codec.CardCodecs;
import game.client.service.ServiceLocatorImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.BaseRequest;
import sfs2x.client.requests.ExtensionRequest;

public class SfsGameCommanderTest {

    @After
    public void tearDown() {
        GlobalServices.setServices(null);
    }

    @Test
    public void tlmnMovesSendTheirCommands() {
        final List<ExtensionRequest> sent = new ArrayList<>();
        ServiceRegistry store = new ServiceRegistry();
        // The first constructor argument, 12, is the id later asserted as the request's room.
        store.register(RoomInfo.class, new RoomInfo(12, 2, 1, 3));
        ServiceLocatorImpl services = new ServiceLocatorImpl();
        services.put(ServiceRegistry.class, store);
        services.put(SmartFox.class, new SmartFox() {
            @Override
            public synchronized void send(BaseRequest request) {
                sent.add((ExtensionRequest) request);
            }
        });
        GlobalServices.setServices(services);
        GameCommander commander = new SfsGameCommander(services);
        List<Card> pair = Arrays.asList(Card.THREE_OF_SPADES, Card.THREE_OF_HEARTS);

        // The calls run in this order so that sent indexes 0 to 3 line up with tc, gu, ry and rd.
        commander.throwCards(pair);
        commander.giveUp(new byte[1]);
        commander.sendReady();
        commander.sendContinue();

        assertEquals("tc", sent.get(0).getCommand());
        // The cards are sent as a UTF string under "c", and decoding it with the same codec must
        // give back the same pair.
        assertEquals(pair, CardCodecs.getStringCodec().decode(sent.get(0).getParams().getUtfString("c")));
        assertEquals(12, sent.get(0).getRoom().getId());
        assertEquals("gu", sent.get(1).getCommand());
        assertEquals("ry", sent.get(2).getCommand());
        assertEquals("rd", sent.get(3).getCommand());
    }
}
