/*
 * Runnable that sets the context's LoginScreen to the RECONNECT auth method before switching the
 * screen's state machine to that LoginScreen.
 */
package game.client.lobby.actions;

import game.client.login.AuthMethod;
import game.client.ui.login.LoginScreen;

class ReconnectTask implements Runnable {

    final PhomTableScreen screen;

    ReconnectTask(PhomTableScreen phomTableScreen) {
        super();
        this.screen = phomTableScreen;
    }

    @Override
    public void run() {
        this.screen.context.get(LoginScreen.class).loginType = AuthMethod.RECONNECT;
        this.screen.machine.changeState(this.screen.context.get(LoginScreen.class));
    }
}
