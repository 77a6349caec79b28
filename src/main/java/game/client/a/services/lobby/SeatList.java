package game.client.a.services.lobby;

import java.util.List;

/**
 * Holds a SeatPosition list that stays null until setSeats.
 */
public class SeatList {

    private List<SeatPosition> seats;

    public SeatList() {

    }

    public void setSeats(List<SeatPosition> seats) {
        this.seats = seats;
    }

}
