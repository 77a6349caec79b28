/*
 * Marks the login screen's type as RECONNECT and then switches the state machine to it; the type
 * is set before changeState.
 */
package game.client.mailbox.ui;

import game.client.login.AuthMethod;
import game.client.ui.login.LoginScreen;

class ReconnectRunnable implements Runnable {
	final LobbyScreen screen;

	ReconnectRunnable(LobbyScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.context.get(LoginScreen.class).loginType = AuthMethod.RECONNECT;
		screen.machine.changeState(screen.context.get(LoginScreen.class));
	}
}
