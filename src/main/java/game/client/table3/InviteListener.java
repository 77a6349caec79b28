/*
 * Click handler for a player card. If the card holds a session, it opens the ResultDetailPresenter
 * from the context on the table stage and loads that session into it. If it holds none, it shows a
 * toast for two seconds, and the message depends on the round state and on whether there is a
 * current player.
 */
package game.client.table3;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.session.Session;
import game.client.tablebet.oe.model.OeState;
import game.client.chat.PlayerCard;
import game.client.chat.ResultDetailPresenter;

class InviteListener extends ClickListener {
    final TableScreen owner;
    final PlayerCard player;

    InviteListener(TableScreen owner, PlayerCard player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Session session = player.getPlayer();
        if (session != null) {
            ResultDetailPresenter detailPresenter = owner.context.get(ResultDetailPresenter.class);
            // The presenter is put on the stage first and only then handed the session through
            // onChanged.
            detailPresenter.show(owner.stage);

            detailPresenter.onChanged(session);
        } else {
            // The first message, together with the music call, is used only when the state is
            // WAITING and a current player is set. Every other empty-card case gets the second
            // message.
            if (owner.state == OeState.WAITING && owner.currentPlayer != null) {
                owner.toast.show("Vui l\u00f2ng \u0111\u1ee3i th\u00eam", 2f);
                owner.music.noOp();
            } else {
                owner.toast.show("B\u00e0n \u0111ang ch\u01a1i.Ch\u1edd game k\u1ebft th\u00fac \u0111\u1ec3 m\u1eddi b\u1ea1n ch\u01a1i c\u00f9ng", 2f);
            }
        }
    }

}
