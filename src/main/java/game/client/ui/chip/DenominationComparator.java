/*
 * Orders integers largest first, for sorting the chip denominations.
 */
package game.client.ui.chip;

import java.util.Comparator;

class DenominationComparator implements Comparator<Integer> {
    final ChipStack owner;

    DenominationComparator(ChipStack chipStack) {
        this.owner = chipStack;
    }

    @Override
    public int compare(Integer i, Integer i2) {
        return compareDescending(i, i2);
    }

    public int compareDescending(Integer i, Integer i2) {
        // For example, compare(100, 500) returns 400, a positive value, so 500 sorts first.
        return i2 - i;
    }
}
