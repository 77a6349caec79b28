/*
 * Runnable that hides the LoadingSpinner fetched from the SamScreen's context; it changes no other
 * state.
 */
package game.client.room;

import game.client.ui.dialog.LoadingSpinner;

class RoomSessionTask implements Runnable {

    final SamScreen screen;

    RoomSessionTask(SamScreen phomTableScreen) {
        super();
        this.screen = phomTableScreen;
    }

    @Override
    public void run() {
        screen.context.get(LoadingSpinner.class).hide();
    }
}
