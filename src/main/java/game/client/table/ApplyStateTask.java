/*
 * Runnable that applies a new deal to one seat view: it shows the screen's base bet on the seat,
 * deals the given cards to it, then refreshes the screen's raise options from the current bet.
 */
package game.client.table;

import game.client.table.seat.BaseSeatView;

import java.util.List;

class ApplyStateTask
    implements Runnable {

    ApplyStateTask(LiengTableScreen liengtablescreen, BaseSeatView baseseatview, List list) {
        owner = liengtablescreen;
        resultView = baseseatview;
        cards = list;
    }

    public void run() {
        resultView.onBetPlaced(owner.getBaseBet());
        resultView.dealCards(cards);
        // A zero current bet is first set to the base bet, e.g. a current bet of 0 with a base bet
        // of 100 becomes 100 before updateRaiseOptions(100).
        if (owner.currentBet == 0)
                owner.updateRaiseOptions(owner.currentBet = owner.getBaseBet());
        else
            owner.updateRaiseOptions(owner.currentBet);
    }

    final LiengTableScreen owner;
    final BaseSeatView resultView;
    final List cards;
}
