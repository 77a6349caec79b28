/*
 * Runnable that sets the login screen's login type to RECONNECT, then switches the screen state
 * machine to that same login screen.
 */
package game.client.table;

import game.client.login.AuthMethod;
import game.client.ui.login.LoginScreen;

class ReconnectTask
    implements Runnable {

    ReconnectTask(LiengTableScreen owner) {
        this.owner = owner;
    }

    public void run() {
        owner.context.get(LoginScreen.class).loginType = AuthMethod.RECONNECT;
        owner.machine.changeState(owner.context.get(LoginScreen.class));
    }

    final LiengTableScreen owner;
}
