/*
 * Click handler that flips the board's sendFirst flag, has the board lay the cards out again under
 * the new value, and plays the popup sound.
 */
package game.client.phom.board.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;

class ToggleListener extends ClickListener {
	final TableScene board;

	ToggleListener(TableScene scene) {
		board = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (board.sendFirst) {
			board.sendFirst = false;
		}
		else {
			board.sendFirst = true;
		}

		board.relayoutCards();
		SoundPlayer.getInstance().playPopupScreenSound();
	}
}
