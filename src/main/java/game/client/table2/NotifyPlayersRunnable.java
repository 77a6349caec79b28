/*
 * Walks every CardGroup in the layout message's getChiAt collection in iteration order and applies
 * each one through the screen's applyPlayerScore with the arguments true and 3.
 */
package game.client.table2;

import game.client.room.message.GameLayoutMessage;
import game.client.room.state2.CardGroup;

import java.util.Iterator;

class NotifyPlayersRunnable implements Runnable {
	final MauBinhTableScreen screen;
	final GameLayoutMessage message;

	NotifyPlayersRunnable(MauBinhTableScreen screen, GameLayoutMessage message) {
		this.screen = screen;
		this.message = message;
	}

	public void run() {
		Iterator iterator = this.message.getChiAt().iterator();

		while (iterator.hasNext()) {
			// The iterator is raw, so each element is cast, and a non-CardGroup element would
			// throw ClassCastException.
			CardGroup result = (CardGroup) iterator.next();
			this.screen.applyPlayerScore(result, true, 3);
		}

	}
}
