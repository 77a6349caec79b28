/*
 * Event carrying one player index fixed at construction. Through PhomEvent it is also a
 * PhomEventMarker.
 */
package game.client.phom.event.action;

import game.client.phom.event.PhomEvent;

public class PlayerTurnEvent extends PhomEvent {

	private final int playerIndex;

	public PlayerTurnEvent(int playerIndex, boolean revealed) {
		super();
		this.playerIndex = playerIndex;
	}

	public int getPlayerIndex() {
		return playerIndex;
	}

}
