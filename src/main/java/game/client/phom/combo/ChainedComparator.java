/*
 * Asks each comparator in list order and returns the first nonzero result, so earlier comparators
 * win and later ones only break ties; it returns 0 when all of them agree or the list is empty.
 */
package game.client.phom.combo;

import java.util.Comparator;
import java.util.List;

public class ChainedComparator<T> implements Comparator<T>
{
    private List<Comparator<T>> comparators;

    public ChainedComparator(List<Comparator<T>> comparators)
    {
        this.comparators = comparators;
    }

    @Override
    public int compare(T o1, T o2)
    {
        for (Comparator<T> comparator : comparators)
        {
            int result = comparator.compare(o1, o2);
            if (result != 0)
            {
                return result;
            }
        }
        return 0;
    }
}
