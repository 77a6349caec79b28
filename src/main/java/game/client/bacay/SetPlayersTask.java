/*
 * Deferred call that shows a stored card list on one seat panel; it holds the table but uses only
 * the panel.
 */
package game.client.bacay;

import java.util.List;

import game.client.board.hud.AbstractDealPanel;

class SetPlayersTask implements Runnable {
    final AbstractDealPanel panel;
    final List cards;
    final BacayTable table;

    SetPlayersTask(BacayTable bacayTable, AbstractDealPanel panel, List cards) {
        this.table = bacayTable;
        this.panel = panel;
        this.cards = cards;
    }

    public void run() {
        this.panel.showCards(this.cards);
    }
}
