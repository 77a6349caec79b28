/*
 * Orders hand evaluations by overlap score, lowest first; HandEvaluation applies it unreversed as
 * its first criterion.
 */
package game.client.phom.combo;

import java.util.Comparator;

final class ScoreComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        return compareScore((HandEvaluation)o1, (HandEvaluation)o2);
    }

    public int compareScore(HandEvaluation o1, HandEvaluation o2)
    {
        return o1.getScore() - o2.getScore();
    }
}
