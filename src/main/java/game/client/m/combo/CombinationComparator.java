/*
 * Decides whether one combination beats another: same types compare by rank through
 * CardRankComparator, and across types only a quadro over a deuce heo or a heo over a single gives
 * a positive result.
 */
package game.client.m.combo;

import game.client.cards.Rank;
import java.util.Comparator;

public class CombinationComparator implements Comparator {

	private static final CardRankComparator cardComparator = new CardRankComparator();
	
	public CombinationComparator() {
	}

	public int compare(Object o1, Object o2) {
		return compareCombinations((Combination)o1, (Combination)o2);
	}

	public int compareCombinations(Combination combination1,
			Combination combination2) {

		int return_ = 0;
		
		if (combination1.getType() == combination2.getType()) {

			if (combination1.getType() == CombinationType.STRAIGHT) {

				// Straights of different lengths stay at 0, neither beating the other.
				if (combination1.getCardCount() == combination2.getCardCount()) {

					return_ = cardComparator.compareRanks(combination1.getRank(),
												  combination2.getRank());
				}

			} else {

				return_ = cardComparator.compareRanks(combination1.getRank(),
						  combination2.getRank());
				
			}
			
		} else {

			// Mismatched types never give a negative result; pairs other than these two, including
			// their reverses, return 0.
			if (combination1.getType() == CombinationType.QUADRO 
					&& combination2.getType() == CombinationType.HEO) {

				if (combination2.getRank() == Rank.DEUCE) {
					return_ = 1;
				}
				
			} else 	if (combination1.getType() == CombinationType.HEO 
					&& combination2.getType() == CombinationType.SINGLE) {

				return_ = 1;
				
			}
		}
		
		return return_;
	}

}
