/*
 * Adds a random bonus to the player's count, shows the formatted total on the quick-play button
 * and registers the updated state back in the data store.
 */
package game.client.mailbox.ui;

import game.client.common.MoneyFormatter;
import game.client.session.PlayerState;

class RandomRewardRunnable implements Runnable {
	final LobbyScreen screen;

	RandomRewardRunnable(LobbyScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		// Each of the three checks guards a later dereference: the button, the stored PlayerState
		// and its count.
		if (screen.quickPlayButton != null && screen.dataStore.find(PlayerState.class) != null && screen.dataStore.find(PlayerState.class).getCount() != null) {
			// For example, a bonus of 500 on a stored count of 1000 shows 1500 on the button and
			// stores 1500.
			int bonus = screen.randomInRange(100, 2000, screen.rng);
			int total = (bonus + screen.dataStore.find(PlayerState.class).getCount());
			screen.quickPlayButton.setValue(screen.context.get(MoneyFormatter.class).format(total));
			// The total is written into screen.playerInfo, not into the PlayerState object just
			// read from the store.
			PlayerState data = screen.playerInfo;
			data.setCount(total);
			// The mutated screen.playerInfo is registered again, replacing whatever the store held
			// for PlayerState.
			screen.dataStore.register(PlayerState.class, screen.playerInfo);
		}
	}
}
