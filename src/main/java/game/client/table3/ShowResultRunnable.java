/*
 * Holds one game result event and, when run, passes it to the table screen's settleRound, so
 * settlement can be scheduled for later.
 */
package game.client.table3;

import game.client.event3.GameResultEvent;

class ShowResultRunnable implements Runnable {
    final TableScreen owner;
    final GameResultEvent entry;

    ShowResultRunnable(TableScreen owner, GameResultEvent entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void run() {
        owner.settleRound(entry);
    }
}
