/*
 * Command handler that passes each registered command's code and payload to
 * PacketParser.parsePlayers and returns that list of messages unchanged.
 */
package game.client.room.message.handler;

import game.client.registry.CommandHandler;
import game.client.net.protocol.PacketParser;
import game.client.registry.Message;

import java.util.List;

public class TableEventListener implements CommandHandler {
    PacketParser roomModel;

    public TableEventListener(PacketParser roomModel) {
        this.roomModel = roomModel;
    }

    @Override
    public List<Message> handle(short code, byte[] data) {
        return roomModel.parsePlayers(code, data);
    }

}
