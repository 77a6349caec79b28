/*
 * Turns touch gestures on a tile into one drag. It records the tile's start position and z-index
 * and claims board.autoDiscard, then forwards pan steps and the release to board.cardTapListener
 * with those start values, and frees the flag on release.
 */
package game.client.board.drag;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class DragGestureListener extends ActorGestureListener {
    final HandSelectionPanel board;
    /**
     * These are boxed so that null means no drag has been recorded; touchUp forwards only when
     * both are set.
     */
    Float startX;
    Float startY;
    int startZ;

    DragGestureListener(HandSelectionPanel board) {
        this.board = board;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Ignores touches while an animation holds the board or another drag is active.
        if (!board.autoHold && !board.autoDiscard) {
            board.autoDiscard = true;
            this.startX = event.getTarget().getX();
            this.startY = event.getTarget().getY();
            this.startZ = event.getTarget().getZIndex();
        }
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        if (!board.autoHold && board.autoDiscard && startX != null && startY != null) {
            board.cardTapListener.pan(event, startX, startY, deltaX, deltaY);
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (startX != null && startY != null) {
            // startZ travels in the pointer slot, so the receiver gets the tile's original z-index
            // there.
            board.cardTapListener.touchUp(event, startX, startY, startZ, button);
            startX = null;
            startY = null;
        }
        // This is cleared on every release, even one whose touchDown was ignored.
        board.autoDiscard = false;
    }
}
