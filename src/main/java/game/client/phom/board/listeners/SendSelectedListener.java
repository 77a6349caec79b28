/*
 * Click handler that throws the single selected card with the pending data; any other selection
 * count, including none, just deselects every selected view.
 */
package game.client.phom.board.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.actors.ModelActor;

class SendSelectedListener extends ClickListener {
	final TableScene board;

	SendSelectedListener(TableScene scene) {
		board = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (board.selectedViews.size() == 1) {
			board.turnController.throwCard(board.selectedViews.iterator().next().getModel(), board.pendingData);
		}
		else {
			synchronized (board.selectedViews) {
				for (ModelActor view : board.selectedViews) {
					board.deselectCard(view);
				}
			}
		}

		// The throw button stays enabled while pending data remains.
		if (!board.hasPendingData())
			board.throwButton.setDisabled(true);
	}
}
