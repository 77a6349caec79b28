/*
 * Sorts ItemListData by ascending score, with entries that have no score first.
 */
package game.client.table2;

import game.client.model.ItemListData;

import java.util.Comparator;

class SeatOrderComparator implements Comparator {
	final MauBinhTableScreen owner;

	SeatOrderComparator(MauBinhTableScreen screenRef) {
		this.owner = screenRef;
	}

	public int compare(Object template1, Object wrapper2) {
		return this.compareSeats((ItemListData) template1, (ItemListData) wrapper2);
	}

	// Entries without a score sort first.
	public int compareSeats(ItemListData template1, ItemListData wrapper2) {
		// Non-null scores compare by subtraction, e.g. 7 against 3 gives 4, so the lower score
		// sorts first.
		return template1.getScore() == null ? -1
				: (wrapper2.getScore() == null ? 1 : template1.getScore() - wrapper2.getScore());
	}
}
