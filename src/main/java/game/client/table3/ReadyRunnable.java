/*
 * Deferred step that marks the LobbyScreen from the context as paused, then opens the
 * DepositController on the table's stage.
 */
package game.client.table3;

import game.client.mailbox.ui.DepositController;
import game.client.mailbox.ui.LobbyScreen;

class ReadyRunnable implements Runnable {
    final TableScreen owner;

    ReadyRunnable(TableScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.context.get(LobbyScreen.class).paused = true;
        owner.context.get(DepositController.class).show(owner.stage);
    }
}
