package game.client.room.message.handler;

import game.client.registry.Handler2;
import game.client.net.protocol.PacketParser;

/**
 * Listener registered for room commands; it keeps the packet parser given at creation.
 */
public class TableEventListener implements Handler2 {
    PacketParser roomModel;

    public TableEventListener(PacketParser roomModel) {
        this.roomModel = roomModel;
    }

}
