/*
 * Click handler for the header's deposit icon: it hooks a callback onto the connection listener,
 * plays the popup sound and opens the deposit screen on the panel's stage.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;
import game.client.http2.ConnectionListener;
import game.client.mailbox.ui.DepositController;

class DealerScreenListener extends ClickListener {
   final TopupPanel panel;

   DealerScreenListener(TopupPanel panel) {
      this.panel = panel;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      if (panel.services.get(ConnectionListener.class) != null) {
         // The callback is added only when a ConnectionListener service exists, and a new one is
         // added on every click.
         panel.services.get(ConnectionListener.class).addListener(new SdkCallback(this));
      }
      SoundPlayer.getInstance().playPopupScreenSound();
      panel.services.get(DepositController.class).show(panel.stage);
   }
}
