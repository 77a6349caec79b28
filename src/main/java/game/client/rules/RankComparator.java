/*
 * Orders cards by CardRanker value alone, ignoring suit, so a deuce (20) sorts after an ace (14)
 * and same-rank cards compare equal.
 */
package game.client.rules;

import game.client.cards.Card;

import java.util.Comparator;

public class RankComparator implements Comparator {

	private static final CardRanker ranker = new CardRanker();

	public int compare(Object o1, Object o2) {
		return compareRanks((Card) o1, (Card) o2);
	}

	public int compareRanks(Card a, Card b) {
		return ranker.rankOf(a) - ranker.rankOf(b);
	}
}
