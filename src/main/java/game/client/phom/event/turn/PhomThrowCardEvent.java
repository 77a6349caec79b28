/*
 * Records which seat threw which card; both are fixed at construction and exposed through getters.
 */
package game.client.phom.event.turn;

import game.client.cards.Card;
import game.client.phom.PlayerHand;
import game.client.phom.event.PhomBaseEvent;

import java.util.List;

public class PhomThrowCardEvent extends PhomBaseEvent {
	private static final long serialVersionUID = 1L;

	private final int seat;
	private final Card card;
	/**
	 * Starts null and is returned by getDiscarded as is; the constructor does not set it.
	 */
	private List<PlayerHand> discarded;
	
	public PhomThrowCardEvent(int seat, Card card) {
		this.seat = seat;
		this.card = card;
	}
	
	public int getSeat() {
		return seat;
	}

	public Card getCard() {
		return card;
	}

	public List<PlayerHand> getDiscarded() {
		return discarded;
	}
	

	@Override
	public String toString() {
		return "PhomThrowCardEvent";
	}
}
