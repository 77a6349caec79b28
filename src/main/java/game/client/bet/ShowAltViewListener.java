/*
 * Hides the panel's chip table and shows its number pad, switching between the two input views.
 * ShowMainViewListener does the reverse.
 */
package game.client.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShowAltViewListener extends ClickListener {
	final SicBoPanel panel;
	ShowAltViewListener(SicBoPanel panel) {
		this.panel = panel;
	}

	public void clicked(InputEvent event, float x, float y) {
		panel.chipTable.setVisible(false);
		panel.numberPad.setVisible(true);
	}
}
