/*
 * Click listener on the honor tab that switches its JackpotDialog to the honor list by calling
 * showHonors.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HonorTabListener extends ClickListener {
	final JackpotDialog dialog;

	HonorTabListener (JackpotDialog jackpotDialog) {
		this.dialog = jackpotDialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.showHonors();
	}
}
