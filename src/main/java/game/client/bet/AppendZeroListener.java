/*
 * Multiplies the selected bet field by ten by appending "0" to its text, with flags 1 for tai and
 * 2 for xiu. The result is reformatted back into the field.
 */
package game.client.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.common.MoneyFormatter;

class AppendZeroListener extends ClickListener {
	final SicBoPanel panel;
	AppendZeroListener(SicBoPanel panel) {
		this.panel = panel;
	}

	public void clicked(InputEvent event, float x, float y) {
		TextField targetField = null;
		if (panel.flags == 1) {
			targetField = panel.taiField;
		} else if (panel.flags == 2) {
			targetField = panel.xiuField;
		}

		String currentText = targetField.getText() + "0";
		try {
			// Separators are removed before parsing, so "1.500" becomes 15000. If parsing fails,
			// including past int range, the field keeps its old text.
			int newValue = Integer.parseInt(currentText.replace(".", "").replace(",", ""));
			targetField.setText(panel.registry.get(MoneyFormatter.class).format(newValue));
		} catch (Exception ignored) {
		}
	}
}
