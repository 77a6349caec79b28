/*
 * Table-bet message carrying the player list; the players setter stores the caller's list
 * reference as is.
 */
package game.client.event3;

import game.client.model.ItemListData;

import java.util.List;

public class RestartedEvent extends TableBetEvent {

	private List<ItemListData> players;
	private Integer remaining;

	public Integer getMasterId() {
		return remaining;
	}

	public List<ItemListData> getPlayers() {
		return players;
	}

	public void setPlayers(List<ItemListData> players) {
		this.players = players;
	}

	@Override
	public String toString() {
		return "OERestartedEvent";
	}
}
