package game.client.bacay;

import java.util.Iterator;

import game.client.board.hud.AbstractDealPanel;

/**
 * Clears the timer image's pending actions (the bet ticks) first, then ends the turn on every seat panel.
 */
class ClearActionsTask implements Runnable {
    final BacayTable table;

    ClearActionsTask(BacayTable bacayTable) {
        this.table = bacayTable;
    }

    public void run() {
        this.table.timerImage.clearActions();
        final Iterator<AbstractDealPanel> iterator = this.table.seats.iterator();
        while (iterator.hasNext()) {
            iterator.next().endTurn();
        }
    }
}
