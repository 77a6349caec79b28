/*
 * Event recording a player index and a card, both fixed at construction and exposed through
 * getters. The melds list has only a getter, so this class itself never fills it.
 */
package game.client.phom.event.action;

import game.client.cards.Card;
import game.client.phom.PlayerHand;
import game.client.phom.event.PhomBaseEvent;

import java.util.List;

public class PickCardEvent extends PhomBaseEvent {
	private static final long serialVersionUID = 1L;
	
	private final int playerIndex;
	private final Card card;
	private List<PlayerHand> melds;

	public PickCardEvent(int playerIndex, Card card) {
		super();
		this.playerIndex = playerIndex;
		this.card = card;
	}

	public int getPlayerIndex() {
		return playerIndex;
	}

	public Card getCard() {
		return card;
	}

	public List<PlayerHand> getMelds() {
		return this.melds;
	}

	@Override
	public String toString() {
		// Fixed label only, so log output does not show which player or card was involved.
		return "PhomPickCardEvent";
	}
	
}
