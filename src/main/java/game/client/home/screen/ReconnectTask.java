/*
 * Runnable that sets the LoginScreen's login type to RECONNECT and then switches the screen's
 * state machine to that LoginScreen.
 */
package game.client.home.screen;

import game.client.login.AuthMethod;
import game.client.ui.login.LoginScreen;

class ReconnectTask implements Runnable {
    final HomeScreen screen;

    ReconnectTask(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.context.find(LoginScreen.class).loginType = AuthMethod.RECONNECT;
        screen.machine.changeState(screen.context.find(LoginScreen.class));
    }
}
