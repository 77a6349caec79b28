/*
 * Picks the parse by command code: 1040 goes to parseLobby, 1041 to parseLobbyUpdate, and the
 * LR_HISTORIES code to parseRules.
 */
package game.client.event.message;

import game.client.ServerCommand;
import game.client.registry.Message;
import game.client.registry.CommandHandler;
import game.client.net.protocol.PacketParser;

import java.util.Arrays;
import java.util.List;

public class LeaderRecordHandler implements CommandHandler {
	private final PacketParser parser;
	
	public LeaderRecordHandler(PacketParser parser) {
		this.parser = parser;
	}

	public List<Message> handle(short code, byte[] data) {
		// Any other code leaves message null, so the returned list holds one null element rather
		// than being empty.
		Message message = null;
		// 1040 and 1041 are raw command codes
		if (code == 1040) {
			message = parser.parseLobby(data);
		}else if (code == 1041) {
			message = parser.parseLobbyUpdate(data);
		} else if (code == ServerCommand.LR_HISTORIES.getId()) {
			message = parser.parseRules(data);
		}
		return Arrays.asList(message);
	}
}
