/*
 * Orders hand evaluations by number of melds, fewest first; HandEvaluation reverses it so more
 * melds rank ahead.
 */
package game.client.phom.combo;

import java.util.Comparator;

final class MeldCountComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        return compareMeldCount((HandEvaluation)o1, (HandEvaluation)o2);
    }

    public int compareMeldCount(HandEvaluation o1, HandEvaluation o2)
    {
        return o1.getMeldCount() - o2.getMeldCount();
    }
}
