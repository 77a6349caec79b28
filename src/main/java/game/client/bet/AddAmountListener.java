/*
 * Adds a fixed amount to the bet field chosen by the panel's flags, where 1 picks the tai field
 * and 2 picks the xiu field. The sum is written back through the registry's MoneyFormatter.
 */
package game.client.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.common.MoneyFormatter;

class AddAmountListener extends ClickListener {
	final SicBoPanel panel;
	final int amount;
	AddAmountListener(SicBoPanel panel, int amount) {
		this.panel = panel;
		this.amount = amount;
	}

	public void clicked(InputEvent event, float x, float y) {
		TextField targetField = null;
		if (panel.flags == 1) {
			targetField = panel.taiField;
		} else if (panel.flags == 2) {
			targetField = panel.xiuField;
		}

		String currentText = targetField.getText();
		int newValue;
		try {
			// Dots are stripped before parsing, so "1.000" plus 500 gives 1500. If the text cannot
			// be parsed, the field is set to the amount alone.
			newValue = Integer.parseInt(currentText.replace(".", "")) + amount;
		} catch (Exception ignored) {
			newValue = amount;
		}
		targetField.setText(panel.registry.get(MoneyFormatter.class).format(newValue));
	}
}
