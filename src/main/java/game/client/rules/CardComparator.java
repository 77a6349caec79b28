/*
 * Orders cards by CardRanker value, and by SuitComparator order when ranks are equal, so a deuce
 * (20) beats an ace (14) and, between two sevens, hearts (4) beats spades (1).
 */
package game.client.rules;

import game.client.cards.Card;

import java.util.Comparator;

public class CardComparator implements Comparator {

	private static final RankComparator RANK_COMPARATOR = new RankComparator();
	private static final SuitComparator SUIT_COMPARATOR = new SuitComparator();

	public int compare(Object o1, Object o2) {
		return compareCards((Card) o1, (Card) o2);
	}

	public int compareCards(Card a, Card b) {
		int result = RANK_COMPARATOR.compareRanks(a, b);
		return result != 0 ? result : SUIT_COMPARATOR.compareSuits(a.getSuit(),
				b.getSuit());
	}
}
