/*
 * Compares cards by RankPoints value, highest first: an ace against a king gives 13 - 1 = 12.
 */
package game.client.phom;

import game.client.cards.Card;

import java.util.Comparator;

public class PointsComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        return comparePoints((Card)o1, (Card)o2);
    }

    public int comparePoints(Card o1, Card o2)
    {
        return RankPoints.rankValue(o2.getRank()) - RankPoints.rankValue(o1.getRank());
    }
}
