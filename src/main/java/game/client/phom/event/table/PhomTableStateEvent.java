/*
 * Event carrying a table snapshot for one update. It holds the game state given at construction,
 * per-seat PhomPlayerState entries, meld and hand item lists, the deck range, the current turn
 * action, a finish flag, the discard pile and the bet result. Every field except the game state is
 * filled through setters after construction.
 */
package game.client.phom.event.table;

import game.client.lobby.Range;
import game.client.cards.Card;
import game.client.model.ItemListData;
import game.client.phom.event.PhomBaseEvent;
import game.client.phom.state.ActionType;
import game.client.phom.state.GameState;
import game.client.table.status.BetInfo;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PhomTableStateEvent extends PhomBaseEvent {
	/**
	 * Set only by the constructor; no setter replaces it.
	 */
	private GameState table;
	/**
	 * Boxed, so it stays null until setRoundNumber runs; the int argument is auto-boxed on
	 * assignment.
	 */
	private Integer roundNumber;

	private List<ItemListData> melds;
	private List<ItemListData> hand;
	
	private List<PhomPlayerState> groups;
	private Range deck;
	private ActionType turnInfo;
	private boolean finished;
	/**
	 * Starts as an empty list, but setDiscardPile stores its argument as given, so passing null
	 * makes getDiscardPile return null.
	 */
	private Collection<Card> discardPile = Collections.emptyList();
	private BetInfo result;


	public PhomTableStateEvent(GameState table) {
		this.table = table;
	}

	public GameState getTable() {
		return table;
	}

	public List<ItemListData> getMelds() {
		return melds;
	}

	public void setMelds(List<ItemListData> melds) {
		this.melds = melds;
	}

	public void setRoundNumber(int roundNumber) {
		this.roundNumber = roundNumber;
	}

	public List<PhomPlayerState> getGroups() {
		return groups;
	}

	public void setGroups(List<PhomPlayerState> groups) {
		this.groups = groups;
	}

	public Range getDeck() {
		return deck;
	}

	public void setDeck(Range deck) {
		this.deck = deck;
	}

	public ActionType getTurnInfo() {
		return turnInfo;
	}

	public void setTurnInfo(ActionType turnInfo) {
		this.turnInfo = turnInfo;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public Collection<Card> getDiscardPile() {
		return discardPile;
	}

	public void setDiscardPile(Collection<Card> discardPile) {
		this.discardPile = discardPile;
	}

	public List<ItemListData> getHand() {
		return hand;
	}

	public void setHand(List<ItemListData> hand) {
		this.hand = hand;
	}

	public BetInfo getResult() {
		return result;
	}

	public void setResult(BetInfo result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "PhomTableStateEvent";
	}
}
