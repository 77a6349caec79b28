/*
 * Runnable that hides the shared LoadingSpinner taken from the table's context, whatever the
 * table's state.
 */
package game.client.bacay;

import game.client.ui.dialog.LoadingSpinner;

class ClearSessionTask implements Runnable {
    final BacayTable table;

    ClearSessionTask(BacayTable bacayTable) {
        this.table = bacayTable;
    }

    public void run() {
        this.table.context.get(LoadingSpinner.class).hide();
    }
}
