/*
 * Click listener on the rules tab that switches its JackpotDialog to the rules view by calling
 * showRules.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RulesTabListener extends ClickListener {
	final JackpotDialog dialog;

	RulesTabListener(JackpotDialog jackpotDialog) {
		this.dialog = jackpotDialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.showRules();
	}
}
