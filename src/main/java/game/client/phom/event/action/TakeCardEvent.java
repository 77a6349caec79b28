/*
 * Event recording a card taken after another card was thrown. The player index, turn index and
 * thrown card are fixed at construction, while the taken card, card count and card index are
 * filled in afterwards through setters. Until those setters run, takenCard is null and the two
 * counters are 0, so whoever builds the event must set them before handing it on.
 */
package game.client.phom.event.action;

import game.client.cards.Card;
import game.client.phom.PlayerHand;
import game.client.phom.event.PhomBaseEvent;

import java.util.List;

public class TakeCardEvent extends PhomBaseEvent {
	private static final long serialVersionUID = 1L;
	private final int playerIndex;
	private final int turnIndex;
	private final Card thrownCard;
	/**
	 * Mutable, unlike the three final fields above; it stays null until setTakenCard is called.
	 */
	private Card takenCard;
	/**
	 * Defaults to 0 without a setter call, which cannot be told apart from a real count of zero.
	 */
	private int cardCount;
	private int cardIndex;
	private List<PlayerHand> melds;

	public TakeCardEvent(int playerIndex, int turnIndex, Card thrownCard) {
		super();
		this.playerIndex = playerIndex;
		this.turnIndex = turnIndex;
		this.thrownCard = thrownCard;
	}

	public Card getTakenCard() {
		return takenCard;
	}

	public void setTakenCard(Card takenCard) {
		this.takenCard = takenCard;
	}

	public int getCardCount() {
		return cardCount;
	}

	public void setCardCount(int cardCount) {
		this.cardCount = cardCount;
	}

	public int getCardIndex() {
		return cardIndex;
	}

	public void setCardIndex(int cardIndex) {
		this.cardIndex = cardIndex;
	}

	public int getPlayerIndex() {
		return playerIndex;
	}

	public int getTurnIndex() {
		return turnIndex;
	}

	public Card getThrownCard() {
		return thrownCard;
	}

	public List<PlayerHand> getMelds() {
		return melds;
	}

	@Override
	public String toString() {
		return "PhomTakeCardEvent";
	}

}
