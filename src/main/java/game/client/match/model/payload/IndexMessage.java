/*
 * Match message carrying a single index, which is set by the constructor.
 */
package game.client.match.model.payload;

import game.client.match.model.MatchMessage;

public class IndexMessage extends MatchMessage {
	private int index = -1;

	public IndexMessage(int index, byte[] bytes) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
