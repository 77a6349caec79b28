/*
 * Holds a screen and a message from construction. getChi1 is read only when run executes, so
 * changes made to the message before then are seen.
 */
package game.client.table2;

import game.client.room.message.GameLayoutMessage;

/**
 * Applies the getChi1 round score at stage 1.
 */
class NotifyFirstChiRunnable implements Runnable {
	final MauBinhTableScreen screen;
	final GameLayoutMessage message;

	NotifyFirstChiRunnable(MauBinhTableScreen screen, GameLayoutMessage message) {
		this.screen = screen;
		this.message = message;
	}

	public void run() {
		this.screen.applyScoreChanges(this.message.getChi1(), 1);
	}
}
