/*
 * Orders seat list items by index, placing items with a null index before items that have one.
 */
package game.client.table;

import game.client.model.ItemListData;

import java.util.Comparator;

class SeatComparator implements Comparator
{

    SeatComparator(LiengTableScreen liengtablescreen)
    {
        super();
        owner = liengtablescreen;
    }

    public int compare(Object obj, Object obj1)
    {
        return compareIndices((ItemListData)obj, (ItemListData)obj1);
    }

    public int compareIndices(ItemListData itemlistdata, ItemListData itemlistdata1)
    {
        // A null first index gives -1, even when both indices are null; a null second index gives
        // 1; otherwise the result is the difference, e.g. 3 vs 5 gives -2.
        return itemlistdata.getIndex() != null ? itemlistdata1.getIndex() == null ? 1 : itemlistdata.getIndex().intValue() - itemlistdata1.getIndex().intValue() : -1;
    }

    final LiengTableScreen owner;
}
