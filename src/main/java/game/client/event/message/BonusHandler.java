/*
 * Returns whatever parseProfile decodes from the payload as the single message; the command code
 * is ignored, and the returned list is fixed-size.
 */
package game.client.event.message;

import game.client.registry.Message;
import game.client.registry.CommandHandler;
import game.client.net.protocol.PacketParser;

import java.util.Arrays;
import java.util.List;

public class BonusHandler implements CommandHandler {
	private final PacketParser parser;

	public BonusHandler(PacketParser parser) {
		this.parser = parser;
	}

	public List<Message> handle(short code, byte[] data) {
		return Arrays.asList((Message) parser.parseProfile(data));
	}
}
