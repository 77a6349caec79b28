/*
 * Command handler that passes each server code and its raw bytes straight to
 * PacketParser.parseRooms and returns the messages the parser builds.
 */
package game.client.match.model.listener;

import game.client.net.protocol.PacketParser;
import game.client.registry.CommandHandler;
import game.client.registry.Message;

import java.util.List;

public class GameListener implements CommandHandler {
	PacketParser session;

	public GameListener(PacketParser session) {
		this.session = session;
	}

	@Override
	public List<Message> handle(short code, byte[] data) {
		return session.parseRooms(code, data);
	}
}
