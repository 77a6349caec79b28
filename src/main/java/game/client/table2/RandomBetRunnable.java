/*
 * Adds a random amount from randomInRange(100, 10000) to the stored player count, shows the
 * formatted total on the avatar button, then writes it into the screen's room info and registers
 * that object as the PlayerState.
 */
package game.client.table2;

import game.client.common.MoneyFormatter;
import game.client.session.PlayerState;

import java.util.Random;

class RandomBetRunnable implements Runnable {
	final MauBinhTableScreen screen;

	RandomBetRunnable(MauBinhTableScreen screen) {
		this.screen = screen;
	}

	public void run() {
		// Proceeds only when there is an avatar button, a stored PlayerState and a non-null count;
		// otherwise nothing changes.
		if (this.screen.avatarButton != null && this.screen.dataStore.find(PlayerState.class) != null
				&& this.screen.dataStore.find(PlayerState.class).getCount() != null) {
			// Add a random amount to the stored count, show it and store it back.
			int count = this.screen.randomInRange(100, 10000, new Random())
					+ this.screen.dataStore.find(PlayerState.class).getCount();
			this.screen.avatarButton.setValue(this.screen.context.get(MoneyFormatter.class).format(count));
			this.screen.roomInfo.setCount(count);
			this.screen.dataStore.register(PlayerState.class, this.screen.roomInfo);
		}

	}
}
