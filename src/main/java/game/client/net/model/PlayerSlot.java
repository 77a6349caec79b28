/*
 * Holds one player's seat state: an id and name fixed at construction, plus a mutable turn, ready
 * flag and bet. The hand starts as the immutable empty list and data starts null, and no setter in
 * this class changes either.
 */
package game.client.net.model;

import game.client.cards.Card;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;

public class PlayerSlot implements Serializable {

	private int turn;
	/**
	 * Ready and bet are boxed and start null, so auto-unboxing either one before it is set throws
	 * NullPointerException.
	 */
	private Boolean ready;
	private Integer bet;
	private byte[] data;
	private Collection<Card> hand = Collections.emptyList();
	private final int id;
	private final String name;

	public PlayerSlot(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public void setTurn(int turn) {
		this.turn = turn;
	}

	public Collection<Card> getHand() {
		return hand;
	}

	public byte[] getData() {
		return data;
	}

	public int getId() {
		return id;
	}

	public int getTurn() {
		return turn;
	}

	public Boolean getReady() {
		return ready;
	}

	public void setReady(Boolean ready) {
		this.ready = ready;
	}

	public Integer getBet() {
		return bet;
	}

	public void setBet(Integer bet) {
		this.bet = bet;
	}
}
