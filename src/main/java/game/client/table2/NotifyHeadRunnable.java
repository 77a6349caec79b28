/*
 * Reads one CardGroup from the layout message's getSapLang and passes it to the screen's
 * applyPlayerScore with the arguments false and 2.
 */
package game.client.table2;

import game.client.room.message.GameLayoutMessage;
import game.client.room.state2.CardGroup;

class NotifyHeadRunnable implements Runnable {
	final MauBinhTableScreen screen;
	final GameLayoutMessage message;

	NotifyHeadRunnable(MauBinhTableScreen screen, GameLayoutMessage message) {
		this.screen = screen;
		this.message = message;
	}

	public void run() {
		CardGroup result = this.message.getSapLang();
		this.screen.applyPlayerScore(result, false, 2);
	}
}
