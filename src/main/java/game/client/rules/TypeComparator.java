/*
 * Orders card types by their position in CardType.COMPARISON_ORDER, earlier positions first. A
 * type missing from that list gets index -1 and so sorts ahead of every listed type.
 */
package game.client.rules;

import java.util.Comparator;

class TypeComparator implements Comparator {

    final HandComparator handComparator;

    TypeComparator(HandComparator handComparator)
    {
        this.handComparator = handComparator;
    }

    public int compare(Object o1, Object o2)
    {
        return compareTypes((CardType)o1, (CardType)o2);
    }

    public int compareTypes(CardType a, CardType b)
    {
        return CardType.COMPARISON_ORDER.indexOf(a) - CardType.COMPARISON_ORDER.indexOf(b);
    }

}
