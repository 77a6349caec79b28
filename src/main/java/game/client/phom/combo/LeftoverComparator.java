/*
 * Orders hand evaluations by leftover count, smallest first; HandEvaluation reverses it so more
 * leftover ranks ahead.
 */
package game.client.phom.combo;

import java.util.Comparator;

final class LeftoverComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        return compareLeftover((HandEvaluation)o1, (HandEvaluation)o2);
    }

    public int compareLeftover(HandEvaluation o1, HandEvaluation o2)
    {
        return o1.getLeftover() - o2.getLeftover();
    }
}
