/*
 * Click handler that sends a null card collection with the pending data, calls the board's
 * restoreSelected, and disables the confirm button.
 */
package game.client.phom.board.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Collection;

class SubmitListener extends ClickListener {
	final TableScene board;

	SubmitListener(TableScene scene) {
		board = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		board.turnController.sendCards((Collection) null, board.pendingData);
		board.restoreSelected();
		board.confirmButton.setDisabled(true);
	}
}
