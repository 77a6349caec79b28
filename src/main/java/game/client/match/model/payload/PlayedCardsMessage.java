/*
 * Match message that pairs a player index with the list of cards that player played; both values
 * come from the constructor, and the list is stored as given.
 */
package game.client.match.model.payload;

import game.client.cards.Card;
import game.client.match.model.MatchMessage;

import java.util.List;

public class PlayedCardsMessage extends MatchMessage {
	private int playerIndex = -1;
	private List<Card> cards;

	public PlayedCardsMessage(int playerIndex, List<Card> cards) {
		this.playerIndex = playerIndex;
		this.cards = cards;
	}

	public int getPlayerIndex() {
		return playerIndex;
	}

	public List<Card> getCards() {
		return cards;
	}
}
