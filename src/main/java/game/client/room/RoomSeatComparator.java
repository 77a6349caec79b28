/*
 * Orders ItemListData entries by getPosition for a SamScreen through a raw Comparator, whose
 * compare casts both arguments to ItemListData before delegating.
 */
package game.client.room;

import java.util.Comparator;

import game.client.model.ItemListData;

class RoomSeatComparator implements Comparator {

    final SamScreen screen;

    RoomSeatComparator(SamScreen phomTableScreen) {
        super();
        this.screen = phomTableScreen;
    }

    @Override
    public int compare(Object object, Object obj2) {
        return compareSeats((ItemListData) object, (ItemListData) obj2);
    }

    // entries without a position are placed first
    public int compareSeats(ItemListData left, ItemListData right) {
        if (left.getPosition() == null)
            return -1;
        if (right.getPosition() == null)
            return 1;
        // With both positions set, the result is their difference. For example, 7 and 2 give 5, so
        // the entry at 2 sorts first.
        return left.getPosition() - right.getPosition();
    }
}
