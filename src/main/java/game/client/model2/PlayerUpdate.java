/*
 * Same shape as the removal message: one player-entry list, kept by reference and null until set.
 */
package game.client.model2;

import game.client.model.ItemListData;

import java.util.List;

public class PlayerUpdate extends BaseMessage {
	private List<ItemListData> players;

	public List<ItemListData> getPlayers() {
		return players;
	}

	public void setPlayers(List<ItemListData> players) {
		this.players = players;
	}
}
