/*
 * Orders cards by rank from three lowest to deuce highest by looking each rank up in a fixed value
 * table and subtracting. compare casts both arguments to Card, and compareRanks applies the same
 * subtraction to bare ranks for comparing combinations.
 */
package game.client.m.combo;

import game.client.cards.Card;
import game.client.cards.Rank;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class CardRankComparator implements Comparator {

	private static final Map<Rank, Integer> rankValues;



	static {
		rankValues = new HashMap<Rank, Integer>(13);

		rankValues.put(Rank.THREE, 3);
		rankValues.put(Rank.FOUR, 4);
		rankValues.put(Rank.FIVE, 5);
		rankValues.put(Rank.SIX, 6);
		rankValues.put(Rank.SEVEN, 7);
		rankValues.put(Rank.EIGHT, 8);
		rankValues.put(Rank.NINE, 9);
		rankValues.put(Rank.TEN, 10);
		rankValues.put(Rank.JACK, 11);
		rankValues.put(Rank.QUEEN, 12);
		rankValues.put(Rank.KING, 13);
		rankValues.put(Rank.ACE, 14);
		rankValues.put(Rank.DEUCE, 15);

	}

	public CardRankComparator() {
	}

	public int compare(Object o1, Object o2) {
		return this.compareCards((Card)o1, (Card)o2);
	}


	public int compareRanks(Rank rank1, Rank rank2) {
		// E.g. DEUCE vs ACE gives 15-14=1; a rank absent from the table unboxes null and throws.
		return rankValues.get(rank1) - rankValues.get(rank2);
	}

	public int compareCards(Card card1, Card card2) {

		return (rankValues.get((card1).getRank())
				- rankValues.get((card2).getRank()));

	}

}
