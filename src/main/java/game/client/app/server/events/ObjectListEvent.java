/*
 * The items are plain Objects, so a reader must check each element's type before using it.
 */
package game.client.app.server.events;

import java.util.List;

import game.client.registry.Message;

/**
 * A list of items sent to the table.
 */
public class ObjectListEvent implements Message {

	private final List<Object> items;

	public ObjectListEvent(List<Object> items) {
		this.items = items;
	}

	public List<Object> getItems() {
		return items;
	}

}
