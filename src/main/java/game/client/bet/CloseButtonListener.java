/*
 * Closes the session history panel when its close button is clicked, and close removes the panel
 * from its parent.
 */
package game.client.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseButtonListener extends ClickListener {
	final SessionHistoryPanel dialog;

	CloseButtonListener(SessionHistoryPanel dialog) {
		this.dialog = dialog;
	}

	public void clicked(InputEvent event, float x, float y) {
		dialog.close();
	}
}
