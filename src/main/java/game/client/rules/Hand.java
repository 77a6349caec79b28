/*
 * Wraps a card list with its CardType and orders hands by their lowest-ranked card. The highest
 * card comes from CardComparator's rank-then-suit order, while the lowest uses CardRanker value
 * alone. Equality and hashCode follow the card list, so the order of cards matters.
 */
package game.client.rules;

import game.client.cards.Card;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Hand implements Comparable {

    private static final CardRanker cardRanker = new CardRanker();
    private final List<Card> cards;
    private final CardType type;

    /**
     * Casting means comparing against a non-Hand throws ClassCastException.
     */
    public int compareTo(Object obj)
    {
        return compareLowest((Hand)obj);
    }

    public Hand(List<Card> cards)
    {
        this(cards, CardType.classify(cards));
    }

    public Hand(List<Card> cards, CardType type)
    {
        // The list is wrapped, not copied, so later changes to the caller's list show through this
        // hand.
        this.cards = Collections.unmodifiableList(cards);
        this.type = type;
    }

    public CardType getType()
    {
        return type;
    }

    public List<Card> getCards()
    {
        return cards;
    }

    public int getCount()
    {
        return cards.size();
    }

    public Card getHighestCard()
    {
        return Cards.maxCard(cards);
    }

    public Card getLowestCard()
    {
        // Starting from the first card means an empty hand throws IndexOutOfBoundsException. The
        // strict less-than keeps the earliest of equal-rank cards, so a hand with a five of hearts
        // before a five of clubs returns the heart.
        Card min = cards.get(0);
        Iterator iterator = cards.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            Card card = (Card)iterator.next();
            if(cardRanker.rankOf(card) < cardRanker.rankOf(min))
                min = card;
        } while(true);
        return min;
    }

    public boolean equals(Object obj)
    {
        boolean flag;
        if(obj == this)
        {
            flag = true;
        } else
        if(obj instanceof Hand)
        {
            Hand b = (Hand)obj;
            flag = cards.equals(b.cards);
        } else
        {
            flag = false;
        }
        return flag;
    }

    public int hashCode()
    {
        return cards.hashCode();
    }

    public String toString()
    {
        return "";
    }

    public int compareLowest(Hand hand)
    {
        // This is a difference of rank values and ignores suits. A hand whose lowest card is a
        // four (4), measured against one whose lowest card is a deuce (20), gives -16, and equal
        // lowest ranks give 0.
        return cardRanker.rankOf(getLowestCard()) - cardRanker.rankOf(hand.getLowestCard());
    }
}
