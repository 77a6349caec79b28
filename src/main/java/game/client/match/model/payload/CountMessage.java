/*
 * Match message carrying one count; the -1 initial value is always overwritten by the constructor
 * argument.
 */
package game.client.match.model.payload;

import game.client.match.model.MatchMessage;

public class CountMessage extends MatchMessage {
	private int count = -1;

	public CountMessage(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}
}
