/*
 * Serializable seat entry that pairs an integer index with the cards held at that seat. cards
 * starts as an immutable empty list, so getCards returns an empty collection rather than null
 * until setCards replaces it.
 */
package game.client.room.state2;

import game.client.cards.Card;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;

public class SeatPosition implements Serializable {
    private int index;
    private Collection<Card> cards = Collections.emptyList();

    public SeatPosition() {
    }

    public Collection<Card> getCards() {
        return this.cards;
    }

    public void setCards(Collection<Card> cards) {
        this.cards = cards;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Prints only the cards, not the index.
     */
    public String toString() {
        return "position: " + this.cards;
    }
}
