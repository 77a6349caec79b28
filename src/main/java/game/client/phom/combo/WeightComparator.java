/*
 * Orders hand evaluations by weight, the melds' point total, smallest first; HandEvaluation
 * reverses it so heavier arrangements rank ahead.
 */
package game.client.phom.combo;

import java.util.Comparator;

final class WeightComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        return compareWeight((HandEvaluation)o1, (HandEvaluation)o2);
    }

    public int compareWeight(HandEvaluation o1, HandEvaluation o2)
    {
        return o1.getWeight() - o2.getWeight();
    }
}
