/*
 * Event holding a single index, fixed at construction and read through getIndex.
 */
package game.client.phom.event.turn;

import game.client.phom.event.PhomEvent;

public class PhomTurnEvent extends PhomEvent {
	private int index;
	
	public PhomTurnEvent(int index) {
		this.index = index;
	}
	
	public int getIndex() {
		return index;
	}
}
