/*
 * Click handler for the topup form's confirm button. The first check that fails shows a toast and
 * stops. Only when all checks pass does a confirm dialog offer PurchaseRunnable.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.MailTexts;
import game.client.ui.dialog.MessageToast;
import game.client.a.services.ServiceRegistry;
import game.client.session.PlayerState;

import java.util.Arrays;

class ConfirmPurchaseListener extends ClickListener {
   final TopupPanel panel;

   ConfirmPurchaseListener(TopupPanel panel) {
      this.panel = panel;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      // Checks run in order: carrier, then card value, then balance. An empty label, or one still
      // on its placeholder, counts as no choice; buildCarrierPanel leaves both labels on their
      // placeholders.
      if (panel.carrierLabel.getText().toString().equals("") || panel.carrierLabel.getText().toString().equals(MailTexts.getCarrierPlaceholder())) {
         GlobalServices.getServices().find(MessageToast.class).show("Vui lòng " + MailTexts.getCarrierPlaceholder() + ".");
      }  else if (panel.valueLabel.getText().toString().equals("") || panel.valueLabel.getText().toString().equals(MailTexts.getValuePlaceholder())) {
         GlobalServices.getServices().find(MessageToast.class).show("Vui lòng " + MailTexts.getValuePlaceholder() + ".");
      } 
      else if (GlobalServices.getServices().find(ServiceRegistry.class).find(PlayerState.class).getStartTime()
                  < panel.priceMap.get(Integer.parseInt(panel.valueLabel.getText().replace(".", "").toString()))) {
                        // The value text loses its dots before parsing, so a label reading 50.000
                        // becomes key 50000. A player amount of 40000 against a mapped cost of
                        // 55000 lands here.
                        GlobalServices.getServices().find(MessageToast.class).show(MailTexts.getInsufficientMessage());   
      }
      else {
         // The message repeats the formatted gold cost, carrier and card value; PurchaseRunnable
         // is handed to the dialog rather than run here.
         panel.dialogHelper.showConfirm(panel.stage, Arrays.asList("Bạn có đồng ý đổi " 
                  + panel.moneyFormatter.format(panel.priceMap.get(Integer.parseInt(panel.valueLabel.getText().replace(".", "").toString()))) 
                  + " Vàng\nlấy thẻ " + panel.carrierLabel.getText() + " " + panel.valueLabel.getText() + " VND không?"), 
                        new PurchaseRunnable(this));
      }
   }
}
