/*
 * Static helpers over hash sets for intersection, copying, creation, filtering by a SetRule and
 * building a power set. Each method that returns a set builds a new one, except newSetFromMap,
 * which returns a view backed by the given map.
 */
package game.client.phom.combo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Sets
{
    public static <T> Set<T> intersection(Set<T> set1, Set<T> set2)
    {
        // Copies set1 first, so neither argument changes, and keeps only the elements that set2
        // contains.
        Set<T> result = new HashSet<T>(set1);
        result.retainAll(set2);
        return result;
    }

    public static <T> Set<T> newHashSet()
    {
        return new HashSet<T>();
    }

    public static <T> Set<T> setOf(T... items)
    {
        return new HashSet<T>(Arrays.asList(items));
    }

    public static <T> Set<T> copyOf(Collection<T> collection)
    {
        return new HashSet<T>(collection);
    }

    /**
     * Takes one element off as head, builds the power set of the rest, and adds each of those
     * subsets both with and without head: {a, b} gives {}, {a}, {b} and {a, b}, and n elements
     * give 2^n subsets from recursion n levels deep.
     */
    public static <T> Set<Set<T>> powerSet(final Set<T> set)
    {
        Set<Set<T>> allSubsets = new HashSet<Set<T>>();

        if (set.isEmpty())
        {
            // The empty set's only subset is itself, which ends the recursion.
            allSubsets.add(new HashSet<T>());
        }
        else
        {
            List<T> list = new ArrayList<T>(set);
            T head = list.get(0);

            Set<Set<T>> powerSet = powerSet(new HashSet<T>(list.subList(1, list.size())));
            for (Set<T> subSet : powerSet)
            {
                Set<T> newSubSet = new HashSet<T>();
                newSubSet.add(head);
                newSubSet.addAll(subSet);
                allSubsets.add(newSubSet);
                // Each subset is hashed as it is added, so a subset changed afterwards can no
                // longer be found in the result.
                allSubsets.add(subSet);
            }
        }
        return allSubsets;
    }

    public static <T> Set<T> newLinkedHashSet()
    {
        return new LinkedHashSet<T>();
    }

    public static <T> Set<T> filter(Set<T> old, SetRule<T> setRule)
    {
        Set<T> set1 = Sets.newLinkedHashSet();
        for (T t : old)
        {
            if (setRule.matches(t))
            {
                set1.add(t);
            }
        }
        // Copies the matches into a plain HashSet, so the returned set does not keep the input's
        // iteration order.
        Set<T> result = new HashSet<T>(set1);
        return result;
    }

    public static <T> Set<T> newSetFromMap(Map<T, Boolean> map)
    {
        return Collections.newSetFromMap(map);
    }
}
