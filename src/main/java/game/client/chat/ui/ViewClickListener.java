/*
 * Handles the view button of a successful row in CardHistoryTable. Each click creates a new dialog
 * from the global services and shows it with a title. It then fills the dialog with the
 * reservation's telco, formatted priority, note and status.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.a.services.lobby.Reservation;
import game.client.mailbox.ui.DialogController;

/**
 * Opens a DialogController with the reservation's card details.
 */
class ViewClickListener extends ClickListener {
    final CardHistoryTable owner;
    final Reservation reservation;

    ViewClickListener(CardHistoryTable owner, Reservation reservation) {
        super();
        this.owner = owner;
        this.reservation = reservation;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        DialogController dialog = new DialogController(GlobalServices.getServices());
        dialog.show("THÔNG BÁO");
        // Telco's toString is the enum constant name, so seats 2 with priority 50000 gives "Thẻ
        // MOBILEPHONE trị giá " followed by the formatted 50000.
        dialog.update("Thẻ "+Telco.fromValue(reservation.getSeats()).toString()+" trị giá "+owner.dateFormatter.formatMoney(reservation.getPriority()),
                reservation.getNote(),
                reservation.getStatus(),
                Telco.fromValue(reservation.getSeats()));
    }
}
