/*
 * Runnable that sets the lobby screen's paused flag and then shows the deposit controller on the
 * table's stage.
 */
package game.client.bacay;

import game.client.mailbox.ui.DepositController;
import game.client.mailbox.ui.LobbyScreen;

class MarkReadyTask implements Runnable {
    final BacayTable table;

    MarkReadyTask(BacayTable bacayTable) {
        this.table = bacayTable;
    }

    public void run() {
        this.table.context.get(LobbyScreen.class).paused = true;
        this.table.context.get(DepositController.class).show(this.table.stage);
    }
}
