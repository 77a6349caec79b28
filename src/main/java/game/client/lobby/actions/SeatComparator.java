/*
 * Orders ItemListData entries by getPosition through a raw Comparator, whose compare casts both
 * arguments to ItemListData before delegating.
 */
package game.client.lobby.actions;

import java.util.Comparator;

import game.client.model.ItemListData;

class SeatComparator implements Comparator {

    final PhomTableScreen screen;

    SeatComparator(PhomTableScreen phomTableScreen) {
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
        // With both positions set, the result is their difference. For example, 3 and 5 give -2,
        // so the entry at 3 sorts first.
        return left.getPosition() - right.getPosition();
    }
}
