/*
 * Picks a special pattern for a list of cards by running tests in a fixed order and returning the
 * first HandType that matches, or null when none does. The tests go in this order: straight and
 * suit over the whole list, then red and black colour counts, then rank buckets kept in a map,
 * then suit or straight tests on three slices from HandSlices. The helpers keep no state and work
 * only on what is passed in.
 */
package game.client.poker.hand;

import game.client.cards.Card;
import game.client.cards.CardColor;
import game.client.cards.Rank;
import game.client.cards.Suit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class HandClassifier {
	// Returns the special hand type of the cards, or null when none applies.
	public static HandType classify(List<Card> cartList) {
		// Both whole-list tests run first, so a straight beats every colour or pair pattern
		// checked below.
		boolean isStraight = isStraightRun(cartList);
		boolean isFlush = isSameSuit(cartList);
		if (isFlush && isStraight) {
			return HandType.RONG_CUON;
		} else if (!isFlush && isStraight) {
			return HandType.SANH_RONG;
		} else {
			// Black is counted only when red gives neither 13 nor 12, e.g. 12 red selects
			// NHAT_DIEM_DEN and 12 black selects NHAT_DIEM_HONG.
			int redCount = countSuit(cartList, CardColor.RED);
			if (redCount == 13) {
				return HandType.DONG_HOA;
			} else if (redCount == 12) {
				return HandType.NHAT_DIEM_DEN;
			} else {
				int blackCount = countSuit(cartList, CardColor.BLACK);
				if (blackCount == 13) {
					return HandType.DONG_HOA;
				} else if (blackCount == 12) {
					return HandType.NHAT_DIEM_HONG;
				} else {
					// Buckets the cards by rank, with each new list preallocated for four cards.
					Map<Rank, List<Card>> rankMap = new HashMap<>();
					Iterator<Card> it = cartList.iterator();

					List<Card> list;
					while (it.hasNext()) {
						Card pair = it.next();
						list = rankMap.get(pair.getRank());
						if (list == null) {
							list = new ArrayList<>(4);
							rankMap.put(pair.getRank(), list);
						}

						list.add(pair);
					}

					// A triple counts as one pair and four of a kind as two; six pairs plus a
					// single give 6, which selects LUC_PHE_BON only when no triple exists.
					int pairCount = countPairs(rankMap);
					Rank triple = findTriple(rankMap);
					if (triple != null) {
						// Count the pairs without the triple, then put it back.
						list = rankMap.remove(triple);
						// Five or more pairs beside the triple select DOI_5_XAM_1, e.g. 5 pairs
						// and a triple, which is 13 cards.
						int otherPairs = countPairs(rankMap);
						if (otherPairs > 4) {
							return HandType.DOI_5_XAM_1;
						}
						rankMap.put(triple, list);
					} else if (pairCount == 6) {
						return HandType.LUC_PHE_BON;
					}

					List<Card> sub1 = HandSlices.takeFirstFive(cartList);
					list = HandSlices.takeSecondFive(cartList);
					List<Card> sub3 = HandSlices.takeLastThree(cartList);
					// When the first slice is all one suit, only the flush branch runs, so the
					// three straights are tested only when the first slice mixes suits.
					if (isSameSuit(sub1)) {
						if (isSameSuit(list) && isSameSuit(sub3)) {
							return HandType.THUNG_3;
						}
					} else if (isStraightRun(sub1) && isStraightRun(list) && isStraightRun(sub3)) {
						return HandType.SANH_3;
					}

					return null;
				}
			}
		}
	}

	private static int countSuit(List<Card> cartList, CardColor s) {
		int result = 0;

		Card card;
		// Counts the cards whose suit colour equals s; the update clause runs after each body
		// step, so every fetched card is counted once.
		for (Iterator<Card> it = cartList.iterator(); it.hasNext(); result = card.getSuit().getColor() == s ? result + 1
				: result) {
			card = it.next();
		}

		return result;
	}

	private static int countPairs(Map<Rank, List<Card>> rankMap) {
		int result = 0;

		List<Card> val;
		// Sums size/2 per rank, e.g. buckets of 4, 3, 2 and 1 cards give 2+1+1+0 = 4 pairs.
		for (Iterator<Entry<Rank, List<Card>>> it = rankMap.entrySet().iterator(); it.hasNext(); result = val.size() / 2 + result) {
			Entry<Rank, List<Card>> entry = it.next();
			val = entry.getValue();
		}

		return result;
	}

	/**
	 * Returns the first rank with exactly three cards in the map's iteration order; four of a kind
	 * does not count as a triple.
	 */
	private static Rank findTriple(Map<Rank, List<Card>> rankMap) {
		Iterator<Entry<Rank, List<Card>>> it = rankMap.entrySet().iterator();

		Entry<Rank, List<Card>> entry;
		do {
			if (!it.hasNext()) {
				return null;
			}

			entry = it.next();
		} while (entry.getValue().size() != 3);

		return entry.getKey();
	}

	private static boolean isStraightRun(List<Card> cartList) {
		return (new StraightFinder()).addCards(cartList);
	}

	private static boolean isSameSuit(List<Card> cartList) {
		// Compares each card's suit with the first card's suit by identity; per the List contract,
		// get(0) throws on an empty list.
		Suit firstSuit = cartList.get(0).getSuit();
		Iterator<Card> it = cartList.iterator();

		Card card;
		do {
			if (!it.hasNext()) {
				return true;
			}

			card = it.next();
		} while (card.getSuit() == firstSuit);

		return false;
	}
}
