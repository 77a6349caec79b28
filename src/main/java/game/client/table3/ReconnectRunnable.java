/*
 * Deferred step that moves the screen's state machine to the login screen, with that screen's
 * loginType set to RECONNECT.
 */
package game.client.table3;

import game.client.login.AuthMethod;
import game.client.ui.login.LoginScreen;

class ReconnectRunnable implements Runnable {
    final TableScreen owner;

    ReconnectRunnable(TableScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Proceed to login screen with the reconnect auth method
        owner.context.get(LoginScreen.class).loginType = AuthMethod.RECONNECT;
        // loginType is set before the switch so the value is already in place when the machine
        // changes to that screen.
        owner.machine.changeState(owner.context.get(LoginScreen.class));
    }
}
