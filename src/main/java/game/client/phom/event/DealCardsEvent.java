/*
 * Event carrying a dealt collection of cards and the dealer's seat index. The no-argument
 * constructor leaves cards null and dealerIndex 0, while the two-argument constructor stores the
 * collection reference as given.
 */
package game.client.phom.event;

import game.client.cards.Card;
import game.client.phom.PlayerHand;

import java.util.Collection;
import java.util.List;

public class DealCardsEvent extends PhomBaseEvent {
	private static final long serialVersionUID = 1L;
	
	private Collection<Card> cards;
	private int dealerIndex;
	private List<PlayerHand> phomGroups;

	public DealCardsEvent() {
		super();
	}

	public DealCardsEvent(Collection<Card> cards, int dealerIndex) {
		super();
		this.cards = cards;
		this.dealerIndex = dealerIndex;
	}

	public Collection<Card> getCards() {
		return cards;
	}

	public int getDealerIndex() {
		return dealerIndex;
	}

	public List<PlayerHand> getPhomGroups() {
		return phomGroups;
	}

	@Override
	public String toString() {
		// Returns a fixed label, so logs show neither the cards nor the dealer index.
		return "PhomDealCardsEvent";
	}

}
