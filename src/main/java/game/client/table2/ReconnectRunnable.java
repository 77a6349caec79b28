/*
 * Sets the login screen's login type to RECONNECT, then switches the screen state machine to that
 * screen, so the type is already set when the change happens.
 */
package game.client.table2;

import game.client.login.AuthMethod;
import game.client.ui.login.LoginScreen;

class ReconnectRunnable implements Runnable {
	final MauBinhTableScreen screen;

	ReconnectRunnable(MauBinhTableScreen screen) {
		this.screen = screen;
	}

	public void run() {
		this.screen.context.get(LoginScreen.class).loginType = AuthMethod.RECONNECT;
		this.screen.machine.changeState(this.screen.context.get(LoginScreen.class));
	}
}
