/*
 * ClickListener that keeps the TopupPanel passed to it and calls its showHistoryTab on every
 * click; the click position is ignored.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click handler that switches the owning top-up panel to its history tab.
 */
class HistoryTabListener extends ClickListener {
   final TopupPanel panel;

   HistoryTabListener(TopupPanel panel) {
      this.panel = panel;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      this.panel.showHistoryTab();
   }
}
