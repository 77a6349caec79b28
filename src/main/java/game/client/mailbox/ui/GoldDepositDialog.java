/*
 * Shows a top-up panel stacked above a gold history table inside an avatar dialog, with both built
 * from the controller's context and assets. The controller pushes data in through setItems,
 * setItem and reloadItems. Each of the three ways to close, hide, remove and handleBack, first
 * sets the LobbyScreen's paused flag to false and then runs the base behaviour.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.hud.AvatarDialog;
import game.client.a.services.lobby.RewardGroup;
import game.client.session.PlayerState;
import game.client.chat.ui.GoldHistoryTable;
import game.client.chat.ui.TopUpPanel;

class GoldDepositDialog extends AvatarDialog {
   final DepositController controller;
   private final GoldDepositDialogStyle style;
   private GoldHistoryTable history;
   private TopUpPanel topUpPanel;

   public GoldDepositDialog(DepositController controller, float width, float height, GoldDepositDialogStyle style) {
      super("N\u1ea0P V\u00c0NG", style);
      this.controller = controller;
      this.style = style;
      // Bottom padding is 35 less than the background's bottom edge height. The other sides trim 1
      // or 3 units, so the content comes close to the frame.
      padBottom(style.background.getBottomHeight() - 35f);
      padRight(style.background.getRightWidth() - 1);
      padTop(style.background.getTopHeight() - 3);
      padLeft(style.background.getLeftWidth() - 1);
      history = new GoldHistoryTable(controller.config);
      topUpPanel = new TopUpPanel(controller.context, controller.config);
      getContentTable().setBackground(new TextureRegionDrawable(new TextureRegion(controller.config.backgroundTexture)));
      getContentTable().add(topUpPanel).expand().fill();
      getContentTable().row();
      getContentTable().add(history).expandX().fillX();

      // Seeds the history from a RewardGroup that is already registered, so rewards that arrived
      // before this dialog existed are shown.
      RewardGroup rewards = controller.services.find(RewardGroup.class);
      if (rewards != null) {
         setItems(rewards);
      }
   }

   public void reloadItems() {
      topUpPanel.refreshTabs();
   }

   /**
    * A null group is passed straight to the history table, and the controller uses this to clear
    * the history.
    */
   public void setItems(RewardGroup items) {
      history.setRecord(items);
   }

   public void setItem(PlayerState item) {
      topUpPanel.updateBalance(item);
   }

   @Override
   public void hide() {
      controller.context.get(LobbyScreen.class).paused = false;
      super.hide();
   }

   @Override
   public boolean remove() {
      controller.context.get(LobbyScreen.class).paused = false;
      return super.remove();
   }

   @Override
   public boolean handleBack() {
      controller.context.get(LobbyScreen.class).paused = false;
      return super.handleBack();
   }

}
