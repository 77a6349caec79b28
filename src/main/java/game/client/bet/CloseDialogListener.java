/*
 * Closes the session history panel on click. The panel attaches this listener to its full-stage
 * backdrop, so a click outside the window dismisses it.
 */
package game.client.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseDialogListener extends ClickListener {
	final SessionHistoryPanel dialog;
	CloseDialogListener(SessionHistoryPanel dialog) {
		this.dialog = dialog;
	}

	public void clicked(InputEvent event, float x, float y) {
		dialog.close();
	}
}
