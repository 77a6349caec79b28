/*
 * A Runnable that resets the button row to only the draw button, hides the overlay and shows the
 * hand result view. It then displays the hand type evaluated from the given cards or, when
 * evaluation returns null, re-evaluates the table.
 */
package game.client.board.drag;

import java.util.Collection;

import game.client.poker.hand.HandType;

class RefreshBoardTask implements Runnable {
    final HandSelectionPanel board;
    final Collection cards;

    RefreshBoardTask(HandSelectionPanel board, Collection cards) {
        this.board = board;
        this.cards = cards;
    }

    @Override
    public void run() {
        board.buttonTable.clear();
        board.buttonTable.add(board.drawButton).size(140, 46).expand().left();
        board.overlay.setVisible(false);
        board.handResultView.setVisible(true);
        HandType handType = board.evaluateHand(cards);
        if (handType != null) {
            board.resetView();
            board.showHandResult(handType);
        } else {
            board.evaluateTable();
        }
    }
}
