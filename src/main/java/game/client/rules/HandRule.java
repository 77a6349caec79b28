/*
 * Table of which hand type beats which. Each constant holds one beaten type and the types that
 * beat it, appliesTo matches a pair of types, and compare decides between the two hands. Every
 * rule except the run rule lets the second hand win outright.
 */
package game.client.rules;

import java.util.Arrays;
import java.util.List;

/**
 * How a hand of one type is beaten by a hand of another, and how two runs compare. Each rule
 * names the weaker type first, as CardType.COMPARISON_ORDER sorts them; compare gets the hands in
 * that order and is positive when the first wins.
 */
enum HandRule {
	HEO_OVER_SINGLE(CardType.SINGLE, CardType.HEO),
	COUPLE_HEO_OVER_COUPLE(CardType.COUPLE, CardType.COUPLE_HEO),
	CHOP_HEO(CardType.HEO, CardType.THREE_STRAIGHT_COUPLE, CardType.QUADRO, CardType.FOUR_STRAIGHT_COUPLE),
	CHOP_COUPLE_HEO(CardType.COUPLE_HEO, CardType.QUADRO, CardType.FOUR_STRAIGHT_COUPLE),
	CHOP_THREE_STRAIGHT_COUPLE(CardType.THREE_STRAIGHT_COUPLE, CardType.QUADRO, CardType.FOUR_STRAIGHT_COUPLE),
	CHOP_QUADRO(CardType.QUADRO, CardType.FOUR_STRAIGHT_COUPLE),
	/**
	 * Runs compare by their highest card, and only when they are of the same length.
	 */
	STRAIGHT_OVER_STRAIGHT(CardType.STRAIGHT, CardType.STRAIGHT) {
		@Override
		int compare(Hand first, Hand second) {
			// Example: 4-5-6 against 5-6-7 compares the two highest cards, while 4-5-6 against
			// 4-5-6-7 gives 0, so there is no winner.
			return first.getCount() != second.getCount() ? 0
					: CardType.NATURAL.compareCards(first.getHighestCard(), second.getHighestCard());
		}
	};

	private final CardType beaten;
	private final List<CardType> beaters;

	private HandRule(CardType beaten, CardType... beaters) {
		this.beaten = beaten;
		this.beaters = Arrays.asList(beaters);
	}

	boolean appliesTo(CardType first, CardType second) {
		// Order matters: the first argument must be the beaten type.
		return first == beaten && beaters.contains(second);
	}

	/**
	 * The second hand, of the stronger type, wins.
	 */
	int compare(Hand first, Hand second) {
		return -1;
	}
}
