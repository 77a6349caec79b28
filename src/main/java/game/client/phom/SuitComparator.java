/*
 * Orders cards by suit, ranking spades, clubs, diamonds and hearts from 1 to 4; CardSorter uses
 * the result only to test whether two cards share a suit.
 */
package game.client.phom;

import game.client.cards.Card;
import game.client.cards.Suit;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class SuitComparator implements Comparator
{
    /**
     * Wrapped as unmodifiable, so a put through this public field throws.
     */
    public static final Map<Suit, Integer> suitOrder;
    static
    {
        Map<Suit, Integer> map = new HashMap<Suit, Integer>(4);
        map.put(Suit.SPADES, 1);
        map.put(Suit.CLUBS, 2);
        map.put(Suit.DIAMONDS, 3);
        map.put(Suit.HEARTS, 4);
        suitOrder = Collections.unmodifiableMap(map);
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareSuit((Card)o1, (Card)o2);
    }

    public int compareSuit(Card o1, Card o2)
    {
        // Ascending order: spades against hearts gives 1 - 4 = -3.
        return suitOrder.get(o1.getSuit()) - suitOrder.get(o2.getSuit());
    }
}
