/*
 * Factories that return a new ArrayList copy of a collection or a new empty LinkedList, each a
 * fresh list the caller owns.
 */
package game.client.phom.combo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class Lists
{
    public static <T> List<T> copyToList(Collection<T> t)
    {
        return new ArrayList<T>(t);
    }

    public static <T> List<T> newLinkedList()
    {
        return new LinkedList<T>();
    }
}
