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
		// Hides using pending data, then disables discarding and hides the pile.
		board.turnController.hide(board.pendingData);
		board.discardButton.setDisabled(true);
		board.discardPile.setVisible(false);
	}
}
