/*
 * Wraps the list passed in and returns that same list from getItems, so the holder and its caller
 * share one list, and a null list stays null.
 */
package game.client.app.server.events;

import java.util.List;

import game.client.a.services.lobby.Reservation;
import game.client.registry.Message;

/**
 * The notices the mailbox shows.
 */
public class ItemListHolder implements Message {

	private final List<Reservation> items;

	public ItemListHolder(List<Reservation> items) {
		this.items = items;
	}

	public List<Reservation> getItems() {
		return items;
	}

}
