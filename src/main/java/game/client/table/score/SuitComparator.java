/*
 * Orders suits SPADES < CLUBS < HEARTS < DIAMONDS by mapping them to the fixed values 1 to 4.
 */
package game.client.table.score;

import game.client.cards.Suit;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * A comparator to compare two cards by their suit.
 */
public class SuitComparator implements Comparator
{
    private static final Map<Suit, Integer> suitOrder;

    static
    {
        suitOrder = new HashMap<Suit, Integer>(4);
        suitOrder.put(Suit.SPADES, 1);
        suitOrder.put(Suit.CLUBS, 2);
        suitOrder.put(Suit.HEARTS, 3);
        suitOrder.put(Suit.DIAMONDS, 4);
    }

    public int compare(Object o1, Object o2)
    {
        return compareSuits((Suit) o1, (Suit) o2);
    }

    public int compareSuits(Suit suit1, Suit suit2)
    {
        // Returns the value difference, e.g. HEARTS vs SPADES gives 3 - 1 = 2, where a positive
        // result means the first suit ranks higher.
        return suitOrder.get(suit1) - suitOrder.get(suit2);
    }
}
