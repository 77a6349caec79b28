/*
 * Orders seat entries by seat number, ascending, for the table screen.
 */
package game.client.table4;

import game.client.model.ItemListData;

import java.util.Comparator;

class SeatComparator implements Comparator {

    final TableScreen screen;

    SeatComparator(TableScreen gameScreen) {
        this.screen = gameScreen;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareSeats((ItemListData) o1, (ItemListData) o2);
    }

    // Entries without a seat sort first
    public int compareSeats(ItemListData itemListData, ItemListData itemListData2) {
        // A null first seat gives -1 even when both are null. Otherwise seats 2 and 5 give 2 - 5 =
        // -3, so seat 2 sorts first.
        return itemListData.getSeat() == null ? -1 : itemListData2.getSeat() == null ? 1 : itemListData.getSeat().intValue() - itemListData2.getSeat().intValue();
    }
}
