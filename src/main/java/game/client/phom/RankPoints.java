/*
 * Gives each rank a point value, from 1 for an ace to 13 for a king, through a table filled once
 * when the class loads; the card comparators in this package score cards with it.
 */
package game.client.phom;

import game.client.cards.Rank;

import java.util.HashMap;
import java.util.Map;

public class RankPoints
{
    private static final Map<Rank, Integer> rankValues = new HashMap<Rank, Integer>();
    static
    {
        rankValues.put(Rank.ACE, 1);
        rankValues.put(Rank.DEUCE, 2);
        rankValues.put(Rank.THREE, 3);
        rankValues.put(Rank.FOUR, 4);
        rankValues.put(Rank.FIVE, 5);
        rankValues.put(Rank.SIX, 6);
        rankValues.put(Rank.SEVEN, 7);
        rankValues.put(Rank.EIGHT, 8);
        rankValues.put(Rank.NINE, 9);
        rankValues.put(Rank.TEN, 10);
        rankValues.put(Rank.JACK, 11);
        rankValues.put(Rank.QUEEN, 12);
        rankValues.put(Rank.KING, 13);
    }

    public static int rankValue(Rank rank)
    {
        // A rank with no entry makes the unboxing throw a NullPointerException rather than return
        // a value.
        return rankValues.get(rank);
    }
}
