/*
 * Click handler for a player card. It shows the result details of the seated player, or, when the
 * seat is empty, one of two notices chosen by game state.
 */
package game.client.bacay;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.room.state.RoomState;
import game.client.session.Session;
import game.client.chat.PlayerCard;
import game.client.chat.ResultDetailPresenter;

class PlayButtonListener extends ClickListener {
    final PlayerCard playerCard;
    final BacayTable table;

    PlayButtonListener(BacayTable bacayTable, PlayerCard playerCard) {
        this.table = bacayTable;
        this.playerCard = playerCard;
    }

    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        final Session player = this.playerCard.getPlayer();
        // A non-null session means the seat is occupied; the presenter is shown first and then
        // given that player.
        if (player != null) {
            final ResultDetailPresenter presenter = this.table.context.get(ResultDetailPresenter.class);
            presenter.show(this.table.stage);
            presenter.onChanged(player);
        }
        else if (this.table.gameState == RoomState.WAITING && this.table.ownPlayer != null) {
            this.table.noticeManager.show("Vui l\u00f2ng \u0111\u1ee3i th\u00eam", 2.0f);
            this.table.session.noOp();
        }
        else {
            this.table.noticeManager.show("B\u00e0n \u0111ang ch\u01a1i.Ch\u1edd game k\u1ebft th\u00fac \u0111\u1ec3 m\u1eddi b\u1ea1n ch\u01a1i c\u00f9ng", 2.0f);
        }
    }
}
