/*
 * Reads the amount from the bet field picked by flags, checks it against a limit, and sends a tai
 * or xiu bet for the current round before returning to the bet menu. When the field is empty, the
 * amount is too large or the text fails to parse, a two-second message is shown and no bet is
 * sent.
 */
package game.client.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ConfirmBetListener extends ClickListener {
	final SicBoPanel panel;
	ConfirmBetListener(SicBoPanel panel) {
		this.panel = panel;
	}

	public void clicked(InputEvent event, float x, float y) {
		TextField targetField = null;
		if (panel.flags == 1) targetField = panel.taiField;
		else if (panel.flags == 2) targetField = panel.xiuField;

		// A null field or a field of exactly "0" is treated as having no amount.
		if (targetField.getText() == null || targetField.getText().equals("0")) {
			panel.soundManager.show("Nhập Vàng cược.", 2.0F);
			return;
		}
		try {
			long value = Long.parseLong(targetField.getText().replace(".", ""));
			long a = 0;

			// a is roundIdValue scaled by roundInfo: ×5 for PHOM and BACAY, ×6 for TLMN, ×10 for
			// LIENG, ×20 for SAM and TLDL. It stays 0 if either is null or for any other case. For
			// example, 50 with SAM gives 1000.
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

			// b falls back to 0 when balanceValue is null.
			long b = (panel.balanceValue != null) ? panel.balanceValue : 0;

			// The amount minus a and b is compared with gold; exceeding it shows a message
			// and stops the bet.
			if ((value - a - b) > panel.model.getStartTime()) {
				panel.soundManager.show("Vàng cược không được lớn hơn Vàng đang có.", 2.0F);
				return;
			}

			// The bet goes to betTai or betXiu by the same flags used to pick the field.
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
