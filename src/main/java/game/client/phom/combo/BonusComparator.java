/*
 * Orders hand evaluations by bonus, smallest first; HandEvaluation reverses it so a higher bonus
 * ranks ahead.
 */
package game.client.phom.combo;

import java.util.Comparator;

final class BonusComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        return compareBonus((HandEvaluation)o1, (HandEvaluation)o2);
    }

    public int compareBonus(HandEvaluation o1, HandEvaluation o2)
    {
        return o1.getBonus() - o2.getBonus();
    }
}
