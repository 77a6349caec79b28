package game.client.ui.login;

import game.client.platform.PlatformService;

/**
 * A Runnable that asks the login screen's PlatformService to refresh, looking the service up only
 * when run.
 */
class ResetSessionAltTask implements Runnable {
    final LoginScreen owner;
    ResetSessionAltTask(LoginScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.context.get(PlatformService.class).refresh();
    }
}
