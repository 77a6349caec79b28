/*
 * Mutable PhomEvent carrying one player index, which is set through setPlayerIndex and stays 0
 * until then.
 */
package game.client.phom.event.result;

import game.client.phom.event.PhomEvent;

public class PhomRoundEvent extends PhomEvent {
	
	private int playerIndex;
	
	public int getPlayerIndex() {
		return playerIndex;
	}

	public void setPlayerIndex(int playerIndex) {
		this.playerIndex = playerIndex;
	}

}
