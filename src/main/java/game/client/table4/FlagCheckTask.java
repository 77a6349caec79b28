/*
 * Runnable tied to the table screen that reads its actionPending flag when run.
 */
package game.client.table4;

class FlagCheckTask implements Runnable {

    final TableScreen screen;

    FlagCheckTask(TableScreen gameScreen) {
        this.screen = gameScreen;
    }

    @Override
    public void run() {
        if (!this.screen.actionPending) {
        }
    }
}
