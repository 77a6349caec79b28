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
		if (board.stageToggle.isOn()) {
			// Both branches first set the stage; only the off branch then moves it to the active
			// area.
			board.cardRules.setStage(board.getStage());
			board.stageToggle.setOn(false);
		}
		else {
			board.cardRules.setStage(board.getStage());
			board.cardRules.setStage(board.getActiveArea());
		}
	}
}
