/*
 * Holds one player's seat number and its own copy of their cards, sorted by CardSorter.byRank when
 * the hand is built.
 */
package game.client.phom;

import game.client.cards.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A set of cards of a player
 */
public class PlayerHand implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final int seat;
    private final List<Card> cards;

    public PlayerHand(int seat, Collection<Card> cards)
    {
        this.seat = seat;
        // The cards are copied before sorting, so the caller's collection keeps its order.
        this.cards = new ArrayList<Card>(cards);
        Collections.sort(this.cards, CardSorter.byRank);
    }

    public int getSeat()
    {
        return seat;
    }

    public List<Card> getCards()
    {
        // Returns the internal list itself, so changes made through it alter this hand.
        return cards;
    }

    @Override
    public String toString()
    {
        return "";
    }
}
