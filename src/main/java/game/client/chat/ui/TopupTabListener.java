/*
 * Click handler for the topup tab; each click switches the panel's content back to the price list
 * and carrier form.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TopupTabListener extends ClickListener {
   final TopupPanel panel;

   TopupTabListener(TopupPanel panel) {
      this.panel = panel;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      panel.showTopupTab();
   }
}
