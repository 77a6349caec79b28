/*
 * Message carrying one ItemListData for the player concerned, fixed at construction and returned
 * by getUser as the same reference.
 */
package game.client.app.server.events;

import game.client.model.ItemListData;
import game.client.registry.Message;

/**
 * A player is ready.
 */
public class UserKickEvent implements Message {

	private final ItemListData user;

	public UserKickEvent(ItemListData user) {
		this.user = user;
	}

	public ItemListData getUser() {
		return user;
	}

}
