/*
 * Event payload pairing an index with a collection of turn states; the constructor sets the index
 * to -1 rather than zero, and the items stay null until setItems runs.
 */
package game.client.phom.event.round;

import game.client.phom.TurnState;
import game.client.phom.event.PhomBaseEvent;

import java.util.Collection;

public class PhomIndexedEvent extends PhomBaseEvent {
	private int index;
	private Collection<TurnState> items;

	public PhomIndexedEvent() {
		index = -1;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public Collection<TurnState> getItems() {
		return items;
	}

	public void setItems(Collection<TurnState> items) {
		this.items = items;
	}
}
