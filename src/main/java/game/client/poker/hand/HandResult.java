/*
 * Holds a hand's category, its cards and its ordered tie-break ranks in final fields; type and
 * ranks have getters, and the cards appear only in toString.
 */
package game.client.poker.hand;

import game.client.cards.Card;
import game.client.cards.Rank;

import java.util.List;

public class HandResult {
	private final HandRank type;
	private final List<Card> cards;
	private final List<Rank> ranks;

	public HandResult(HandRank type, List<Card> cards, List<Rank> ranks) {
		this.type = type;
		this.cards = cards;
		this.ranks = ranks;
	}

	public HandRank getType() {
		return this.type;
	}

	public List<Rank> getRanks() {
		return this.ranks;
	}

	public String toString() {
		return "(type:" + this.type + ", cards:" + this.cards + ", ranks:" + this.ranks + ")";
	}
}
