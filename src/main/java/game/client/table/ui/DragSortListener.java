/*
 * Drag gesture handler on each card actor of a ReportPanel that lets the player reorder the hand.
 * pan moves the card with the pointer and sets the shared dragged flag. touchUp then finds the
 * card under the drop point, rotates the z-indices of the range between the two cards, animates
 * every card in that range to its new slot and clears the selection. touchUp also fires for plain
 * clicks, so the flag keeps a click without movement from reordering anything.
 */
package game.client.table.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import game.client.actors.ModelActor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class DragSortListener extends ActorGestureListener {
    private boolean dragged;
    final ReportPanel panel;

    DragSortListener(final ReportPanel playCardsPanel) {
        this.panel = playCardsPanel;
    }

    @Override
    public void pan(final InputEvent inputEvent, final float x, final float y, final float deltaX, final float deltaY) {
        inputEvent.getTarget().moveBy(deltaX, deltaY);
        this.dragged = true;
    }

    @Override
    public void touchUp(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
        final ModelActor modelActor = (ModelActor)inputEvent.getTarget();
        if (modelActor == null) {
            return;
        }
        final Group parent = modelActor.getParent();
        if (parent == null) {
            return;
        }
        // Hit-tests the parent at the dropped card's x and a height of 2, where card bodies sit,
        // considering only touchable actors. Hitting the dragged card itself counts as no target.
        final Actor hit = parent.hit(modelActor.getX(), 2.0f, true);
        if (hit != null && hit != modelActor && this.dragged) {
            final int hitZ = hit.getZIndex();
            final int targetZ = modelActor.getZIndex();
            int lowZ;
            int highZ;
            boolean shiftUp;
            // Dropping z 2 onto z 5 ends with the cards that were at 3 to 5 on 2 to 4 and the
            // dropped card on 5. Dropping z 5 onto z 2 ends with the dropped card on 2 and the
            // others shifted one up.
            if (hitZ > targetZ) {
                lowZ = targetZ;
                highZ = hitZ;
                shiftUp = false;
            }
            else {
                lowZ = hitZ;
                highZ = targetZ;
                shiftUp = true;
            }
            // Collect every card between the dropped card and the card it landed on
            final List<Actor> list = new ArrayList<Actor>();
            for (final Actor actor : parent.getChildren().items) {
                if (actor != null) {
                    if (actor.getZIndex() >= lowZ && actor.getZIndex() <= highZ) {
                        list.add(actor);
                    }
                }
            }
            // Sorting by z-index makes the first and last list entries the range's ends, which the
            // final setZIndex calls rely on.
            Collections.sort(list, ReportPanel.ZINDEX_ORDER);
            if (shiftUp) {
                for (int i = 0; i < list.size(); ++i) {
                    final Actor shifted = list.get(i);
                    shifted.setZIndex(shifted.getZIndex() + 1);
                }
                final Actor last = list.get(list.size() - 1);
                last.setZIndex(lowZ);
            }
            else {
                for (int j = 1; j < list.size(); ++j) {
                    final Actor shifted = list.get(j);
                    shifted.setZIndex(shifted.getZIndex() - 1);
                }
                final Actor first = list.get(0);
                first.setZIndex(highZ);
            }
            // Each card in the range slides over 0.2 seconds to the x for its new z-index at y 0,
            // which also lowers any raised card.
            for (final Actor moved : list) {
                moved.addAction(Actions.moveTo(this.panel.positionFor(moved.getZIndex()), 0.0f, 0.2f));
            }
            this.panel.clearSelection();
        }
        else if (this.dragged) {
            this.panel.clearSelection();
            modelActor.addAction(Actions.moveTo(this.panel.positionFor(modelActor.getZIndex()), 0.0f, 0.2f));
        }
        // Resetting the flag here means each gesture needs its own pan before a drop can reorder.
        this.dragged = false;
        if (!this.panel.selectedCards.isEmpty()) {
            this.panel.submitButton.setDisabled(false);
        }
        else {
            this.panel.submitButton.setDisabled(true);
        }
    }
}
