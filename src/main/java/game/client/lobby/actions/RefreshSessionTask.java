/*
 * Runnable that hides the LoadingSpinner fetched from the table screen's context; it changes no
 * other state.
 */
package game.client.lobby.actions;

import game.client.ui.dialog.LoadingSpinner;

class RefreshSessionTask implements Runnable {

    final PhomTableScreen screen;

    RefreshSessionTask(PhomTableScreen phomTableScreen) {
        super();
        this.screen = phomTableScreen;
    }

    @Override
    public void run() {
        screen.context.get(LoadingSpinner.class).hide();
    }
}
