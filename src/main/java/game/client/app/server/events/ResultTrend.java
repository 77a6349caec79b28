/*
 * getScores returns the stored array itself, so writing to it changes this event's trend for every
 * reader.
 */
package game.client.app.server.events;

import game.client.event3.TableBetEvent;

/**
 * The Tai Xiu trend: the dice totals of the last rounds, oldest first.
 */
public class ResultTrend extends TableBetEvent {

	private final int[] scores;

	public ResultTrend(int[] scores) {
		this.scores = scores;
	}

	public int[] getScores() {
		return scores;
	}

}
