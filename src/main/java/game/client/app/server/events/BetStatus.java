/*
 * An immutable carrier for one bet update. Every value is fixed in the constructor and only read
 * back through getters, and any of them may be null since all are boxed. EventDispatcher hands it
 * to SicBoPanel.applyUpdate.
 */
package game.client.app.server.events;

import game.client.event3.TableBetEvent;

/**
 * A change of the bets in the current Tai Xiu round: player counts of each side, the amounts added
 * to the user's Tai and Xiu bets, the Tai and Xiu totals and the user's balance with its sequence.
 */
public class BetStatus extends TableBetEvent {

	private final Integer taiUserCount;
	private final Integer xiuUserCount;
	private final Integer plusTai;
	private final Integer plusXiu;
	private final Long roomId;
	private final Long stake;
	private final Long balance;
	private final Integer balanceSequence;

	/**
	 * roomId and stake are the Tai and Xiu totals.
	 */
	public BetStatus(Integer taiUserCount, Integer xiuUserCount, Integer plusTai, Integer plusXiu, Long roomId,
			Long stake, Long balance, Integer balanceSequence) {
		// Fields are assigned in parameter order. Neighbouring parameters share types, two pairs
		// of Integer and three Longs in a row, so swapping two of them at a call site compiles
		// without error.
		this.taiUserCount = taiUserCount;
		this.xiuUserCount = xiuUserCount;
		this.plusTai = plusTai;
		this.plusXiu = plusXiu;
		this.roomId = roomId;
		this.stake = stake;
		this.balance = balance;
		this.balanceSequence = balanceSequence;
	}

	public Integer getTaiUserCount() {
		return taiUserCount;
	}

	public Integer getXiuUserCount() {
		return xiuUserCount;
	}

	public Integer getPlusTai() {
		return plusTai;
	}

	public Integer getPlusXiu() {
		return plusXiu;
	}

	public Long getRoomId() {
		return roomId;
	}

	public Long getStake() {
		return stake;
	}

	public Long getBalance() {
		return balance;
	}

	public Integer getBalanceSequence() {
		return balanceSequence;
	}

}
