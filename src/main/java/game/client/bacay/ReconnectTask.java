/*
 * Switches the table's state machine to the login screen. The login type is set to RECONNECT
 * first, so it is in place before the state change.
 */
package game.client.bacay;

import game.client.login.AuthMethod;
import game.client.ui.login.LoginScreen;

class ReconnectTask implements Runnable {
    final BacayTable table;

    ReconnectTask(BacayTable bacayTable) {
        this.table = bacayTable;
    }

    public void run() {
        this.table.context.get(LoginScreen.class).loginType = AuthMethod.RECONNECT;
        this.table.machine.changeState(this.table.context.get(LoginScreen.class));
    }
}
