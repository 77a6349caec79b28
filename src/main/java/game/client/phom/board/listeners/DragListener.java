/*
 * Gesture handler for cards in a hand row that lets the player drag a card to reorder it or tap it
 * to select it. pan moves the card with the pointer and sets a flag that touchUp reads and then
 * clears, so a touch counts as a tap only when no pan happened. A drop onto another card reorders
 * the z-indices of every card between the two positions and animates them to the x the board
 * computes from each index.
 */
package game.client.phom.board.listeners;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import game.client.actors.ModelActor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class DragListener extends ActorGestureListener {
	private boolean panned;
	final TableScene board;

	DragListener(TableScene scene) {
		board = scene;
	}

	@Override
	public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
		event.getTarget().moveBy(deltaX, deltaY);
		panned = true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		final ModelActor actor = (ModelActor) event.getTarget();
		final Group parent = actor.getParent();
		if (parent != null) {
			// Hit-tests the parent at the dragged card's x and at height zero, so the drop target
			// is the card found at that horizontal position.
			final Actor tgt = parent.hit(actor.getX(), 0, true);
			if (tgt != null
				&& tgt != actor
				&& panned) {
				// dropped on another card: shift every card between the two positions
				int tgtIndex = tgt.getZIndex();
				int to = actor.getZIndex();
				int from;
				boolean movedLeft;
				// Example: dragging the card at index 2 onto index 5 gives from 2 and to 5 with a
				// rightward move; dragging index 5 onto index 2 also gives from 2 and to 5, but
				// with a leftward move.
				if (tgtIndex > to) {
					from = to;
					to = tgtIndex;
					movedLeft = false;
				}
				else {
					from = tgtIndex;
					movedLeft = true;
				}

				final List<Actor> children = new ArrayList<Actor>();
				for (Actor a : parent.getChildren().items) {
					if (a != null && a.getZIndex() >= from && a.getZIndex() <= to)
						children.add(a);
				}

				Collections.sort(children, TableScene.zIndexOrder);
				// A leftward move ends with the dragged card, last in the sorted range, set to
				// index from; a rightward move ends with the first card, the dragged one, set to
				// index to.
				if (movedLeft) {
					for (int k = 0; k < children.size(); k++) {
						final Actor a = children.get(k);
						a.setZIndex(a.getZIndex() + 1);
					}

					children.get(children.size() - 1).setZIndex(from);
				}
				else {
					for (int k = 1; k < children.size(); k++) {
						final Actor a = children.get(k);
						a.setZIndex(a.getZIndex() - 1);
					}

					children.get(0).setZIndex(to);
				}

				for (Actor a : children) {
					a.addAction(Actions.moveTo(board.cardXPosition(a.getZIndex()), 0, 0.2f));
				}

				board.dirty = true;
			}
			else if (!panned && board.turnPhase != null) {
				switch (board.turnPhase) {
				case THROW_TURN:
				case THROWED_TURN:
					if (board.isSelected(actor)) {
						board.deselectCard(actor);
					}
					else {
						board.restoreSelected();
						board.selectCard(actor);
					}
					break;
				case REVEAL_PHOM_TURN:
				case SEND_CARD_TURN:
					if (board.isSelected(actor)) {
						board.deselectCard(actor);
					}
					else {
						board.selectCard(actor);
					}
					break;
				case PICK_OR_TAKE_TURN:
					actor.addAction(Actions.moveTo(board.cardXPosition(actor.getZIndex()), 0, 0.2f));
					break;
				default:
					break;
				}
			}
			else {
				actor.addAction(Actions.moveTo(board.cardXPosition(actor.getZIndex()), 0, 0.2f));
			}

			// Reset on each touch-up that has a parent, so the next touch starts as a tap.
			panned = false;
		}
	}
}
