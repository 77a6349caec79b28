/*
 * Runnable that, when run, hides the LoadingSpinner registered in the given HomeScreen's context.
 */
package game.client.home.screen;

import game.client.ui.dialog.LoadingSpinner;

class CloseRankTask implements Runnable {
    final HomeScreen screen;

    CloseRankTask(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.context.find(LoadingSpinner.class).hide();
    }
}
