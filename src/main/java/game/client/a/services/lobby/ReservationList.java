package game.client.a.services.lobby;

import game.client.a.services.Service;

import java.util.List;

/**
 * Service holding the Reservation list; the field is package-private, so classes in this package
 * can read and replace it without the accessors.
 */
public class ReservationList implements Service {

    List<Reservation> reservations;

    public List<Reservation> getReservations() {
        return reservations;
    }

    public void setReservations(List<Reservation> reservations) {
        this.reservations = reservations;
    }
}
