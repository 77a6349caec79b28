/*
 * Closes the turn on each seat panel that can act and is not busy, but only while the banker seat
 * exists, has a selection and is visible.
 */
package game.client.bacay;

import java.util.Iterator;

import game.client.board.hud.AbstractDealPanel;

class RefreshSeatsTask implements Runnable {
    final BacayTable table;

    RefreshSeatsTask(BacayTable bacayTable) {
        this.table = bacayTable;
    }

    public void run() {
        final Iterator<AbstractDealPanel> iterator = this.table.seats.iterator();
        while (iterator.hasNext()) {
            final AbstractDealPanel abstractDealPanel = iterator.next();
            // The banker checks are evaluated again for each panel; when any of them fails, no
            // panel is closed.
            if (this.table.bankerSeat != null && this.table.bankerSeat.hasSelection() && abstractDealPanel.canAct() != null && !abstractDealPanel.isBusy() && this.table.bankerSeat.isVisible()) {
                abstractDealPanel.closeTurn();
            }
        }
    }
}
