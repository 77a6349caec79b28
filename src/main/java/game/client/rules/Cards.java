/*
 * Holds static ordering tables and a helper that returns the highest card of a collection.
 * RANK_ORDER numbers DEUCE 0, ACE 1 and so on down to THREE 12. SUIT_ORDER gives SPADES 3 down to
 * HEARTS 0. maxCard ranks cards with CardComparator rather than these tables.
 */
package game.client.rules;

import game.client.cards.Card;
import game.client.cards.Rank;
import game.client.cards.Suit;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Cards {

	/**
	 * An initial capacity of 13 matches the thirteen ranks put in below.
	 */
	public static final Map<Rank, Integer> RANK_ORDER = new HashMap<Rank, Integer>(
			13);
	public static final Map<Suit, Integer> SUIT_ORDER;
	public static final CardComparator CARD_COMPARATOR;

	static {
		RANK_ORDER.put(Rank.THREE, Integer.valueOf(12));
		RANK_ORDER.put(Rank.FOUR, Integer.valueOf(11));
		RANK_ORDER.put(Rank.FIVE, Integer.valueOf(10));
		RANK_ORDER.put(Rank.SIX, Integer.valueOf(9));
		RANK_ORDER.put(Rank.SEVEN, Integer.valueOf(8));
		RANK_ORDER.put(Rank.EIGHT, Integer.valueOf(7));
		RANK_ORDER.put(Rank.NINE, Integer.valueOf(6));
		RANK_ORDER.put(Rank.TEN, Integer.valueOf(5));
		RANK_ORDER.put(Rank.JACK, Integer.valueOf(4));
		RANK_ORDER.put(Rank.QUEEN, Integer.valueOf(3));
		RANK_ORDER.put(Rank.KING, Integer.valueOf(2));
		RANK_ORDER.put(Rank.ACE, Integer.valueOf(1));
		RANK_ORDER.put(Rank.DEUCE, Integer.valueOf(0));
		SUIT_ORDER = new HashMap<Suit, Integer>(4);
		SUIT_ORDER.put(Suit.SPADES, Integer.valueOf(3));
		SUIT_ORDER.put(Suit.CLUBS, Integer.valueOf(2));
		SUIT_ORDER.put(Suit.DIAMONDS, Integer.valueOf(1));
		SUIT_ORDER.put(Suit.HEARTS, Integer.valueOf(0));
		CARD_COMPARATOR = new CardComparator();
	}

	public static Card maxCard(Collection<Card> cards) {
		// Under CardComparator this returns the card with the highest CardRanker value, with ties
		// broken by suit; for a seven of spades and a seven of hearts it returns the heart. An
		// empty collection makes Collections.max throw NoSuchElementException.
		return Collections.max(cards, CARD_COMPARATOR);
	}

}
