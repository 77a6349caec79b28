/*
 * Doubles the bet field chosen by the panel's flags, where 1 picks tai and 2 picks xiu. The result
 * is written back formatted by the registry's MoneyFormatter.
 */
package game.client.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.common.MoneyFormatter;

class DoubleAmountListener extends ClickListener {
	final SicBoPanel panel;
	DoubleAmountListener(SicBoPanel panel) {
		this.panel = panel;
	}

	public void clicked(InputEvent event, float x, float y) {
		TextField targetField = null;
		if (panel.flags == 1) {
			targetField = panel.taiField;
		} else if (panel.flags == 2) {
			targetField = panel.xiuField;
		}

		String currentText = targetField.getText();
		try {
			// Dots are stripped first, so "2.500" becomes 5000. If the text cannot be parsed, the
			// field is set to the panel's lastBalance instead.
			int value = Integer.parseInt(currentText.replace(".", "")) * 2;
			targetField.setText(panel.registry.get(MoneyFormatter.class).format(value));
		} catch (Exception ignored) {
			targetField.setText(panel.registry.get(MoneyFormatter.class).format(panel.lastBalance));
		}
	}
}
