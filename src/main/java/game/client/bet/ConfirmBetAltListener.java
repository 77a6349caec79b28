/*
 * Checks the amount in the selected bet field and sends it as a tai or xiu bet for the current
 * round, then returns to the bet menu. An empty, over-limit or unparsable amount shows a
 * two-second message instead, and nothing is sent.
 */
package game.client.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ConfirmBetAltListener extends ClickListener {
	final SicBoPanel panel;
	ConfirmBetAltListener(SicBoPanel panel) {
		this.panel = panel;
	}

	public void clicked(InputEvent event, float x, float y) {
		TextField targetField = null;
		if (panel.flags == 1) targetField = panel.taiField;
		else if (panel.flags == 2) targetField = panel.xiuField;

		// A null field or one reading "0" counts as no amount entered.
		if (targetField.getText() == null || targetField.getText().equals("0")) {
			panel.soundManager.show("Nhập Vàng cược.", 2.0F);
			return;
		}
		try {
			long value = Long.parseLong(targetField.getText().replace(".", ""));
			long a = 0;

			// a is roundIdValue times a multiplier picked by roundInfo: 5 for PHOM and BACAY, 6
			// for TLMN, 10 for LIENG, and 20 for SAM and TLDL. A null value or any other case
			// leaves a at 0. For example, 100 with LIENG gives 1000.
			if (panel.roundInfo != null && panel.roundIdValue != null) {
				switch (panel.roundInfo) {
					case PHOM:
						a = panel.roundIdValue * 5L;
						break;
					case TLMN:
						a = panel.roundIdValue * 6L;
						break;
					case SAM:
						a = panel.roundIdValue * 20L;
						break;
					case BACAY:
						a = panel.roundIdValue * 5L;
						break;
					case LIENG:
						a = panel.roundIdValue * 10L;
						break;
					case TLDL:
						a = panel.roundIdValue * 20L;
						break;
				}
			}

			// b is balanceValue, or 0 when it is unset.
			long b = (panel.balanceValue != null) ? panel.balanceValue : 0;

			// Over-gold warning is shown and the bet is not sent.
			if ((value - a - b) > panel.model.getStartTime()) {
				panel.soundManager.show("Vàng cược không được lớn hơn Vàng đang có.", 2.0F);
				return;
			}

			// The same flags that chose the field also choose between betTai and betXiu.
			if (panel.flags == 1) {
				panel.roundService.betTai(panel.roundNumber, (int) value);
			} else if (panel.flags == 2) {
				panel.roundService.betXiu(panel.roundNumber, (int) value);
			}
			panel.showBetMenu();
		} catch (Exception e) {
			panel.soundManager.show("Vàng cược không hợp lệ.", 2.0F);
			e.printStackTrace();
		}
	}
}
