package game.client.phom.board.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HideListener extends ClickListener {
	final TableScene board;

	HideListener(TableScene scene) {
		board = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Draws using pending data, then disables the draw button and hides the pile.
		board.turnController.pickCard(board.pendingData);
		board.pickButton.setDisabled(true);
		board.discardPile.setVisible(false);
	}
}
