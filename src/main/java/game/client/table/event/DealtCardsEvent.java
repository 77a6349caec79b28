/*
 * Wraps a list of cards as a table event.
 */
package game.client.table.event;

import game.client.cards.Card;

import java.util.List;

public class DealtCardsEvent extends TableEvent {

    private List<Card> cards;

    /**
     * Leaves cards null, so getCards returns null for events built this way.
     */
    public DealtCardsEvent() {
    }

    public DealtCardsEvent(List<Card> cards) {
        this.cards = cards;
    }

    public List<Card> getCards() {
        return this.cards;
    }
}
