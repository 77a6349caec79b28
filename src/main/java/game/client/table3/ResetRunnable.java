package game.client.table3;

import game.client.core.ui.dialog.LoadingDialog;

/**
 * Hides the shared loading dialog.
 */
class ResetRunnable implements Runnable {
    final TableScreen owner;

    ResetRunnable(TableScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.context.get(LoadingDialog.class).hide();
    }
}
