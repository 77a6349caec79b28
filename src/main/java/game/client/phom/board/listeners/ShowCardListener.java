/*
 * Click handler for a card widget that takes that widget's card through the turn controller with
 * the pending data, then hides the widget so it no longer receives clicks.
 */
package game.client.phom.board.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.ui.action.CardWidget;

class ShowCardListener extends ClickListener {
	final TableScene board;

	ShowCardListener(TableScene scene) {
		board = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		final CardWidget target = (CardWidget) event.getTarget();
		board.turnController.takeCard(target.getCardData(), board.pendingData);

		target.setVisible(false);
	}
}
