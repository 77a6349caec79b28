/*
 * Holds a group of cards with its combination type and deciding rank; the collection is stored and
 * returned as passed, so callers share the same instance.
 */
package game.client.m.combo;

import game.client.cards.Card;
import game.client.cards.Rank;
import java.util.Collection;

public class Combination {

	private final Collection<Card> cards;
	private final CombinationType type;
	private final Rank rank;

	
	public Combination(Collection<Card> cards, CombinationType type, Rank rank) {

		this.cards = cards;
		this.type = type;
		this.rank = rank;

	}
	
	public int getCardCount() {
		return cards.size();
	}
	
	public Rank getRank() {
		return rank;
	}
	
	public Collection<Card> getCards() {
		return cards;
	}
	
	public CombinationType getType() {
		return type;
	}
	
	public String toString() {
		return "";
	}
	
}
