/*
 * Adapts a PacketParser to the CommandHandler interface by passing each command code and payload
 * straight to parseBets and returning its message list.
 */
package game.client.net.handlers;

import game.client.net.protocol.PacketParser;
import game.client.registry.CommandHandler;
import game.client.registry.Message;

import java.util.List;

public class RoomStateHandler implements CommandHandler {

	PacketParser room;
	
	public RoomStateHandler(PacketParser room) {
		this.room = room;
	}

	@Override
	public List<Message> handle(short code, byte[] data) {
		return room.parseBets(code, data);
	}
}
