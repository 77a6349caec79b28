/*
 * Orders HandResult objects by hand type value first, then compares their ranks pairwise in list
 * order using RankOrder, stopping at the first difference.
 */
package game.client.poker.hand;

import game.client.cards.Rank;

import java.util.Comparator;
import java.util.List;

public class HandComparator implements Comparator {
	private final RankOrder rankOrder = new RankOrder();

	public int compare(Object object1, Object wrapper2) {
		return this.compareHands((HandResult) object1, (HandResult) wrapper2);
	}

	// Compares by hand type first, then rank by rank.
	public int compareHands(HandResult ha1, HandResult ha2) {
		// Equal types fall through to the ranks; if the shorter rank list matches the start of the
		// longer one, the result stays 0 whatever the lengths.
		int r = Integer.compare(ha1.getType().getValue(), ha2.getType().getValue());
		if (r == 0) {
			List<Rank> rl1 = ha1.getRanks();
			List<Rank> rl2 = ha2.getRanks();
			int min = Math.min(rl1.size(), rl2.size());

			for (int i = 0; i < min; ++i) {
				r = this.rankOrder.compareRanks(rl1.get(i), rl2.get(i));
				if (r != 0) {
					return r;
				}
			}
		}

		return r;
	}
}
