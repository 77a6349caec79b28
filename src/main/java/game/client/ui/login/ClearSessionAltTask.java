package game.client.ui.login;

import game.client.platform.PlatformService;

/**
 * A Runnable that asks the login screen's PlatformService to log out, looking the service up when
 * run.
 */
class ClearSessionAltTask implements Runnable {
    final LoginScreen owner;
    ClearSessionAltTask(LoginScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.context.get(PlatformService.class).logout();
    }
}
