/*
 * Mutable snapshot of a whole table, sent as one match message. It gathers the match status, the
 * seated players and spectators, the per-seat results, the room range, a countdown, a text
 * message, a bet position, the local hand, the last thrown cards and whose turn it is. Every field
 * starts null and is filled through setters, so readers must treat null as not yet known.
 */
package game.client.match.model;

import game.client.cards.Card;
import game.client.lobby.Range;
import game.client.match.layout.PlayerState;
import game.client.table.status.BetInfo;
import game.client.match.state.MatchStatus;
import game.client.match.widget.Countdown;
import game.client.model.ItemListData;

import java.util.Collection;
import java.util.List;

public class TableState extends MatchMessage  {

	private MatchStatus table;
	private List<ItemListData> players;
	private List<ItemListData> spectators;
	/**
	 * One PlayerState per seat, each carrying that player's ready flag, finished flag and rank.
	 */
	private List<PlayerState> results;
	private Range room;
	/**
	 * Countdown fixes its end time when it is constructed, so the remaining time it reports keeps
	 * falling after this snapshot is built.
	 */
	private Countdown countdown;
	private String message;
	private BetInfo position;

	/**
	 * The local player's cards, kept apart from thrownCards, which holds the cards last played on
	 * the table.
	 */
	private Collection<Card> hand;
	private List<Integer> scores;
	private Collection<Card> thrownCards;
	/**
	 * Boxed so that null can mean no turn has been assigned.
	 */
	private Integer turnIndex;

	public BetInfo getPosition() {
		return position;
	}

	public void setPosition(BetInfo position) {
		this.position = position;
	}

	public MatchStatus getTable() {
		return table;
	}

	public void setTable(MatchStatus table) {
		this.table = table;
	}

	public Countdown getCountdown() {
		return countdown;
	}

	public void setCountdown(Countdown countdown) {
		this.countdown = countdown;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<ItemListData> getPlayers() {
		return players;
	}

	public void setPlayers(List<ItemListData> players) {
		this.players = players;
	}

	public List<ItemListData> getSpectators() {
		return spectators;
	}

	public void setSpectators(List<ItemListData> spectators) {
		this.spectators = spectators;
	}

	public List<PlayerState> getResults() {
		return results;
	}

	public void setResults(List<PlayerState> results) {
		this.results = results;
	}

	public Range getRoom() {
		return room;
	}

	public void setRoom(Range room) {
		this.room = room;
	}

	public Collection<Card> getHand() {
		return hand;
	}

	public void setHand(Collection<Card> hand) {
		this.hand = hand;
	}

	public List<Integer> getScores() {
		return scores;
	}

	public Integer getTurnIndex() {
		return turnIndex;
	}

	public void setTurnIndex(Integer turnIndex) {
		this.turnIndex = turnIndex;
	}

	public Collection<Card> getThrownCards() {
		return thrownCards;
	}

	public void setThrownCards(Collection<Card> thrownCards) {
		this.thrownCards = thrownCards;
	}
}
