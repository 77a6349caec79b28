/*
 * Calls onRetry on every ResultPopup stored in the screen's name-keyed seat map, then plays a win
 * or lose finish sound chosen by the sign of the round total.
 */
package game.client.table2;

import game.client.assets.SoundManager;
import game.client.assets.SoundPlayer;
import game.client.board.drag.ResultPopup;

import java.util.Iterator;

class UpdateTablesRunnable implements Runnable {
	final MauBinhTableScreen screen;

	UpdateTablesRunnable(MauBinhTableScreen screen) {
		this.screen = screen;
	}

	public void run() {
		Iterator iterator = this.screen.seatsByName.values().iterator();

		while (iterator.hasNext()) {
			// The values come from a raw iterator and are cast, so every entry in the map must be
			// a ResultPopup.
			ResultPopup popup = (ResultPopup) iterator.next();
			popup.onRetry();
		}

		// Win or lose sound depending on the round total; nothing when even.
		if (this.screen.roundTotal > 0) {
			SoundPlayer.getInstance().playSound(SoundManager.getInstance().thangFinishSound);
		} else if (this.screen.roundTotal < 0) {
			SoundPlayer.getInstance().playSound(SoundManager.getInstance().thuaFinishSound);
		}

	}
}
