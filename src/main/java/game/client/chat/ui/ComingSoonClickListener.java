/*
 * Click handler for the icon in each AgentListPanel row. It ignores the event and position and
 * only shows a fixed message through MessageToast.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.ui.dialog.MessageToast;

class ComingSoonClickListener extends ClickListener {
   final AgentListPanel owner;

   ComingSoonClickListener(AgentListPanel owner) {
      this.owner = owner;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      GlobalServices.getServices().find(MessageToast.class).show("Chức năng đang hoàn thiện");
   }
}
