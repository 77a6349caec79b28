/*
 * Runnable that hides the loading spinner taken from the table screen's shared context.
 */
package game.client.table;

import game.client.ui.dialog.LoadingSpinner;

class CloseTask
    implements Runnable {

    CloseTask(LiengTableScreen owner) {
        this.owner = owner;
    }

    public void run() {
        owner.context.get(LoadingSpinner.class).hide();
    }

    final LiengTableScreen owner;
}
