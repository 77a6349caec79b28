/*
 * Adds a random amount to the player's stored count and shows the new total, formatted as money,
 * in the table's timer widget.
 */
package game.client.bacay;

import java.util.Random;

import game.client.common.MoneyFormatter;
import game.client.session.PlayerState;

class AddRandomAmountTask implements Runnable {
    final BacayTable table;

    AddRandomAmountTask(BacayTable bacayTable) {
        this.table = bacayTable;
    }

    public void run() {
        // Runs only when the widget exists and a PlayerState with a non-null count is registered;
        // otherwise nothing changes.
        if (this.table.timerWidget != null && this.table.playerDataManager.find(PlayerState.class) != null && this.table.playerDataManager.find(PlayerState.class).getCount() != null) {
            // The random part comes from randomInRange(100, 10000): for example, 2500 added to a
            // count of 40000 gives 42500.
            final int n = this.table.randomInRange(100, 10000, new Random()) + this.table.playerDataManager.find(PlayerState.class).getCount();
            this.table.timerWidget.setValue(this.table.context.get(MoneyFormatter.class).format(n));
            this.table.playerData.setCount(n);
            // Re-registering playerData lets later PlayerState lookups see the new count.
            this.table.playerDataManager.register(PlayerState.class, this.table.playerData);
        }
    }
}
