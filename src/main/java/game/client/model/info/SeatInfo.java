/*
 * Serializable per-seat record of index, user id, chips and cards, filled in through setters; user
 * id and chips stay null until set.
 */
package game.client.model.info;

import game.client.cards.Card;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;

public class SeatInfo implements Serializable {

	private int index;
	private Long userId;
	private Integer chips;

	public void setIndex(int index) {
		this.index = index;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getChips() {
		return chips;
	}

	public void setChips(Integer chips) {
		this.chips = chips;
	}

	public Collection<Card> getCards() {
		return cards;
	}

	public void setCards(Collection<Card> cards) {
		this.cards = cards;
	}

	/**
	 * Defaults to an immutable empty list, so replace it with setCards instead of adding to it.
	 */
	private Collection<Card> cards = Collections.emptyList();

	public int getIndex() {
		return index;
	}
}
