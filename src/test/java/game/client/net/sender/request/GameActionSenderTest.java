/*
 * Records the requests GameActionSender sends through a stubbed SmartFox and checks command names,
 * parameter keys and types, the target room, and what the sender stores in the shared
 * ServiceRegistry. Room-scoped requests take their room from a RoomInfo in the registry, so that
 * RoomInfo must be registered before the send.
 */
package game.client.net.sender.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import game.client.a.services.ServiceRegistry;
import game.client.a.services.table.TableHandle;
import game.client.app.server.events.RoomInfo;
import game.client.core.cashout.data.RoomSelection;
import game.client.lobby.GameType;
import game.client.service.ServiceLocatorImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.BaseRequest;
import sfs2x.client.requests.ExtensionRequest;

public class GameActionSenderTest {

    private final List<ExtensionRequest> sent = new ArrayList<>();

    /**
     * Kept as a field so a test can register into it and also read back what the sender stored.
     */
    private final ServiceRegistry store = new ServiceRegistry();

    private GameActionSender actions;

    @Before
    public void setUp() {
        ServiceLocatorImpl services = new ServiceLocatorImpl();
        services.put(ServiceRegistry.class, store);
        services.put(SmartFox.class, new SmartFox() {
            @Override
            public synchronized void send(BaseRequest request) {
                sent.add((ExtensionRequest) request);
            }
        });
        actions = new GameActionSender(services);
    }

    @Test
    public void selectGameSendsGameIdAndKeepsTheGame() {
        actions.selectGame(GameType.LIENG);

        ExtensionRequest request = sent.get(0);
        assertEquals("sg", request.getCommand());
        // The game type goes as a byte under g, with LIENG expected as 8.
        assertEquals(Byte.valueOf((byte) 8), request.getParams().getByte("g"));
        // Selecting a game is sent without a room.
        assertNull(request.getRoom());
        // selectGame also stores the chosen game in the registry's TableHandle.
        assertEquals(GameType.LIENG, store.find(TableHandle.class).getTable());
    }

    @Test
    public void roomRequestsCarryTheirIds() {
        RoomSelection selection = new RoomSelection();
        selection.setRoomId(12);
        selection.setTableId(3);
        actions.joinRoom(selection);
        // Registered after joinRoom and before the public message, so only the message is expected
        // to carry room 12.
        store.register(RoomInfo.class, new RoomInfo(12, 8, 3, 1));
        actions.sendPublicMessage("hi");

        assertEquals("jr", sent.get(0).getCommand());
        assertEquals(Integer.valueOf(12), sent.get(0).getParams().getInt("r"));
        // The table id is set as an int but sent as a byte, so it must fit in a byte.
        assertEquals(Byte.valueOf((byte) 3), sent.get(0).getParams().getByte("t"));
        assertEquals("pm", sent.get(1).getCommand());
        assertEquals("hi", sent.get(1).getParams().getUtfString("m"));
        assertEquals(12, sent.get(1).getRoom().getId());
    }
}
