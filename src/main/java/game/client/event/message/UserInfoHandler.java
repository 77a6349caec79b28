package game.client.event.message;

import game.client.registry.Message;
import game.client.registry.CommandHandler;
import game.client.net.protocol.PacketParser;

import java.util.Arrays;
import java.util.List;

/**
 * Returns the parsed user info (the server's error reply) as the only message; code is ignored.
 */
public class UserInfoHandler implements CommandHandler {
	private final PacketParser parser;

	public UserInfoHandler(PacketParser parser) {
		this.parser = parser;
	}

	public List<Message> handle(short code, byte[] data) {
		return Arrays.asList((Message) parser.parseTrade(data));
	}
}
