/*
 * Event wrapping a list of ItemListData given at construction. The reference is stored and
 * returned by getPlayers() with no copy or null check.
 */
package game.client.phom.event;

import game.client.model.ItemListData;

import java.util.List;

public class RevealPhomsEvent extends PhomBaseEvent {
	private static final long serialVersionUID = 1L;
	
	private List<ItemListData> players;

	public RevealPhomsEvent(List<ItemListData> players) {
		super();
		this.players = players;
	}

	public List<ItemListData> getPlayers() {
		return players;
	}
}
