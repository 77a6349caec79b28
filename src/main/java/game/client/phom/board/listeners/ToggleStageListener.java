package game.client.phom.board.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleStageListener extends ClickListener {
	final TableScene board;

	ToggleStageListener(TableScene scene) {
		board = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (board.model.isBadgeVisible()) {
			// Both branches show the info dialog; only with no badge pending is the player passed in.
			board.cardRules.show(board.getStage());
			board.model.setBadgeVisible(false);
		}
		else {
			board.cardRules.show(board.getStage());
			board.cardRules.onChanged(board.model.getPlayer());
		}
	}
}
