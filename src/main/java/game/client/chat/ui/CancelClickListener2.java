package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click handler that switches the owning top-up panel to its history tab.
 */
class CancelClickListener2 extends ClickListener {
   final TopupPanel panel;

   CancelClickListener2(TopupPanel panel) {
      this.panel = panel;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      this.panel.showHistoryTab();
   }
}
