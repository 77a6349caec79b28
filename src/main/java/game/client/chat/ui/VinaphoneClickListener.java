/*
 * Carrier option handler in TopupPanel's dialog. It stores this option's Telco constant in
 * selectedCarrier, writes the matching MailTexts name to carrierLabel and removes the dialog.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.MailTexts;

class VinaphoneClickListener extends ClickListener {
   final TopupPanel panel;

   VinaphoneClickListener(TopupPanel panel) {
      this.panel = panel;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      this.panel.selectedCarrier = Telco.VINAPHONE;
      this.panel.carrierLabel.setText(MailTexts.vinaphoneName());
      this.panel.dialog.remove();
   }
}
