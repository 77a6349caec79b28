/*
 * Click handler for a chip button: it appends this chip's amount, as digits, to the bet field of
 * the selected side and rewrites the field as formatted money.
 */
package game.client.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.common.MoneyFormatter;

class AddChipListener extends ClickListener {
  final SicBoPanel panel;

  final int amount;

  AddChipListener(SicBoPanel panel, int amount) {
    this.panel = panel;
    this.amount = amount;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    // flags: 1 = Tài side selected, 2 = Xỉu side selected
    TextField field = null;
    if (this.panel.flags == 1) {
      field = this.panel.taiField;
    } else if (this.panel.flags == 2) {
      field = this.panel.xiuField;
    }
    try {
      String text = field.getText();
      text = text + this.amount;

      // Separators are removed before parsing. For example, field "0" plus chip 1000 gives
      // "01000", which parses to 1000. A value beyond int range makes parseInt throw, and the
      // catch below swallows it, as it does the null field when flags is neither 1 nor 2; either
      // way the field keeps its old text.
      int amount = Integer.parseInt(text.replace(".", "").replace(",", ""));
      field.setText(this.panel.registry.find(MoneyFormatter.class).format(amount));
    } catch (Exception exception) {
    }
  }
}
