/*
 * Holds the player data passed to its constructor and returns the same object from getUser,
 * unchanged.
 */
package game.client.app.server.events;

import game.client.model.ItemListData;
import game.client.registry.Message;

/**
 * A player entered the table.
 */
public class NewUserEnterEvent implements Message {

	private final ItemListData user;

	public NewUserEnterEvent(ItemListData user) {
		this.user = user;
	}

	public ItemListData getUser() {
		return user;
	}

}
