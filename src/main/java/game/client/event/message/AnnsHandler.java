/*
 * Returns whatever parseResult decodes from the payload as the single message; the command code is
 * not used, and the list from Arrays.asList is fixed-size.
 */
package game.client.event.message;

import game.client.registry.Message;
import game.client.registry.CommandHandler;
import game.client.net.protocol.PacketParser;

import java.util.Arrays;
import java.util.List;

public class AnnsHandler implements CommandHandler {
	private final PacketParser parser;
	
	public AnnsHandler(PacketParser parser) {
		this.parser = parser;
	}

	public List<Message> handle(short code, byte[] data) {
		return Arrays.asList((Message)parser.parseResult(data));
	}
}
