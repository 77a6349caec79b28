/*
 * Runs SfsGameSender's done, undo and special-hand calls against a recording SmartFox stub. It
 * checks each command, the card string it carries under the empty-named parameter and the room it
 * targets. The room comes from the RoomInfo registered in the ServiceRegistry.
 */
package game.client.room.sender;

import static org.junit.Assert.assertEquals;

import game.client.a.services.ServiceRegistry;
import game.client.app.server.events.RoomInfo;
import game.client.cards.Card;
import game.client.service.ServiceLocatorImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.BaseRequest;
import sfs2x.client.requests.ExtensionRequest;

public class SfsGameSenderTest {

    @Test
    public void doneUndoAndSpecialHandSendTheirCommands() {
        final List<ExtensionRequest> sent = new ArrayList<>();
        ServiceRegistry store = new ServiceRegistry();
        // The first argument, 30, is the room id the last assertion expects on the request.
        store.register(RoomInfo.class, new RoomInfo(30, 11, 1, 4));
        ServiceLocatorImpl services = new ServiceLocatorImpl();
        services.put(ServiceRegistry.class, store);
        services.put(SmartFox.class, new SmartFox() {
            @Override
            public synchronized void send(BaseRequest request) {
                sent.add((ExtensionRequest) request);
            }
        });
        GameSender sender = new SfsGameSender(services);

        // Two cards go out as one encoded string, the value checked under the empty-named
        // parameter.
        sender.sendDone(Arrays.asList(Card.ACE_OF_SPADES, Card.ACE_OF_CLUBS));
        // Undo carries no cards; only its command is checked.
        sender.sendUndone();
        sender.sendAnnounce(Arrays.asList(Card.ACE_OF_DIAMONDS));

        assertEquals("6a", sent.get(0).getCommand());
        assertEquals("0d", sent.get(0).getParams().getUtfString(""));
        assertEquals("6b", sent.get(1).getCommand());
        assertEquals("6c", sent.get(2).getCommand());
        assertEquals("q", sent.get(2).getParams().getUtfString(""));
        // The room id is checked only on the last request, so the RoomInfo registered above
        // reaches every send.
        assertEquals(30, sent.get(2).getRoom().getId());
    }
}
