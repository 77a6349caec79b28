/*
 * Carrier option handler in TopupPanel's dialog. It sets carrierLabel from MailTexts, records
 * Telco.MOBILEPHONE as the selected carrier and removes the dialog.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.MailTexts;

class MobileCarrierClickListener extends ClickListener {
   final TopupPanel panel;

   MobileCarrierClickListener(TopupPanel panel) {
      this.panel = panel;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      this.panel.carrierLabel.setText(MailTexts.mobilePhoneName());
      this.panel.selectedCarrier = Telco.MOBILEPHONE;
      this.panel.dialog.remove();
   }
}
