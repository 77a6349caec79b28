/*
 * Wraps a list of Item beans; getItems returns null until setItems is called.
 */
package game.client.a.services.lobby;

import java.util.List;

public class ItemList {

	private List<Item> items;

	public List<Item> getItems() {
		return this.items;
	}

	public void setItems(List<Item> items) {
		this.items = items;
	}

}
