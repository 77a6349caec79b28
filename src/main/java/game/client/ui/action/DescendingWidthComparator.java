/*
 * Orders CardRowGroup items widest first for CardArranger; width differences are cast to int, so
 * gaps under one tie.
 */
package game.client.ui.action;

import java.util.Comparator;

final class DescendingWidthComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareByWidth((CardRowGroup) o1, (CardRowGroup) o2);
    }

    // sort in descending order: widest - narrowest
    public int compareByWidth(CardRowGroup g1, CardRowGroup g2) {
        return (int) (g2.getWidth() - g1.getWidth());
    }
}
