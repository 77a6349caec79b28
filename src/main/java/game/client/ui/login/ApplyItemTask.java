/*
 * A Runnable that passes its ConnectSession to the context's SessionListener and then asks
 * PlatformService to refresh. Both services are looked up when the task runs, and the refresh
 * starts only after the listener returns.
 */
package game.client.ui.login;

import game.client.platform.PlatformService;
import game.client.a.services.connect.ConnectSession;
import game.client.a.services.connect.SessionListener;

class ApplyItemTask implements Runnable {
    final LoginScreen owner;
    final ConnectSession session;
    ApplyItemTask(LoginScreen owner, ConnectSession session) {
        this.owner = owner;
        this.session = session;
    }

    @Override
    public void run() {
        owner.context.get(SessionListener.class).onSession(session);
        owner.context.get(PlatformService.class).refresh();
    }
}
