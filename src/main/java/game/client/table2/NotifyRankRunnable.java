/*
 * When run, passes the layout message's getSapHo data to the screen's applyScoreChanges with the
 * argument 4.
 */
package game.client.table2;

import game.client.room.message.GameLayoutMessage;

class NotifyRankRunnable implements Runnable {
	final MauBinhTableScreen screen;
	final GameLayoutMessage message;

	NotifyRankRunnable(MauBinhTableScreen screen, GameLayoutMessage message) {
		this.screen = screen;
		this.message = message;
	}

	public void run() {
		this.screen.applyScoreChanges(this.message.getSapHo(), 4);
	}
}
