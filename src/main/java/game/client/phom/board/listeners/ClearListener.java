/*
 * Click handler that first signals readiness through the turn controller and then empties the
 * board's action bar.
 */
package game.client.phom.board.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClearListener extends ClickListener {
	final TableScene board;

	ClearListener(TableScene scene) {
		board = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		board.turnController.sendReady();
		board.actionBar.clear();
	}
}
