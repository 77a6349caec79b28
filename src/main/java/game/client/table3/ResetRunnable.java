/*
 * Deferred step that hides the LoadingSpinner held in the table screen's context.
 */
package game.client.table3;

import game.client.ui.dialog.LoadingSpinner;

class ResetRunnable implements Runnable {
    final TableScreen owner;

    ResetRunnable(TableScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.context.get(LoadingSpinner.class).hide();
    }
}
