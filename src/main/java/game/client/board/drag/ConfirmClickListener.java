/*
 * Sends a ready signal through the board's controller on each click of the attached actor, leaving
 * local board state untouched.
 */
package game.client.board.drag;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ConfirmClickListener extends ClickListener {
    final HandSelectionPanel board;

    ConfirmClickListener(HandSelectionPanel board) {
        this.board = board;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        board.controller2.sendReady();
    }
}
