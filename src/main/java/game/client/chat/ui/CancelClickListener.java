/*
 * Handles the cancel button on a pending row of CardHistoryTable by sending a cancel request for
 * that reservation's title.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.net.sender.request.GameActions;
import game.client.a.services.lobby.Reservation;

class CancelClickListener extends ClickListener {
    final CardHistoryTable owner;
    final Reservation reservation;

    CancelClickListener(CardHistoryTable owner, Reservation reservation) {
        super();
        this.owner = owner;
        this.reservation = reservation;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The table is not touched here; its rows only change when CardHistoryTable next receives
        // data through onChanged or is cleared by onReset.
        GlobalServices.getServices().find(GameActions.class).cancelLuckyCard(reservation.getTitle());
    }
}
