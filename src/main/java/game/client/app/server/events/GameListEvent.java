/*
 * Holds the list given to its constructor and returns that same list, so changes made through
 * getGames show in the event.
 */
package game.client.app.server.events;

import java.util.List;

import game.client.a.services.lobby.ResultSet;
import game.client.registry.Message;

/**
 * The games the lobby lists.
 */
public class GameListEvent implements Message {

	private final List<ResultSet> games;

	public GameListEvent(List<ResultSet> games) {
		this.games = games;
	}

	public List<ResultSet> getGames() {
		return games;
	}

}
