/*
 * Hides the LoadingSpinner found in the lobby screen's context.
 */
package game.client.mailbox.ui;

import game.client.ui.dialog.LoadingSpinner;

class HideHudRunnable implements Runnable {
	final LobbyScreen screen;

	HideHudRunnable(LobbyScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.context.get(LoadingSpinner.class).hide();
	}
}
