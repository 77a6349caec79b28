/*
 * Chooses the parse by code: LEADERBOARD_GOLD goes to parseTurn and LEADERBOARD_GAMES to parseBet,
 * and the result is returned as the only message.
 */
package game.client.event.message;

import game.client.ServerCommand;
import game.client.registry.Message;
import game.client.registry.CommandHandler;
import game.client.net.protocol.PacketParser;

import java.util.Arrays;
import java.util.List;

/**
 * Board Leaders to be displayed.
 */
public class LeaderboardHandler implements CommandHandler {
	private final PacketParser parser;

	public LeaderboardHandler(PacketParser parser) {
		this.parser = parser;
	}

	public List<Message> handle(short code, byte[] data) {
		// A code matching neither leaves message null, which gives a one-element list holding
		// null.
		Message message = null;
		if (code == ServerCommand.LEADERBOARD_GOLD.getId()) {
			message = parser.parseTurn(data);
		} else if (code == ServerCommand.LEADERBOARD_GAMES.getId()) {
			message = parser.parseBet(data);
		}
		return Arrays.asList(message);
	}
}
