/*
 * Message carrying one ItemListData for the player whose state changed, fixed at construction and
 * returned unchanged.
 */
package game.client.app.server.events;

import game.client.model.ItemListData;
import game.client.registry.Message;

/**
 * A player is no longer ready.
 */
public class UserSeatEvent implements Message {

	private final ItemListData user;

	public UserSeatEvent(ItemListData user) {
		this.user = user;
	}

	public ItemListData getUser() {
		return user;
	}

}
