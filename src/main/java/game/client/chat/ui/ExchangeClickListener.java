/*
 * Click handler for a PriceTagGroup shown by TopupPanel. It compares a PlayerState value with the
 * tag's stored value and replies with one of two toast messages.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.a.services.ServiceRegistry;
import game.client.ui.dialog.MessageToast;
import game.client.session.PlayerState;

class ExchangeClickListener extends ClickListener {
   final TopupPanel panel;
   final PriceTagGroup amount;

   ExchangeClickListener(TopupPanel panel, PriceTagGroup amount) {
      this.panel = panel;
      this.amount = amount;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      // the player's gold must cover the selected price
      if(GlobalServices.getServices().find(ServiceRegistry.class).find(PlayerState.class).getStartTime() < this.amount.getValue()) {
         GlobalServices.getServices().find(MessageToast.class).show("Bạn không đủ vàng.");
      } else {
         GlobalServices.getServices().find(MessageToast.class).show("Chúng tôi đã nhận được yêu cầu của bạn.");
      }

   }
}
