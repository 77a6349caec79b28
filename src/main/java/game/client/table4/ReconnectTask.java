/*
 * Switches the screen's state machine to the login screen with the reconnect login type.
 */
package game.client.table4;

import game.client.login.AuthMethod;
import game.client.ui.login.LoginScreen;

class ReconnectTask implements Runnable {

    final TableScreen screen;

    ReconnectTask(TableScreen gameScreen) {
        this.screen = gameScreen;
    }

    @Override
    public void run() {
        // Set first, so the login screen already holds it when it becomes the current state.
        this.screen.context.get(LoginScreen.class).loginType = AuthMethod.RECONNECT;
        this.screen.machine.changeState(this.screen.context.get(LoginScreen.class));
    }
}
