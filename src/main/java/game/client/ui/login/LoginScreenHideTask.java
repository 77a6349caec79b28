/*
 * A Runnable that, when run, asks the owner's context for the PlatformService and calls its
 * refresh.
 */
package game.client.ui.login;

import game.client.platform.PlatformService;

class LoginScreenHideTask implements Runnable {
    final LoginScreen owner;

    LoginScreenHideTask(LoginScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.context.get(PlatformService.class).refresh();
    }
}
