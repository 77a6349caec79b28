/*
 * Match message carrying a collection of cards. The no-argument constructor leaves cards null, so
 * readers must allow for that case.
 */
package game.client.match.model.payload;

import game.client.cards.Card;
import game.client.match.model.MatchMessage;

import java.util.Collection;

public class CardsMessage extends MatchMessage {
	private Collection<Card> cards;

	public CardsMessage() {
	}

	public Collection<Card> getCards() {
		return cards;
	}

	public CardsMessage(Collection<Card> cards) {
		this.cards = cards;
	}
}
