/*
 * Match message wrapping a list of player entries; the list is stored as given, not copied.
 */
package game.client.match.model;

import game.client.model.ItemListData;

import java.util.List;

public class PlayersMessage extends MatchMessage {
	private List<ItemListData> players;

	public List<ItemListData> getPlayers() {
		return players;
	}

	public PlayersMessage(List<ItemListData> players) {
		this.players = players;
	}
}
