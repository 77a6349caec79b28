/*
 * Maps each card rank to a point value, from 1 for an ace up to 13 for a king, and sums those
 * values over a list of cards by looking each card's rank up in a table filled once when the class
 * loads.
 */
package game.client.phom;

import game.client.cards.Card;
import game.client.cards.Rank;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardPoints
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
        // The stored value is unboxed, so a rank with no entry throws a NullPointerException
        // instead of giving zero.
        return rankPoints.get(rank);
    }

    public static int totalValue(List<Card> cards)
    {
        // An empty list gives 0, and an ace, a five and a king give 1 + 5 + 13 = 19.
        int total = 0;
        for (Card card : cards)
        {
            total = rankValue(card.getRank()) + total;
        }
        return total;
    }
}
