/*
 * Keeps the session list given at construction and returns that same list without copying, so it
 * may be null or be changed by its owner.
 */
package game.client.app.server.events;

import java.util.List;

import game.client.a.services.lobby.GameSession;
import game.client.registry.Message;

/**
 * The players the lobby lists.
 */
public class PlayerListEvent implements Message {

	private final List<GameSession> players;

	public PlayerListEvent(List<GameSession> players) {
		this.players = players;
	}

	public List<GameSession> getPlayers() {
		return players;
	}

}
