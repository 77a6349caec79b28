/*
 * Compares card ranks by a fixed numeric value per rank, filled once in the constructor, from
 * deuce at 2 up to king at 13, with ace at 20.
 */
package game.client.poker.hand;

import game.client.cards.Rank;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class RankOrder implements Comparator {
	private final Map<Rank, Integer> rankValues = new HashMap<>(13);

	public int compare(Object object1, Object wrapper) {
		return this.compareRanks((Rank) object1, (Rank) wrapper);
	}

	public RankOrder() {
		this.rankValues.put(Rank.DEUCE, 2);
		this.rankValues.put(Rank.THREE, 3);
		this.rankValues.put(Rank.FOUR, 4);
		this.rankValues.put(Rank.FIVE, 5);
		this.rankValues.put(Rank.SIX, 6);
		this.rankValues.put(Rank.SEVEN, 7);
		this.rankValues.put(Rank.EIGHT, 8);
		this.rankValues.put(Rank.NINE, 9);
		this.rankValues.put(Rank.TEN, 10);
		this.rankValues.put(Rank.JACK, 11);
		this.rankValues.put(Rank.QUEEN, 12);
		this.rankValues.put(Rank.KING, 13);
		// Ace ranks above every other card.
		this.rankValues.put(Rank.ACE, 20);
	}

	public int compareRanks(Rank rank1, Rank rank2) {
		// Both mapped values are unboxed for the comparison, e.g. ACE against KING compares 20
		// with 13 and returns a positive number; only the order of the values matters, not the
		// gaps between them.
		return Integer.compare(this.rankValues.get(rank1), this.rankValues.get(rank2));
	}
}
