/*
 * Runnable whose only action is to hide the loading spinner taken from the screen's context.
 */
package game.client.table4;

import game.client.ui.dialog.LoadingSpinner;

class OpenLobbyTask implements Runnable {

    final TableScreen screen;

    OpenLobbyTask(TableScreen gameScreen) {
        this.screen = gameScreen;
    }

    @Override
    public void run() {
        this.screen.context.get(LoadingSpinner.class).hide();
    }
}
