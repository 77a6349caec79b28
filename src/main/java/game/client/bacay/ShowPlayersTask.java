/*
 * Deferred call that deals a stored card list to one seat panel.
 */
package game.client.bacay;

import java.util.List;

import game.client.bacay.logic.model.CardSlotType;
import game.client.board.hud.AbstractDealPanel;

class ShowPlayersTask implements Runnable {
    final AbstractDealPanel panel;
    final List cards;
    final BacayTable table;

    ShowPlayersTask(BacayTable bacayTable, AbstractDealPanel panel, List cards) {
        this.table = bacayTable;
        this.panel = panel;
        this.cards = cards;
    }

    public void run() {
        this.panel.dealCards(this.cards);
        // Only in NhatAnTat mode does the panel also place a card, using the table's base bet and
        // that mode.
        if (this.table.betUnit == CardSlotType.NhatAnTat) {
            this.panel.placeCard(this.table.getBaseBet(), this.table.betUnit);
        }
    }
}
