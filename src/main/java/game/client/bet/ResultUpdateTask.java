/*
 * Runnable that applies one Settlement to the SicBoPanel. It stops and resets the roll animation,
 * shows the dice total and the winning side, and updates the history strip. It then shows the win
 * and refund amounts and the new balance. It reads and writes many panel widgets and the panel's
 * historyCode string directly, so those must exist before it runs.
 */
package game.client.bet;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GlobalServices;
import game.client.common.MoneyFormatter;
import game.client.assets.TaiXiuTextures;
import game.client.app.server.events.Settlement;

class ResultUpdateTask implements Runnable {
  final SicBoPanel panel;
  final Settlement result;

  ResultUpdateTask(SicBoPanel panel, Settlement result) {
    this.panel = panel;
    this.result = result;
  }

  @Override
  public void run() {
    this.panel.rollBanner.setVisible(false);
    // Actions are cleared before the rotation and position reset; otherwise a running roll
    // animation would keep moving the panel.
    this.panel.rollPanel.clearActions();
    this.panel.rollPanel.setRotation(0.0F);
    // Centres the roll panel horizontally, shifted 3 units left; for example, stage width 800 and
    // image width 200 give x = 297.
    this.panel.rollPanel.setPosition(
        (this.panel.getStage().getWidth() - this.panel.rollImage.getWidth()) / 2.0F - 3.0F,
        (this.panel.window.getY() + this.panel.window.getHeight() - this.panel.rollImage.getHeight())
            / 2.0F + 97.0F);
    this.panel.rollImage.setVisible(false);

    if (this.result.getDices() != null) {
      this.panel.rollImage.setVisible(false);
      // The panel decodes the dice and they are summed here; for example, 2, 3 and 4 give 9, which
      // takes the Xỉu branch below.
      int[] dices = SicBoPanel.decodeDice(this.result.getDices());
      int ketqua = 0;
      for (int d : dices) {
        ketqua += d;
      }
      this.panel.totalLabel.setText(String.valueOf(ketqua));
      this.panel.totalPanel.setVisible(true);
      this.panel.totalPanel.toFront();

      // A total of 10 or less is Xỉu, otherwise Tài
      if (ketqua <= 10) {
        this.panel.chipStackTable
            .add(new Image(TaiXiuTextures.getInstance().xiuIcon))
            .size(17.0F, 18.0F)
            .padLeft(-20.0F).padTop(0.0F);
        // historyCode grows by one character per settlement, 1 for Xỉu and 0 for Tài, but only
        // when it is already non-null.
        if (this.panel.historyCode != null) {
          this.panel.historyCode += "1";
        }
        // The winning side's chip fades out and back in every 0.2 seconds with no end; nothing in
        // this task removes that action.
        this.panel.xiuChipImage.addAction(Actions.forever(Actions.sequence(
            Actions.fadeOut(0.2F),
            Actions.fadeIn(0.2F))));
      } else {
        if (this.panel.historyCode != null) {
          this.panel.historyCode += "0";
        }
        this.panel.chipStackTable
            .add(new Image(TaiXiuTextures.getInstance().taiIcon))
            .size(17.0F, 18.0F)
            .padLeft(-20.0F).padTop(0.0F);
        this.panel.taiChipImage.addAction(Actions.forever(Actions.sequence(
            Actions.fadeOut(0.2F),
            Actions.fadeIn(0.2F))));
      }

      for (int i = 0; i < dices.length; i++) {
        int rotate = this.panel.randomInRange(-10, 10, this.panel.random);
        // Face textures are indexed by die value minus one, so a 1 uses the first texture; each
        // image also gets a tilt from randomInRange(-10, 10).
        this.panel.historyImages.get(i)
            .setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().playerList
                .get(dices[i] - 1)));
        this.panel.historyImages.get(i)
            .setRotation(rotate);
      }
    }

    // The return and win totals add each non-null field's intValue into a long. A non-null Xỉu
    // refund or any non-null win shows the result panel, even when the amount is zero.
    long tongreturn = 0L;
    if (this.result.getReturnTai() != null)
      tongreturn += this.result.getReturnTai().intValue();
    if (this.result.getReturnXiu() != null) {
      this.panel.resultPanel.setVisible(true);
      tongreturn += this.result.getReturnXiu().intValue();
    }

    long tongwin = 0L;
    if (this.result.getWinTai() != null) {
      this.panel.resultPanel.setVisible(true);
      this.panel.coinCounter.addEffect(this.result.getWinTai().intValue(), false);
      tongwin += this.result.getWinTai().intValue();
    }
    if (this.result.getWinXiu() != null) {
      this.panel.resultPanel.setVisible(true);
      this.panel.coinCounter.addEffect(this.result.getWinXiu().intValue(), false);
      tongwin += this.result.getWinXiu().intValue();
    }
    // Only positive totals are written, so a win of 1000 with no refund leaves a single Thắng line
    // ending in a newline.
    String text = "";
    if (tongwin > 0L) {
      text = text + "Thắng: " + GlobalServices.getServices().find(MoneyFormatter.class)
          .format(tongwin) + "\n";
    }
    if (tongreturn > 0L) {
      text = text + "Hoàn: " + GlobalServices.getServices().find(MoneyFormatter.class)
          .format(tongreturn);
    }
    this.panel.resultLabel.setText(text);
    // The panel is resized to its preferred size after the text changes, so it fits the new lines.
    this.panel.resultPanel.setSize(this.panel.resultPanel.getPrefWidth(),
        this.panel.resultPanel.getPrefHeight());

    if (this.result.getBalance() != null) {
      this.panel.balanceLabel.setText(
          "" + GlobalServices.getServices().find(MoneyFormatter.class)
              .format(this.result.getBalance()));
      this.panel.statusTable.setVisible(true);
    }
    // Also shows the result panel whenever the text is non-empty, which covers a Tài-side refund
    // that does not show it above.
    if (!this.panel.resultLabel.getText().toString().equalsIgnoreCase("")) {
      this.panel.resultPanel.setVisible(true);
    }
  }
}
