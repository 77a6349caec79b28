/*
 * Lets any registered command code share one PacketParser through the CommandHandler interface.
 */
package game.client.model.handler;

import game.client.net.protocol.PacketParser;
import game.client.registry.CommandHandler;
import game.client.registry.Message;

import java.util.List;

/**
 * Hands a Lieng payload to the packet parser.
 */
public class RoomEventHandler implements CommandHandler {

    PacketParser model;

    public RoomEventHandler(PacketParser model){
        this.model = model;
    }

    @Override
    public List<Message> handle(short code, byte[] data) {
        // Passes the command code and raw bytes straight through and returns the parser's list as
        // is.
        return model.parseHistories(code, data);
    }

}
