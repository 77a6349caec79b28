/*
 * Shows the panel's chip table and hides its number pad, switching between the two input views.
 * ShowAltViewListener does the reverse.
 */
package game.client.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShowMainViewListener extends ClickListener {
	final SicBoPanel panel;
	ShowMainViewListener(SicBoPanel panel) {
		this.panel = panel;
	}

	public void clicked(InputEvent event, float x, float y) {
		panel.chipTable.setVisible(true);
		panel.numberPad.setVisible(false);
	}
}
