/*
 * Orders ranks from DEUCE low to ACE high by mapping each rank to a value from 2 to 14 and
 * subtracting the two values.
 */
package game.client.table.score;

import game.client.cards.Rank;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * A comparator to compare two cards by their rank.
 */
public class RankComparator implements Comparator
{
    private static final Map<Rank, Integer> rankOrder;

    static
    {
        rankOrder = new HashMap<Rank, Integer>(13);
        rankOrder.put(Rank.DEUCE, 2);
        rankOrder.put(Rank.THREE, 3);
        rankOrder.put(Rank.FOUR, 4);
        rankOrder.put(Rank.FIVE, 5);
        rankOrder.put(Rank.SIX, 6);
        rankOrder.put(Rank.SEVEN, 7);
        rankOrder.put(Rank.EIGHT, 8);
        rankOrder.put(Rank.NINE, 9);
        rankOrder.put(Rank.TEN, 10);
        rankOrder.put(Rank.JACK, 11);
        rankOrder.put(Rank.QUEEN, 12);
        rankOrder.put(Rank.KING, 13);
        rankOrder.put(Rank.ACE, 14);
    }

    public int compare(Object o1, Object o2)
    {
        return compareRanks((Rank) o1, (Rank) o2);
    }

    public int compareRanks(Rank rank1, Rank rank2)
    {
        // The result is the value difference, e.g. ACE vs KING gives 14 - 13 = 1; a rank missing
        // from the map throws NullPointerException when null is unboxed.
        return rankOrder.get(rank1) - rankOrder.get(rank2);
    }
}
