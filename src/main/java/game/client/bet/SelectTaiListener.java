/*
 * Click handler that starts a Tài bet. It resets that field to 0, shows it and hides the Xỉu
 * field, and shows the chip and status tables. It also hides the number pad and roll table and
 * sets flags to 1, so AddChipListener appends chips to taiField.
 */
package game.client.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SelectTaiListener extends ClickListener {
  final SicBoPanel panel;

  SelectTaiListener(SicBoPanel panel) {
    this.panel = panel;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    this.panel.taiField.setText("0");
    this.panel.totalsTable.setVisible(true);
    this.panel.xiuField.setVisible(false);
    this.panel.taiField.setVisible(true);

    this.panel.statusTable.setVisible(true);
    this.panel.chipTable.setVisible(true);
    this.panel.numberPad.setVisible(false);
    this.panel.rollTable.setVisible(false);
    this.panel.flags = 1;
  }
}
