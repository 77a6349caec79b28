/*
 * Returns whatever parseAccount decodes from the payload as the single message; the command code
 * is ignored, and the list is fixed-size.
 */
package game.client.event.message;

import game.client.registry.Message;
import game.client.registry.CommandHandler;
import game.client.net.protocol.PacketParser;

import java.util.Arrays;
import java.util.List;

public class JarExplodedHandler implements CommandHandler {
	private final PacketParser parser;

	public JarExplodedHandler(PacketParser parser) {
		this.parser = parser;
	}

	public List<Message> handle(short code, byte[] data) {
		return Arrays.asList((Message) parser.parseAccount(data));
	}
}
