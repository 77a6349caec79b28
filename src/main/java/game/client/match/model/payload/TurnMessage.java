/*
 * Mutable match message holding a turn number, which stays 0 until setTurn is called.
 */
package game.client.match.model.payload;

import game.client.match.model.MatchMessage;

public class TurnMessage extends MatchMessage {
	private int turn;

	public int getTurn() {
		return turn;
	}

	public void setTurn(int turn) {
		this.turn = turn;
	}
}
