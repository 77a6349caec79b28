/*
 * Assigns each rank a point value, from 1 for an ace to 13 for a king, and sums those values over
 * any collection of cards; Meld calls totalValue once to fix its points.
 */
package game.client.phom.combo;

import game.client.cards.Card;
import game.client.cards.Rank;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class CardScores
{
    private static final Map<Rank, Integer> rankPoints = new HashMap<Rank, Integer>();
    static
    {
        rankPoints.put(Rank.ACE, 1);
        rankPoints.put(Rank.DEUCE, 2);
        rankPoints.put(Rank.THREE, 3);
        rankPoints.put(Rank.FOUR, 4);
        rankPoints.put(Rank.FIVE, 5);
        rankPoints.put(Rank.SIX, 6);
        rankPoints.put(Rank.SEVEN, 7);
        rankPoints.put(Rank.EIGHT, 8);
        rankPoints.put(Rank.NINE, 9);
        rankPoints.put(Rank.TEN, 10);
        rankPoints.put(Rank.JACK, 11);
        rankPoints.put(Rank.QUEEN, 12);
        rankPoints.put(Rank.KING, 13);
    }

    public static int rankValue(Rank rank)
    {
        // A rank with no entry throws a NullPointerException when the value is unboxed.
        return rankPoints.get(rank);
    }

    public static int totalValue(Collection<Card> cards)
    {
        // An empty collection totals 0, and a seven, an eight and a nine total 24.
        int total = 0;
        for (Card card : cards)
        {
            total += rankValue(card.getRank());
        }
        return total;
    }
}
