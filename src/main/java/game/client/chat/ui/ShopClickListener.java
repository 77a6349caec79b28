/*
 * Click handler for the header's back icon; it hides the screen held by the MailboxController
 * service and changes nothing on the panel itself.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.mailbox.ui.MailboxController;

class ShopClickListener extends ClickListener {
   final TopupPanel panel;

   ShopClickListener(TopupPanel panel) {
      this.panel = panel;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      panel.services.get(MailboxController.class).hide();
   }
}
