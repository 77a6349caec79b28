/*
 * Message wrapping a collection of Card. The no-argument constructor leaves the collection null,
 * and the other constructor stores the caller's collection as given.
 */
package game.client.room.message;

import game.client.cards.Card;

import java.util.Collection;

public class SelectedCardsMessage extends BaseMessage {
    private Collection<Card> cards;

    public SelectedCardsMessage() {
    }

    public Collection<Card> getCards() {
        return this.cards;
    }

    public SelectedCardsMessage(Collection<Card> cards) {
        this.cards = cards;
    }
}
