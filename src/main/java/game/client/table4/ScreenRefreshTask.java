/*
 * Runnable whose only action is to reset the table screen's pot.
 */
package game.client.table4;

class ScreenRefreshTask implements Runnable {

    final TableScreen screen;

    ScreenRefreshTask(TableScreen gameScreen) {
        this.screen = gameScreen;
    }

    @Override
    public void run() {
        this.screen.pot.reset();
    }
}
