/*
 * Carrier option handler in TopupPanel's dialog. It records this option's Telco constant as the
 * selected carrier, shows the matching MailTexts name in carrierLabel and removes the dialog.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.MailTexts;

class ViettelClickListener extends ClickListener {
   final TopupPanel panel;

   ViettelClickListener(TopupPanel panel) {
      this.panel = panel;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      this.panel.selectedCarrier = Telco.VIETTEL;
      this.panel.carrierLabel.setText(MailTexts.viettelName());
      this.panel.dialog.remove();
   }
}
