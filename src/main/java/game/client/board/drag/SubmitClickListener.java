/*
 * On click, gathers the card models of the board's dealt tiles in their current order and sends
 * them to the controller as the finished arrangement.
 */
package game.client.board.drag;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.List;

import game.client.actors.TileActor;
import game.client.cards.Card;

class SubmitClickListener extends ClickListener {
    final HandSelectionPanel board;

    SubmitClickListener(HandSelectionPanel board) {
        this.board = board;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        List<Card> cards = new ArrayList<>(board.dealtCards.size());
        // The order follows board.dealtCards, which TileDragListener rebuilds after each drop;
        // null slots and actors that are not tiles are skipped.
        for (Actor child : board.dealtCards) {
            if (child != null && child instanceof TileActor) {
                cards.add(((TileActor) child).getModel());
            }
        }

        board.controller2.sendDone(cards);
    }
}
