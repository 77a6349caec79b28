/*
 * Click handler that starts a Xỉu bet. It resets that field to 0, shows it and hides the Tài
 * field, and shows the chip and status tables. It also hides the number pad and roll table and
 * sets flags to 2, so AddChipListener appends chips to xiuField.
 */
package game.client.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SelectXiuListener extends ClickListener {
  final SicBoPanel panel;

  SelectXiuListener(SicBoPanel panel) {
    this.panel = panel;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    this.panel.xiuField.setText("0");
    this.panel.totalsTable.setVisible(true);
    this.panel.taiField.setVisible(false);
    this.panel.xiuField.setVisible(true);
    this.panel.statusTable.setVisible(true);
    this.panel.chipTable.setVisible(true);
    this.panel.numberPad.setVisible(false);
    this.panel.rollTable.setVisible(false);
    this.panel.flags = 2;
  }
}
