/*
 * Sends every Phom move through PhomCommandSender over a recording SmartFox stub and checks each
 * command and its cards. Cards travel as a string under the "c" parameter, so the test reads them
 * back with the same string codec the sender uses. The room comes from the RoomInfo registered in
 * the ServiceRegistry, and the last request shows that its id reaches the request.
 */
package game.client.phom.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

public class PhomCommandSenderTest {

    @Test
    public void phomMovesSendTheirCommandsWithTheirCards() {
        final List<ExtensionRequest> sent = new ArrayList<>();
        ServiceRegistry store = new ServiceRegistry();
        // The first constructor argument is what the last assertion reads back as the request's
        // room id.
        store.register(RoomInfo.class, new RoomInfo(40, 1, 1, 2));
        ServiceLocatorImpl services = new ServiceLocatorImpl();
        services.put(ServiceRegistry.class, store);
        services.put(SmartFox.class, new SmartFox() {
            @Override
            public synchronized void send(BaseRequest request) {
                sent.add((ExtensionRequest) request);
            }
        });
        PhomCommands commands = new PhomCommandSender(services);
        // The same one-byte array goes with every call; the test never checks what the sender does
        // with it.
        byte[] tick = new byte[1];
        List<Card> meld = Arrays.asList(Card.FIVE_OF_SPADES, Card.FIVE_OF_HEARTS, Card.FIVE_OF_CLUBS);

        commands.pickCard(tick);
        commands.throwCard(Card.KING_OF_CLUBS, tick);
        commands.takeCard(Card.FIVE_OF_CLUBS, tick);
        commands.revealPhom(meld, tick);
        commands.sendCards(Arrays.asList(Card.FIVE_OF_DIAMONDS), tick);
        // Sending a null card list still produces a request; the assertion below only checks that
        // it has no "c" value.
        commands.sendCards(null, tick);

        assertEquals("1a", sent.get(0).getCommand());
        assertEquals("1b", sent.get(1).getCommand());
        assertEquals(Arrays.asList(Card.KING_OF_CLUBS), decode(sent.get(1)));
        assertEquals("1c", sent.get(2).getCommand());
        assertEquals(Arrays.asList(Card.FIVE_OF_CLUBS), decode(sent.get(2)));
        assertEquals("1d", sent.get(3).getCommand());
        // The whole meld comes back in the order it was given, so the sender keeps list order
        // through encoding.
        assertEquals(meld, decode(sent.get(3)));
        assertEquals("1e", sent.get(4).getCommand());
        assertEquals(Arrays.asList(Card.FIVE_OF_DIAMONDS), decode(sent.get(4)));
        // skipping the send carries no cards
        assertNull(sent.get(5).getParams().getUtfString("c"));
        assertEquals(40, sent.get(5).getRoom().getId());
    }

    /**
     * Decodes the "c" string of a request back into cards, the inverse of what the sender wrote.
     */
    private static List<Card> decode(ExtensionRequest request) {
        return CardCodecs.getStringCodec().decode(request.getParams().getUtfString("c"));
    }
}
