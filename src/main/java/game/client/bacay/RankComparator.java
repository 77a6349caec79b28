/*
 * Raw Comparator that casts both arguments to ItemListData and sorts them by ascending order
 * value.
 */
package game.client.bacay;

import java.util.Comparator;

import game.client.model.ItemListData;

class RankComparator implements Comparator {
    final BacayTable table;

    RankComparator(BacayTable bacayTable) {
        this.table = bacayTable;
    }

    public int compare(final Object obj, final Object obj2) {
        // Throws ClassCastException if either argument is not an ItemListData.
        return this.compareByRank((ItemListData)obj, (ItemListData)obj2);
    }

    public int compareByRank(final ItemListData obj, final ItemListData obj2) {
        // Entries without an order are placed first
        if (obj.getOrder() == null) {
            return -1;
        }
        if (obj2.getOrder() == null) {
            return 1;
        }
        // The sign of the difference decides the order: orders 3 and 5 give -2, so 3 sorts first.
        return obj.getOrder() - obj2.getOrder();
    }
}
