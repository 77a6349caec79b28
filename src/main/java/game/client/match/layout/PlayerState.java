/*
 * Per-seat player state: a fixed seat and name, plus ready and finished flags, a rank, raw data
 * bytes and cards that change during a match.
 */
package game.client.match.layout;

import game.client.cards.Card;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;

public class PlayerState implements Serializable{

	/**
	 * The flags and rank are boxed and start null, so null means the value has not been set yet
	 * rather than false or zero.
	 */
	private Boolean ready;
	private Boolean finished;
	private Integer rank;
	private byte[] data;
	/**
	 * Starts as the immutable empty list, so getCards returns an empty collection rather than null
	 * until the field is replaced.
	 */
	private Collection<Card> cards = Collections.emptyList();

	private final int seat;
	private final String name;

	public PlayerState(int seat, String name) {
		this.seat = seat;
		this.name = name;
	}

	public Collection<Card> getCards() {
		return cards;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public int getSeat() {
		return seat;
	}

	public Boolean getReady() {
		return ready;
	}

	public void setReady(Boolean ready) {
		this.ready = ready;
	}

	public Integer getRank() {
		return rank;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}

	public void setFinished(Boolean finished) {
		this.finished = finished;
	}

	public Boolean getFinished() {
		return finished;
	}
}
