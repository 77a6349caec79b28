/*
 * Click handler for the transfer button in each AgentListPanel row. It shows the TransferPopup on
 * the owner's stage with a fixed title, then fills in the account name with this row's entry code.
 * The name is set only after show has been called on the same popup.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.a.services.lobby.LobbyEntry;
import game.client.mailbox.ui.TransferPopup;

class WithdrawClickListener extends ClickListener {
   final AgentListPanel owner;
   final LobbyEntry agent;

   WithdrawClickListener(AgentListPanel owner, LobbyEntry agent) {
      this.owner = owner;
      this.agent = agent;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      GlobalServices.getServices().find(TransferPopup.class).show(this.owner.getStage(), "CHUYỂN KHOẢN");
      GlobalServices.getServices().find(TransferPopup.class).setAccountName(this.agent.getCode());
   }
}
