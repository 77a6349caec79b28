package game.client.ui.login;

import game.client.platform.PlatformService;

/**
 * When run, looks up PlatformService in the login screen's context and calls its logout.
 */
class ClearSessionTask implements Runnable {
    final LoginScreen owner;
    ClearSessionTask(LoginScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.context.get(PlatformService.class).logout();
    }
}
