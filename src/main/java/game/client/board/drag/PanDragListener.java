/*
 * Records a tile's start position and z-index on touchDown and sets board.autoDiscard, then
 * forwards pan steps and the release to board.cardTapListener, using the start values instead of
 * the current coordinates.
 */
package game.client.board.drag;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class PanDragListener extends ActorGestureListener {
    final HandSelectionPanel board;
    /**
     * These stay null until a touchDown is accepted; touchUp resets both, so a later release
     * without a new touchDown forwards nothing.
     */
    Float startX;
    Float startY;
    int startZ;

    PanDragListener(HandSelectionPanel board) {
        this.board = board;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Touches during an animation or an active drag are ignored.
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
        // This listener does not clear board.autoDiscard itself on release.
        if (startX != null && startY != null) {
            board.cardTapListener.touchUp(event, startX, startY, startZ, button);
            startX = null;
            startY = null;
        }
    }
}
