/*
 * Snapshot of one seat at the table: a name and position fixed at construction, card collections
 * for the hand, laid-down, stock and pending cards, scores, and a count. Each collection field
 * starts as an empty list. The setters for laid-down, stock, pending and scores turn a null
 * argument into an empty list, so those getters do not return null.
 */
package game.client.phom.event.table;

import game.client.cards.Card;
import game.client.phom.PlayerHand;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PhomPlayerState implements Serializable {
	private Collection<Card> hand = Collections.emptyList();
	private Collection<Card> laidDown = Collections.emptyList();
	private Collection<Card> stock = Collections.emptyList();
	private Collection<Card> pending = Collections.emptyList();
	private Collection<PlayerHand> scores = Collections.emptyList();
	private List<PlayerHand> players;
	private int count;
	private final String name;
	private final int position;

	public PhomPlayerState(String name, int position) {
		this.name = name;
		this.position = position;
	}

	public Collection<Card> getLaidDown() {
		return laidDown;
	}

	/**
	 * Besides storing the cards this resets count to their size: three cards give 3, and null
	 * gives an empty list and 0. A later setCount call overrides that value.
	 */
	public void setLaidDown(Collection<Card> laidDown) {
		if (laidDown != null) {
			this.laidDown = laidDown;
		} else {
			this.laidDown = Collections.emptyList();
		}

		setCount(this.laidDown.size());
	}
	
	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public Collection<Card> getStock() {
		return stock;
	}

	public void setStock(Collection<Card> stock) {
		if (stock != null) {
			this.stock = stock;
		} else {
			this.stock = Collections.emptyList();
		}
	}

	public Collection<Card> getPending() {
		return pending;
	}

	public void setPending(Collection<Card> pending) {
		if (pending != null) {
			this.pending = pending;
		} else {
			this.pending = Collections.emptyList();
		}
	}

	public Collection<PlayerHand> getScores() {
		return scores;
	}

	public void setScores(Collection<PlayerHand> scores) {
		if (scores != null) {
			this.scores = scores;
		} else {
			this.scores = Collections.emptyList();
		}
	}

	public int getPosition() {
		return position;
	}

	public List<PlayerHand> getPlayers() {
		return players;
	}

	@Override
	public String toString() {
		return "";
	}
}
