/*
 * Handles a click on a seat's player card by choosing one of three outcomes, depending on whether
 * the seat is occupied and on the room state.
 */
package game.client.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.session.Session;
import game.client.room.state.RoomState;
import game.client.chat.PlayerCard;
import game.client.chat.ResultDetailPresenter;

class InviteClickListener
    extends ClickListener {

    InviteClickListener(LiengTableScreen liengtablescreen, PlayerCard playercard) {
        super();
        owner = liengtablescreen;
        seatView = playercard;
    }

    public void clicked(InputEvent inputevent, float f, float f1) {
        Session session = seatView.getPlayer();
        // An occupied seat opens the result detail presenter on the stage first, then passes that
        // seat's session to it through onChanged.
        if(session != null) {
            ResultDetailPresenter resultdetailpresenter = owner.context.get(ResultDetailPresenter.class);
            resultdetailpresenter.show(owner.stage);
            resultdetailpresenter.onChanged(session);
        } else
        if(owner.state == RoomState.WAITING && owner.mySeatPlayer != null)
            owner.session.noOp();
        else
            owner.toasts.show("B\340n \u0111ang ch\u01A1i.Ch\u1EDD game k\u1EBFt th\u00FAc \u0111\u1EC3 m\u1EDDi b\u1EA1n ch\u01A1i c\u00F9ng", 2.0F);
    }

    final LiengTableScreen owner;
    final PlayerCard seatView;
}
