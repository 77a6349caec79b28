/*
 * Submit handler for GoldTopUpDialog. It sends a card top-up with the texts of both fields and the
 * value of the pending Telco, shows the loading spinner with 5, then removes the dialog.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.net.sender.request.GameActions;
import game.client.ui.dialog.LoadingSpinner;

class GoldTopUpConfirmListener extends ClickListener {
	final GoldTopUpDialog dialog;
	final GameActions gameActions;

	GoldTopUpConfirmListener(GoldTopUpDialog dialog, GameActions gameActions) {
		this.dialog = dialog;
		this.gameActions = gameActions;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// pendingRequest is set only by setContent; if it is still null, getValue throws here and
		// no request is sent.
		gameActions.topupCard(dialog.idField.getText(), dialog.nameField.getText(), dialog.pendingRequest.getValue());
		GlobalServices.getServices().find(LoadingSpinner.class).show(5);
		dialog.remove();
	}
}
