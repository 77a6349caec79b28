/*
 * Orders chip values largest first for BacayChipEffectGroup; the raw Comparator casts both
 * arguments to Integer.
 */
package game.client.bacay.ui;

import java.util.Comparator;

class ChipValueComparator implements Comparator {

    final BacayChipEffectGroup owner;

    ChipValueComparator(BacayChipEffectGroup owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareDescending((Integer)o1, (Integer)o2);
    }

    public int compareDescending(Integer int1, Integer int2) {
        // 500 against 100 gives -400, so 500 sorts first; values must be small enough that the
        // subtraction cannot overflow.
        return int2-int1;
    }
}
