/*
 * Match message carrying a single score; the -1 initial value is always overwritten by the
 * constructor argument.
 */
package game.client.match.model.payload;

import game.client.match.model.MatchMessage;

public class ScoreMessage extends MatchMessage {
	private int score = -1;

	public ScoreMessage(int score, byte[] bytes) {
		this.score = score;
	}

	public int getScore() {
		return score;
	}
}
