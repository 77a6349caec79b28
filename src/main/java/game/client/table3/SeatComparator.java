/*
 * Orders ItemListData entries by seat number, placing entries without a seat ahead of seated ones.
 * The raw Comparator casts both arguments, so it works only on lists of ItemListData.
 */
package game.client.table3;

import java.util.Comparator;

import game.client.model.ItemListData;

class SeatComparator implements Comparator {
    final TableScreen owner;
    SeatComparator(TableScreen owner) {
        this.owner = owner;
    }
    @Override
    public int compare(Object a, Object b) {
        return this.compareSeats((ItemListData)a, (ItemListData)b);
    }

    public int compareSeats(ItemListData mle1, ItemListData mle2) {
        if (mle1.getSeat() == null) {
            return -1;
        } else {
            // Example: seats 3 and 5 give 3 - 5 = -2, so seat 3 sorts first. A first entry without
            // a seat returns -1 whatever the second entry holds.
            return mle2.getSeat() == null ? 1 : mle1.getSeat() - mle2.getSeat();
        }
    }
}
