/*
 * Orders CardRowGroup items narrowest first; the float width difference is cast to int, so gaps
 * under one tie.
 */
package game.client.ui.action;

import java.util.Comparator;

final class AscendingWidthComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareByWidth((CardRowGroup) o1, (CardRowGroup) o2);
    }

    public int compareByWidth(CardRowGroup g1, CardRowGroup g2) {
        return (int) (g1.getWidth() - g2.getWidth());
    }
}
