/*
 * Leaves the lobby for the login screen. It plays the change-screen sound, leaves the table, shows
 * the spinner with 2, changes state and finally unpauses the state machine.
 */
package game.client.mailbox.ui;

import game.client.assets.SoundPlayer;
import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.login.LoginScreen;

class ReturnToLoginRunnable implements Runnable {
	final LobbyScreen screen;

	ReturnToLoginRunnable(LobbyScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		SoundPlayer.getInstance().playChangeScreenSound();
		screen.leaveTable();
		screen.context.get(LoadingSpinner.class).show(2);
		screen.machine.changeState(screen.context.get(LoginScreen.class));
		screen.machine.setPaused(false);
	}
}
