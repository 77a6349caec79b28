package game.client.table.ui2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import game.client.actors.ModelActor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the player drag a card to a new place in the hand. pan moves the touched card and records
 * that a drag happened. touchUp looks for another card under the dropped card's x. If it finds
 * one, it shifts the z-indexes between the two so the dragged card takes that card's place, then
 * slides those cards to cardX of their new indexes. A drag that ends on no other card snaps the
 * card back.
 */
class PanelGestureListener extends ActorGestureListener {
    private boolean dragged;
    final HandPanel panel;

    PanelGestureListener(HandPanel panel) {
        this.panel = panel;
    }

    @Override
    public void pan(InputEvent event, float x, float y, float dx, float dy) {

        // The listener is attached to each card, so the target is the card being dragged.
        event.getTarget().moveBy(dx, dy);
        dragged = true;
    }

    @Override
    public void touchUp(InputEvent clicked, float x, float y, int pointer, int button) {

        ModelActor clickedActor = (ModelActor) clicked.getTarget();
        if (clickedActor != null) {
            Group group = clickedActor.getParent();
            if (group != null) {
                // hit searches from the topmost child down and can return the dragged card itself,
                // which is treated the same as finding no target.
                Actor targetActor = group.hit(clickedActor.getX(), 0, true);
                if (targetActor != null && targetActor != clickedActor && dragged) {
                    int pickedIndex = targetActor.getZIndex();
                    int checkIndex = clickedActor.getZIndex();

                    int start, end;
                    boolean ascending;
                    // Each setZIndex reorders the siblings at once. For example, dragging index 2
                    // onto index 5 gives the range 2–5. Cards 3, 4 and 5 each move down one, and
                    // card 2 ends at index 5.
                    if (pickedIndex > checkIndex) {
                        start = checkIndex;
                        end = pickedIndex;
                        ascending = false;
                    } else {
                        start = pickedIndex;
                        end = checkIndex;
                        ascending = true;
                    }

                    List<Actor> list = new ArrayList<Actor>();
                    // walks the backing array, which may hold null slots
                    for (Actor actor : group.getChildren().items) {

                        if (actor != null && actor.getZIndex() >= start && actor.getZIndex() <= end) {
                            list.add(actor);
                        }
                    }
                    Collections.sort(list, HandPanel.zIndexOrder);

                    if (ascending) {

                        for (int i = 0; i < list.size(); i++) {
                            Actor actor = list.get(i);
                            actor.setZIndex(actor.getZIndex() + 1);
                        }
                        list.get(list.size() - 1).setZIndex(start);
                    } else {
                        for (int i = 1; i < list.size(); i++) {
                            Actor actor = list.get(i);
                            actor.setZIndex(actor.getZIndex() - 1);
                        }
                        list.get(0).setZIndex(end);
                    }

                    // Only cards inside the range move, sliding over 0.3 s to the slot for their
                    // final index.
                    for (Actor actor : list) {
                        actor.addAction(Actions.moveTo(panel.cardX(actor.getZIndex()), 0, .3f));
                    }
                    panel.reordered = true;
                    panel.clearSelection();

                } else if (dragged) {

                    // The dragged card returns to the slot for its unchanged index.
                    panel.clearSelection();
                    clickedActor.addAction(Actions.moveTo(panel.cardX(clickedActor.getZIndex()), 0, .3f));
                }


                // Both drag branches clear the selection, so sort is re-enabled only after a touch
                // that was not a drag and left cards selected.
                if (!panel.selectedCards.isEmpty()) {
                    panel.sortButton.setDisabled(false);
                } else {
                    panel.sortButton.setDisabled(true);

                }
                // Resets the flag so the next touch starts as a tap unless pan fires again.
                dragged = false;
            }
        }
    }
}
