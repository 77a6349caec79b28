/*
 * Serializable holder for a turn's seat, cards and count, set and read through plain accessors
 * that check nothing.
 */
package game.client.phom;

import game.client.cards.Card;

import java.io.Serializable;
import java.util.Collection;

/**
 * A turn of a player: the seat, its cards and a count.
 */
public class TurnState implements Serializable
{
    private static final long serialVersionUID = 1L;

    private int seat;
    /**
     * Null until setCards is called, and stored and returned exactly as given rather than copied.
     */
    private Collection<Card> cards;
    /**
     * Starts at 0 and accepts any value, negatives included.
     */
    private int count;

    public int getSeat()
    {
        return seat;
    }

    public void setSeat(int seat)
    {
        this.seat = seat;
    }

    public Collection<Card> getCards()
    {
        return cards;
    }

    public void setCards(Collection<Card> cards)
    {
        this.cards = cards;
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    @Override
    public String toString()
    {
        return "";
    }
}
