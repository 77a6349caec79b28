/*
 * Pairs a seat number with the cards for that seat as a table event; both are fixed at
 * construction.
 */
package game.client.table.event;

import game.client.cards.Card;

import java.util.List;

public class SeatCardsEvent extends TableEvent {

    private final int seat;
    private final List<Card> cards;

    public SeatCardsEvent(int seat, List<Card> cards) {
        this.seat = seat;
        this.cards = cards;
    }

    public int getSeat() {
        return this.seat;
    }

    public List<Card> getCards() {
        return this.cards;
    }
}
