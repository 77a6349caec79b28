/*
 * Orders suits by a fixed, unmodifiable table: SPADES 1, CLUBS 2, DIAMONDS 3 and HEARTS 4. So
 * compareSuits(HEARTS, SPADES) returns 3, and hearts sort last in ascending order.
 */
package game.client.rules;

import game.client.cards.Suit;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class SuitComparator implements Comparator {

	public static final Map<Suit, Integer> SUIT_ORDER;

	static {
		Map<Suit, Integer> map = new HashMap<Suit, Integer>(4);
		map.put(Suit.SPADES, Integer.valueOf(1));
		map.put(Suit.CLUBS, Integer.valueOf(2));
		map.put(Suit.DIAMONDS, Integer.valueOf(3));
		map.put(Suit.HEARTS, Integer.valueOf(4));
		SUIT_ORDER = Collections.unmodifiableMap(map);
	}

	public int compare(Object a, Object b) {
		return compareSuits((Suit) a, (Suit) b);
	}

	public int compareSuits(Suit a, Suit b) {
		// A suit missing from the table, or null, makes get return null, and unboxing then throws
		// NullPointerException.
		return SUIT_ORDER.get(a).intValue()
				- SUIT_ORDER.get(b).intValue();
	}

}
