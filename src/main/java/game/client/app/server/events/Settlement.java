/*
 * Immutable result record passed around as a TableBetEvent. It holds the dice value and four
 * per-side amounts as Integer and the balance as Long, all fixed at construction.
 */
package game.client.app.server.events;

import game.client.event3.TableBetEvent;

/**
 * The end of a Tai Xiu round: the dice packed three bits each, the user's refunds and wins on each
 * side and the user's balance.
 */
public class Settlement extends TableBetEvent {

	/**
	 * One Integer holds all the dice; this class stores it as given and never unpacks it.
	 */
	private final Integer dices;
	private final Integer returnTai;
	private final Integer returnXiu;
	private final Integer winTai;
	private final Integer winXiu;
	/**
	 * The only Long field, so a balance beyond the Integer range still fits; every field is boxed
	 * and can be null.
	 */
	private final Long balance;

	public Settlement(Integer dices, Integer returnTai, Integer returnXiu, Integer winTai, Integer winXiu, Long balance) {
		this.dices = dices;
		this.returnTai = returnTai;
		this.returnXiu = returnXiu;
		this.winTai = winTai;
		this.winXiu = winXiu;
		this.balance = balance;
	}

	public Integer getDices() {
		return dices;
	}

	public Integer getReturnTai() {
		return returnTai;
	}

	public Integer getReturnXiu() {
		return returnXiu;
	}

	public Integer getWinTai() {
		return winTai;
	}

	public Integer getWinXiu() {
		return winXiu;
	}

	public Long getBalance() {
		return balance;
	}

}
