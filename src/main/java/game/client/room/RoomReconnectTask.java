/*
 * Runnable that sets the context's LoginScreen to the RECONNECT auth method before switching the
 * SamScreen's state machine to it.
 */
package game.client.room;

import game.client.login.AuthMethod;
import game.client.ui.login.LoginScreen;

class RoomReconnectTask implements Runnable {

    final SamScreen screen;

    RoomReconnectTask(SamScreen phomTableScreen) {
        super();
        this.screen = phomTableScreen;
    }

    @Override
    public void run() {
        this.screen.context.get(LoginScreen.class).loginType = AuthMethod.RECONNECT;
        this.screen.machine.changeState(this.screen.context.get(LoginScreen.class));
    }
}
