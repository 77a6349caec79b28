/*
 * Holds a screen and a message from construction. getChi3 is read only when run executes, so
 * changes made to the message before then are seen.
 */
package game.client.table2;

import game.client.room.message.GameLayoutMessage;

/**
 * Applies the getChi3 round score at stage 3.
 */
class NotifyThirdChiRunnable implements Runnable {
	final MauBinhTableScreen screen;
	final GameLayoutMessage message;

	NotifyThirdChiRunnable(MauBinhTableScreen screen, GameLayoutMessage message) {
		this.screen = screen;
		this.message = message;
	}

	public void run() {
		this.screen.applyScoreChanges(this.message.getChi3(), 3);
	}
}
