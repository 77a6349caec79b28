/*
 * Holds a screen and a message from construction. getChi2 is read only when run executes, so the
 * score applied reflects the message at that moment.
 */
package game.client.table2;

import game.client.room.message.GameLayoutMessage;

/**
 * Applies the getChi2 round score at stage 2.
 */
class NotifySecondChiRunnable implements Runnable {
	final MauBinhTableScreen screen;
	final GameLayoutMessage message;

	NotifySecondChiRunnable(MauBinhTableScreen screen, GameLayoutMessage message) {
		this.screen = screen;
		this.message = message;
	}

	public void run() {
		this.screen.applyScoreChanges(this.message.getChi2(), 2);
	}
}
