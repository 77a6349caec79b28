/*
 * Holds the player data given to its constructor and returns that same object from getUser, with
 * no copy or check.
 */
package game.client.app.server.events;

import game.client.model.ItemListData;
import game.client.registry.Message;

/**
 * A player continues to the next round.
 */
public class GameUserContinueEvent implements Message {

	private final ItemListData user;

	public GameUserContinueEvent(ItemListData user) {
		this.user = user;
	}

	public ItemListData getUser() {
		return user;
	}

}
