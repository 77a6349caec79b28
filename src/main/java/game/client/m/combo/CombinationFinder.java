package game.client.m.combo;

import game.client.cards.Card;
import game.client.util.Combinations;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CombinationFinder {

	private static final CombinationComparator combinationComparator = new CombinationComparator();
	
	/**
	 * Finds the lowest sorted combination out of 'cards' that beats 'lastPlayed'.
	 * If 'mustInclude' is not empty, only combinations containing one of its cards count.
	 * Returns null if 'cards' or 'lastPlayed' is null or empty.
	 */

	public static List<Card> findBestCombination(List<Card> cards, 
			List<Card> lastPlayed, List<Card> mustInclude) {

		List<Card> result = null;
		// temp is filled only when mustInclude has cards.
		List<Set<Card>> candidates, temp = new ArrayList<Set<Card>>();

		if (cards == null || cards.size() == 0) {
			return result; 
		}
			
		if (lastPlayed == null || lastPlayed.size() == 0) {
			return result;
		}
			
		// Last played cards that form no combination give an empty list, not null.
		Combination returnCombination = CombinationType.toCombination(lastPlayed);
		if (returnCombination == null) {
			return Collections.emptyList();
		}

		candidates = findCandidates(cards, lastPlayed);

		//must include this card and only consider these candidates
		if (mustInclude.size() != 0) {
			Iterator<Set<Card>> iterCandidates = candidates.iterator();
			while (iterCandidates.hasNext()) {
				Set<Card> cardSet = iterCandidates.next();
				
				for (Card card : mustInclude) {
					if (cardSet.contains(card)) {
						// A set holding several mustInclude cards is added once for each, which
						// can leave duplicates.
						temp.add(cardSet);
					}
				}
			}
			candidates = temp;
		} 
		
		if (candidates.size() > 1) {
		
			//now we have several candidates, sort them and take the first one
			List<Combination> combinations = new ArrayList<Combination>();
			Iterator<Set<Card>> iter = candidates.iterator();
			while (iter.hasNext()) {
				Set<Card> cardSet = iter.next();

				Combination combination = CombinationType.toCombination(cardSet);
				if (combination != null) {
					combinations.add(combination);
				}
			}

			// The lowest combination sorts first; the comparator's zero ties keep their list order
			// because the sort is stable.
			Collections.sort(combinations, new CombinationComparator());

			// combinations.get(0) throws if no candidate converts to a combination.
			result = new ArrayList<Card>(combinations.get(0).getCards());
		
		} else if (candidates.size() == 1) {
			result = new ArrayList<Card>(candidates.get(0));
			
		} else {
			result = Collections.emptyList();
		}

		return result;
	}

	private static List<Set<Card>> findCandidates(List<Card> cards, 
			List<Card> last) {

		List<Set<Card>> candidates = new ArrayList<Set<Card>>();
		CombinationType lastType = CombinationType.toCombination(last).getType();

		//this is special, only quadro will do
		if (lastType == CombinationType.HEO) {

			// Only four card sets are tried, since only a quadro can beat a HEO.
			for (Set<Card> combination : Combinations.combinations(cards, 4)) {

				Combination combinationType 
						= CombinationType.toCombination(combination);

				if (combinationType != null) {
					if (combinationType.getType() == CombinationType.QUADRO) {
						candidates.add(combination);
					}
				}
			}
			
		} else {
			// no need to check all candidates, only those with
			//same type as last player has played can win
			for (Set<Card> combination : Combinations.combinations(cards, last.size())) {

				//if type == null, we dont care
				Combination combinationType 
						= CombinationType.toCombination(combination);

				if (combinationType != null) {

					CombinationType type = combinationType.getType();
					// Due to operator precedence, when last is a COUPLE any type of the same size
					// passes this check and the comparator decides.
					if (type != null && type == lastType 											// same type ?
							|| lastType == CombinationType.COUPLE
							|| (lastType == CombinationType.SINGLE 									// single, heos ?	
									&& type == CombinationType.HEO)) {

						Combination candidateCombination = CombinationType.toCombination(combination);
						Combination lastCombination = CombinationType.toCombination(last);

						if (candidateCombination != null && lastCombination != null) {

							// Only candidates that rank strictly higher than the last play are
							// kept.
							if (combinationComparator.compareCombinations(candidateCombination, lastCombination) > 0) {
								candidates.add(combination);
							}
						}
					}
				}
			}
		}
			
		return candidates;
	}
}
