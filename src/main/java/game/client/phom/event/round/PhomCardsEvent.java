/*
 * Event payload pairing an integer index with a collection of cards; the index reads zero and the
 * cards null until their setters are called.
 */
package game.client.phom.event.round;

import game.client.cards.Card;
import game.client.phom.event.PhomEvent;

import java.util.Collection;

public class PhomCardsEvent extends PhomEvent {
	private static final long serialVersionUID = 1L;

	private int index;
	private Collection<Card> cards;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public Collection<Card> getCards() {
		return cards;
	}

	public void setCards(Collection<Card> cards) {
		this.cards = cards;
	}
}
