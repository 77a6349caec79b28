/*
 * Sends the text typed in the giftcode field to the redeemGiftcode action when the submit button
 * is clicked.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.net.sender.request.GameActions;

class GiftcodeSubmitListener extends ClickListener {
	final TaskPanel panel;
	final TextField field;
	GiftcodeSubmitListener(TaskPanel panel, TextField field) {
		this.panel = panel;
		this.field = field;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Only a completely empty field is skipped; the text is not trimmed, so whitespace alone
		// is still sent.
		if(!"".equals(field.getText())) {
			GlobalServices.getServices().get(GameActions.class).redeemGiftcode(field.getText());
		}
	}
}
