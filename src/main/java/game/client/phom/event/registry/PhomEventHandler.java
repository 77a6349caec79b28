/*
 * Command handler that passes each incoming command code and raw payload to a PacketParser and
 * returns the list of messages the parser produces.
 */
package game.client.phom.event.registry;

import game.client.registry.CommandHandler;
import game.client.registry.Message;
import game.client.net.protocol.PacketParser;

import java.util.List;

/**
 * Hands every Phom command to the parser.
 */
public class PhomEventHandler implements CommandHandler {
	private final PacketParser gameModel;

	public PhomEventHandler(PacketParser gameModel) {
		this.gameModel = gameModel;
	}

	@Override
	public List<Message> handle(short code, byte[] data) {
		// Does no filtering by code, so a single instance can serve every command it is registered
		// for.
		return gameModel.parseUsers(code, data);
	}
}
