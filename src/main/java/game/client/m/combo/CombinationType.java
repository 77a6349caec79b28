/*
 * Classifies a collection of cards as a play type. Same-rank groups of one to four are typed by
 * their size, and anything else of three or more cards goes to SequenceBuilder to be checked as a
 * run.
 */
package game.client.m.combo;

import game.client.cards.Card;
import game.client.cards.Rank;
import java.util.Collection;
import java.util.Iterator;

/**
 * The kinds of play. A lone deuce is a HEO; a run is three or more cards in sequence, which
 * SequenceBuilder checks.
 */
public enum CombinationType {
	SINGLE,
	HEO,
	COUPLE,
	TRIPLE,
	QUADRO,
	STRAIGHT;

	/**
	 * The combination the cards form, ranked by their rank or, for a run, its top rank; null when
	 * they form none.
	 */
	public static Combination toCombination(Collection<Card> cards) {
		if (cards.isEmpty()) {
			return null;
		}
		Iterator<Card> iter = cards.iterator();
		Rank rank = iter.next().getRank();
		boolean sameRank = true;
		while (iter.hasNext()) {
			// The &= keeps looping over every card, and one mismatch leaves sameRank false for
			// good.
			sameRank &= iter.next().getRank() == rank;
		}
		// Five or more cards of one rank match no case in the switch and fall through to the run
		// check.
		if (sameRank) {
			switch (cards.size()) {
			case 1:
				return new Combination(cards, rank == Rank.DEUCE ? HEO : SINGLE, rank);
			case 2:
				return new Combination(cards, COUPLE, rank);
			case 3:
				return new Combination(cards, TRIPLE, rank);
			case 4:
				return new Combination(cards, QUADRO, rank);
			}
		}
		// Two cards of different rank end here, because a run needs at least three.
		if (cards.size() < 3) {
			return null;
		}
		SequenceBuilder builder = new SequenceBuilder();
		for (Card card : cards) {
			// The first card the builder rejects ends the check with null.
			if (!builder.addCard(card)) {
				return null;
			}
		}
		// The run's Combination takes the builder's sequence rather than the input collection.
		return builder.buildSequence()
				? new Combination(builder.getSequence(), STRAIGHT, builder.getTopRank()) : null;
	}
}
