/*
 * Returns the panel to its bet menu on click by calling showBetMenu, and reads no other panel
 * state.
 */
package game.client.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CancelBetListener extends ClickListener {
	final SicBoPanel panel;
	CancelBetListener(SicBoPanel panel) {
		this.panel = panel;
	}

	public void clicked(InputEvent event, float x, float y) {
		panel.showBetMenu();
	}
}
