/*
 * Event holding the list of dealt Card objects passed to its constructor; the list is stored as
 * given, not copied, so later changes to it show through getCards.
 */
package game.client.bacay.event;

import game.client.bacay.event.BacayEvent;
import game.client.cards.Card;

import java.util.List;

public class BacayDealCardsEvent extends BacayEvent {

    private final List<Card> cards;

    public BacayDealCardsEvent(List<Card> cards) {
        this.cards = cards;
    }

    public List<Card> getCards() {
        return cards;
    }

    @Override
    public String toString() {
        return "BacayDealCardsEvent";
    }
}
