/*
 * Click handler that tells the shared turn controller the player is no longer ready; it changes no
 * board state itself.
 */
package game.client.phom.board.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CancelListener extends ClickListener {
	final TableScene board;

	CancelListener(TableScene scene) {
		board = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		board.turnController.sendUnready();
	}
}
