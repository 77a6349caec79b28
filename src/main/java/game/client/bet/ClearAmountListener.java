/*
 * Resets the bet field chosen by the panel's flags to zero, with 1 for tai and 2 for xiu.
 */
package game.client.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClearAmountListener extends ClickListener {
	final SicBoPanel panel;
	ClearAmountListener(SicBoPanel panel) {
		this.panel = panel;
	}

	public void clicked(InputEvent event, float x, float y) {
		TextField targetField = null;
		if (panel.flags == 1) {
			targetField = panel.taiField;
		} else if (panel.flags == 2) {
			targetField = panel.xiuField;
		}

		// "0" is the text both confirm listeners treat as no amount entered, so confirming right
		// after a clear asks for an amount.
		targetField.setText("0");
	}
}
