/*
 * Builds every k-item subset by backtracking: combinations copies the items into a list, and
 * collect grows one shared chosen list, recursing past each picked index and undoing the pick
 * afterwards.
 */
package game.client.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the subsets of a given size.
 */
public class Combinations {

	/**
	 * Every set of k items taken from items, in the order of the items; an empty list when k is
	 * below 1 or above the number of items.
	 */
	public static <T> List<Set<T>> combinations(Collection<T> items, int k) {
		List<Set<T>> result = new ArrayList<Set<T>>();
		if (k > 0 && k <= items.size()) {
			collect(new ArrayList<T>(items), 0, k, new ArrayList<T>(k), result);
		}
		return result;
	}

	private static <T> void collect(List<T> items, int from, int k, List<T> chosen, List<Set<T>> result) {
		if (chosen.size() == k) {
			result.add(new LinkedHashSet<T>(chosen));
			return;
		}
		// Stops where too few items remain to fill chosen. For three items and k 2, the top level
		// tries only indexes 0 and 1, which gives {a,b}, {a,c} and {b,c}.
		for (int i = from; i <= items.size() - (k - chosen.size()); i++) {
			chosen.add(items.get(i));
			collect(items, i + 1, k, chosen, result);
			chosen.remove(chosen.size() - 1);
		}
	}
}
