/*
 * Click handler that empties the action bar and then asks the turn controller to continue play.
 */
package game.client.phom.board.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ResetListener extends ClickListener {
	final TableScene board;

	ResetListener(TableScene scene) {
		board = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		board.actionBar.clear();
		board.turnController.sendContinue();
	}
}
