package game.client.phom.board.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.cards.Card;
import game.client.actors.ModelActor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class ThrowListListener extends ClickListener {
	final TableScene board;

	ThrowListListener(TableScene scene) {
		board = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Sends the selected cards' models, or null when nothing is selected.
		if (!board.selectedViews.isEmpty()) {
			final List<Card> selected = new ArrayList<Card>(board.selectedViews.size());
			for (ModelActor view : board.selectedViews) {
				selected.add(view.getModel());
			}

			board.turnController.sendCards(selected, board.pendingData);
		}
		else {
			board.turnController.sendCards((Collection) null, board.pendingData);
		}

		// Sending is disabled after any send, whether or not cards were selected.
		board.sendButton.setDisabled(true);
	}
}
