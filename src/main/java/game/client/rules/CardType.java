/*
 * Names each play type with its fixed card count and sorts a set of cards into one of them.
 * classify turns the cards into ranks through CardRanker and sorts them. It then tests, in order:
 * one rank repeated; mixed ranks holding the top rank 20; a single run; a run of pairs. Anything
 * that fits none of these is UNCATEGORIZED.
 */
package game.client.rules;

import game.client.cards.Card;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The kinds of play, with the number of cards each holds (0 where it varies).
 */
public enum CardType {
	SINGLE(1),
	HEO(1),
	COUPLE(2),
	COUPLE_HEO(2),
	TRIPLE(3),
	STRAIGHT(0),
	THREE_STRAIGHT_COUPLE(6),
	QUADRO(4),
	FOUR_STRAIGHT_COUPLE(8),
	FIVE_STRAIGHT_COUPLE(10),
	UNCATEGORIZED(0);

	/**
	 * Rank then suit, as CardComparator orders them.
	 */
	public static final CardComparator NATURAL = new CardComparator();

	/**
	 * From weakest to strongest; TypeComparator puts the weaker type of a pair first, and each
	 * HandRule names the weaker type first.
	 */
	public static final List<CardType> COMPARISON_ORDER = Collections.unmodifiableList(Arrays.asList(
			SINGLE, COUPLE, TRIPLE, STRAIGHT, HEO, COUPLE_HEO,
			THREE_STRAIGHT_COUPLE, QUADRO, FOUR_STRAIGHT_COUPLE, FIVE_STRAIGHT_COUPLE));

	/**
	 * The types that beat a deuce, weakest first.
	 */
	public static final List<CardType> SEQUENCE = Collections.unmodifiableList(Arrays.asList(
			THREE_STRAIGHT_COUPLE, QUADRO, FOUR_STRAIGHT_COUPLE));

	private static final CardRanker RANKER = new CardRanker();

	private final int count;

	private CardType(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	/**
	 * One card, two to four of one rank, a run of three or more ranks, or three to five pairs of
	 * running ranks; deuces never join a run.
	 */
	public static CardType classify(Collection<Card> cards) {
		List<Integer> ranks = new ArrayList<Integer>(cards.size());
		for (Card card : cards) {
			ranks.add(RANKER.rankOf(card));
		}
		// Sorting puts the lowest rank first and the highest last, so equal ends mean every card
		// shares one rank, and isRun can count its steps from index 0.
		Collections.sort(ranks);
		int size = ranks.size();
		if (size == 0) {
			return UNCATEGORIZED;
		}
		// Only the highest sorted rank is checked against 20. With mixed ranks, such a card makes
		// the set UNCATEGORIZED just below.
		boolean deuce = ranks.get(size - 1) == 20;
		if (ranks.get(0).equals(ranks.get(size - 1))) {
			switch (size) {
			case 1:
				return deuce ? HEO : SINGLE;
			case 2:
				return deuce ? COUPLE_HEO : COUPLE;
			case 3:
				return TRIPLE;
			default:
				// Five or more cards of one rank fall here and are UNCATEGORIZED.
				return size == 4 ? QUADRO : UNCATEGORIZED;
			}
		}
		if (deuce) {
			return UNCATEGORIZED;
		}
		if (size >= 3 && isRun(ranks, 1)) {
			return STRAIGHT;
		}
		// Example: ranks 3,3,4,4,5,5 pass with group 2, and size 6 gives THREE_STRAIGHT_COUPLE.
		// Ranks 3,3,4,4 also pass, but size 4 has no case and ends UNCATEGORIZED.
		if (isRun(ranks, 2)) {
			switch (size) {
			case 6:
				return THREE_STRAIGHT_COUPLE;
			case 8:
				return FOUR_STRAIGHT_COUPLE;
			case 10:
				return FIVE_STRAIGHT_COUPLE;
			}
		}
		return UNCATEGORIZED;
	}

	/**
	 * Sorted ranks that come in groups of the given size, each group one rank above the last.
	 */
	private static boolean isRun(List<Integer> ranks, int group) {
		if (ranks.size() % group != 0) {
			return false;
		}
		for (int i = 0; i < ranks.size(); i++) {
			// The right side is an int, so the Integer is unboxed and compared by value. With
			// group 2, index i expects the first rank plus i/2, for example 7,7,8,8.
			if (ranks.get(i) != ranks.get(0) + i / group) {
				return false;
			}
		}
		return true;
	}
}
