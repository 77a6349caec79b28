package game.client.model.handler;

import game.client.net.protocol.PacketParser;
import game.client.registry.Handler2;

/**
 * Handler holding the packet parser; it declares no methods of its own.
 */
public class RoomEventHandler implements Handler2 {

    PacketParser model;

    public RoomEventHandler(PacketParser model){
        this.model = model;
    }

}
