/*
 * Click handler that, only when the board holds pending data, picks a card with it, then disables
 * the pick button and hides the discard pile.
 */
package game.client.phom.board.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ConfirmHideListener extends ClickListener {
	final TableScene board;

	ConfirmHideListener(TableScene scene) {
		board = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (board.hasPendingData()) {
			board.turnController.pickCard(board.pendingData);
			board.pickButton.setDisabled(true);
			board.discardPile.setVisible(false);
		}
	}
}
