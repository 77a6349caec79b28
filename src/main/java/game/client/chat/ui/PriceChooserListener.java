/*
 * Click handler for the card value box; each click refills the shared dialog with the amounts in
 * priceMap and shows it.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PriceChooserListener extends ClickListener {
   final TopupPanel panel;

   PriceChooserListener(TopupPanel panel) {
      this.panel = panel;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      panel.showPriceChooser();
   }
}
