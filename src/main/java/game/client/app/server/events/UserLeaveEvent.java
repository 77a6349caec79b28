/*
 * Message carrying one ItemListData for the departing player, fixed at construction and returned
 * by getUser unchanged.
 */
package game.client.app.server.events;

import game.client.model.ItemListData;
import game.client.registry.Message;

/**
 * A player left the table.
 */
public class UserLeaveEvent implements Message {

	private final ItemListData user;

	public UserLeaveEvent(ItemListData user) {
		this.user = user;
	}

	public ItemListData getUser() {
		return user;
	}

}
