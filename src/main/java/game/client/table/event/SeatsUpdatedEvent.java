/*
 * Carries an updated list of seat entries as a table event; the list is stored as passed in.
 */
package game.client.table.event;

import game.client.model.ItemListData;

import java.util.List;

public class SeatsUpdatedEvent extends TableEvent {

    private final List<ItemListData> seats;

    public SeatsUpdatedEvent(List<ItemListData> seats) {
        this.seats = seats;
    }

    public List<ItemListData> getSeats() {
        return this.seats;
    }
}
