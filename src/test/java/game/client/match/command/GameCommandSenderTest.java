/*
 * Calls the four Sam moves on GameCommandSender and checks that each one sends a request, in call
 * order, through a recording SmartFox stub. The room for the requests comes from a RoomInfo
 * registered in the ServiceRegistry.
 */
package game.client.match.command;

import static org.junit.Assert.assertEquals;

import game.client.a.services.ServiceRegistry;
import game.client.app.server.events.RoomInfo;
import game.client.cards.Card;
import game.client.cards.codec.CardCodecs;
import game.client.service.ServiceLocatorImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.BaseRequest;
import sfs2x.client.requests.ExtensionRequest;

public class GameCommandSenderTest {

    @Test
    public void samMovesSendTheirCommands() {
        final List<ExtensionRequest> sent = new ArrayList<>();
        ServiceRegistry store = new ServiceRegistry();
        // The last assertion expects room id 21, the first constructor argument.
        store.register(RoomInfo.class, new RoomInfo(21, 3, 1, 5));
        ServiceLocatorImpl services = new ServiceLocatorImpl();
        services.put(ServiceRegistry.class, store);
        services.put(SmartFox.class, new SmartFox() {
            @Override
            public synchronized void send(BaseRequest request) {
                sent.add((ExtensionRequest) request);
            }
        });
        GameCommands commands = new GameCommandSender(services);
        List<Card> straight = Arrays.asList(Card.THREE_OF_SPADES, Card.FOUR_OF_SPADES, Card.FIVE_OF_HEARTS);

        // Four calls give four requests, so indexes 0 to 3 of sent follow the call order.
        commands.throwCards(straight);
        commands.giveUp();
        commands.announceSam();
        commands.cancelAnnounceSam();

        assertEquals("2b", sent.get(0).getCommand());
        // The cards go as one UTF string under c, and decoding it with the string codec must give
        // back the same list in the same order.
        assertEquals(straight, CardCodecs.getStringCodec().decode(sent.get(0).getParams().getUtfString("c")));
        assertEquals("2a", sent.get(1).getCommand());
        assertEquals("2c", sent.get(2).getCommand());
        assertEquals("2d", sent.get(3).getCommand());
        assertEquals(21, sent.get(3).getRoom().getId());
    }
}
