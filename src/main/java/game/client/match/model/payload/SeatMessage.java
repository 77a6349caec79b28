/*
 * Mutable match message holding a seat number, which stays 0 until setSeat is called.
 */
package game.client.match.model.payload;

import game.client.match.model.MatchMessage;

public class SeatMessage extends MatchMessage {
	private int seat;

	public int getSeat() {
		return seat;
	}

	public void setSeat(int seat) {
		this.seat = seat;
	}
}
