/*
 * Compares two hands. When both have the same type and that type is in TYPE_ORDER, their highest
 * cards decide. When the types differ, they are sorted by CardType.COMPARISON_ORDER and handed to
 * the first HandRule whose appliesTo accepts the pair. An uncategorized hand, or a type pair no
 * rule covers, compares as 0.
 */
package game.client.rules;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

public class HandComparator implements Comparator {

	private static final CardComparator CARD_COMPARATOR = new CardComparator();
	private static final List<CardType> TYPE_ORDER = Arrays.asList(
			new CardType[] { CardType.SINGLE, CardType.HEO, CardType.TRIPLE,
					CardType.COUPLE, CardType.COUPLE_HEO,
					CardType.THREE_STRAIGHT_COUPLE, CardType.QUADRO,
					CardType.FOUR_STRAIGHT_COUPLE,
					CardType.FIVE_STRAIGHT_COUPLE });
	private final boolean validating;

	public int compare(Object a, Object b) {
		return compareHands((Hand) a, (Hand) b);
	}

	public HandComparator() {
		this(true);
	}

	public HandComparator(boolean validating) {
		this.validating = validating;
	}

	public int compareHands(Hand a, Hand b) {
		if (validating)
			validateHands(a, b);

		int result = 0;
		CardType aType = a.getType();
		CardType bType = b.getType();
		// An uncategorized hand on either side makes the two hands tie.
		if (aType == CardType.UNCATEGORIZED || bType == CardType.UNCATEGORIZED)
			result = 0;

		else if (aType == bType && TYPE_ORDER.contains(aType))
			result = CARD_COMPARATOR.compareCards(a.getHighestCard(),
					b.getHighestCard());

		else {
			// Sorting with TypeComparator puts the type that comes earlier in COMPARISON_ORDER
			// first, so a rule only ever sees type pairs in that order.
			List<CardType> types = Arrays.asList(new CardType[] { aType, bType });
			Collections.sort(types, new TypeComparator(this));
			int sign;
			// After this step, b always holds the earlier-type hand and a the later one. Sign is
			// -1 when the hands were already in that order and 1 when they had to be swapped.
			if (aType != types.get(0)) {
				sign = -1;
			} else {
				sign = 1;
				Hand tmp = a;
				a = b;
				b = tmp;
			}
			// EnumSet iterates in declaration order, so when several rules apply to a pair, the
			// earliest-declared HandRule decides.
			Iterator iterator = EnumSet.allOf(HandRule.class).iterator();

			HandRule rule;
			do {
				if (!iterator.hasNext())
					return 0;
				rule = (HandRule) iterator.next();
			} while (!rule.appliesTo(types.get(0),
					types.get(1)));
			// The rule always receives the earlier-type hand first. Multiplying by sign turns its
			// answer back into a result seen from the original a's side.
			result = rule.compare(b, a) * sign;
		}
		return result;
	}

	private void validateHands(Hand a, Hand b) {
	}

}
