/*
 * Carries one seat index as a table event, fixed at construction.
 */
package game.client.table.event;

public class SeatIndexEvent extends TableEvent {

    private final int seatIndex;

    public SeatIndexEvent(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public int getSeatIndex() {
        return this.seatIndex;
    }
}
