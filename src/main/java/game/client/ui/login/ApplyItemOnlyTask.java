/*
 * A Runnable that passes its captured ConnectSession to the SessionListener in the login screen's
 * context. The listener is looked up when the task runs, not when it is built.
 */
package game.client.ui.login;

import game.client.a.services.connect.ConnectSession;
import game.client.a.services.connect.SessionListener;

class ApplyItemOnlyTask implements Runnable {
    final LoginScreen owner;
    final ConnectSession session;
    ApplyItemOnlyTask(LoginScreen owner, ConnectSession session) {
        this.owner = owner;
        this.session = session;
    }

    @Override
    public void run() {
        owner.context.get(SessionListener.class).onSession(session);
    }
}
