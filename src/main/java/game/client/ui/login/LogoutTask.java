/*
 * When run, looks up PlatformService through the owner's context and calls refresh on it.
 */
package game.client.ui.login;

import game.client.platform.PlatformService;

class LogoutTask implements Runnable {
    final LoginScreen owner;

    LogoutTask(LoginScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.context.get(PlatformService.class).refresh();
    }
}
