package game.client.ui.login;

import game.client.platform.PlatformService;

/**
 * When run, looks up PlatformService in the login screen's context and calls its refresh.
 */
class ResetSessionTask implements Runnable {
    final LoginScreen owner;
    ResetSessionTask(LoginScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.context.get(PlatformService.class).refresh();
    }
}
