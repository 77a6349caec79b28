package game.client.model.handler;

import game.client.net.protocol.PacketParser;
import game.client.registry.Handler2;
import game.client.registry.Message;

import java.util.List;

/**
 * Hands a Lieng payload to the packet parser.
 */
public class RoomEventHandler implements Handler2 {

    PacketParser model;

    public RoomEventHandler(PacketParser model){
        this.model = model;
    }

    @Override
    public List<Message> handle(short code, byte[] data) {
        return model.parseHistories(code, data);
    }

}
