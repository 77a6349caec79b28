/*
 * Close-button handler for GoldTopUpDialog. It only removes the dialog from its stage and sends
 * nothing, unlike GoldTopUpConfirmListener.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DialogCloseListener extends ClickListener {
	final GoldTopUpDialog dialog;

	DialogCloseListener(GoldTopUpDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.remove();
	}
}
