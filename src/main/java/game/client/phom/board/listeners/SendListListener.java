/*
 * Click handler that collects the card models behind the selected views, reveals them as a phom
 * along with the pending data, and then disables the reveal button.
 */
package game.client.phom.board.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.cards.Card;
import game.client.actors.ModelActor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class SendListListener extends ClickListener {
	final TableScene board;

	SendListListener(TableScene scene) {
		board = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (!board.selectedViews.isEmpty()) {
			final List<Card> selected = new ArrayList<Card>(board.selectedViews.size());
			for (ModelActor view : board.selectedViews) {
				selected.add(view.getModel());
			}

			board.turnController.revealPhom(selected, board.pendingData);
		}
		else {
			// With no selection the reveal still goes out, carrying a null card collection, so the
			// controller receives only the pending data.
			board.turnController.revealPhom((Collection) null, board.pendingData);
		}

		// Revealing is disabled after any lay-down, whether or not cards were selected.
		board.revealButton.setDisabled(true);
	}
}
