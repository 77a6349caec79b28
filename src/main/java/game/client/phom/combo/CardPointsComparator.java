/*
 * Orders cards by RankPoints value, lowest first, the reverse of PointsComparator: an ace against
 * a king gives 1 - 13 = -12.
 */
package game.client.phom.combo;

import game.client.cards.Card;
import game.client.phom.RankPoints;

import java.util.Comparator;

final class CardPointsComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        return comparePoints((Card)o1, (Card)o2);
    }

    public int comparePoints(Card o1, Card o2)
    {
        return RankPoints.rankValue(o1.getRank()) - RankPoints.rankValue(o2.getRank());
    }
}
