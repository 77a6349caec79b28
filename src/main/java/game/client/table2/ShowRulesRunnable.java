/*
 * Hides the loading spinner and moves the state machine to the login screen without setting its
 * login type, unlike ReconnectRunnable.
 */
package game.client.table2;

import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.login.LoginScreen;

class ShowRulesRunnable implements Runnable {
	final MauBinhTableScreen screen;

	ShowRulesRunnable(MauBinhTableScreen screen) {
		this.screen = screen;
	}

	public void run() {
		this.screen.context.get(LoadingSpinner.class).hide();
		this.screen.machine.changeState(this.screen.context.get(LoginScreen.class));
	}
}
