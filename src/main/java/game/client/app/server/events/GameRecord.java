/*
 * An immutable, fully boxed carrier for one round state. EventDispatcher hands it to
 * SicBoPanel.applyRoundResult, opening the panel first if it is not yet on a stage.
 */
package game.client.app.server.events;

import game.client.event3.TableBetEvent;

/**
 * The state of the current Tai Xiu round: its id, the seconds left to bet, the totals and player
 * counts of each side, the user's own bets, the history string and, once rolled, the dice packed
 * three bits each.
 */
public class GameRecord extends TableBetEvent {

	private final Integer roundId;
	private final Integer countdown;
	private final Long playerId;
	private final Long bet2;
	private final Integer bet1;
	private final Integer bet3;
	private final Long win2;
	private final Long win3;
	private final String statusBits;
	private final Integer total;

	/**
	 * playerId and bet2 are the Tai and Xiu totals, bet1 and bet3 their player counts, win2 and
	 * win3 the user's own Tai and Xiu bets.
	 */
	public GameRecord(Integer roundId, Integer countdown, Long playerId, Long bet2, Integer bet1, Integer bet3,
			Long win2, Long win3, String statusBits, Integer total) {
		// Assigned in parameter order. Same-typed neighbours such as roundId and countdown,
		// playerId and bet2, bet1 and bet3, or win2 and win3 can be swapped at a call site without
		// a compile error.
		this.roundId = roundId;
		this.countdown = countdown;
		this.playerId = playerId;
		this.bet2 = bet2;
		this.bet1 = bet1;
		this.bet3 = bet3;
		this.win2 = win2;
		this.win3 = win3;
		this.statusBits = statusBits;
		this.total = total;
	}

	public Integer getRoundId() {
		return roundId;
	}

	public Integer getCountdown() {
		return countdown;
	}

	public Long getPlayerId() {
		return playerId;
	}

	public Long getBet2() {
		return bet2;
	}

	public Integer getBet1() {
		return bet1;
	}

	public Integer getBet3() {
		return bet3;
	}

	public Long getWin2() {
		return win2;
	}

	public Long getWin3() {
		return win3;
	}

	public String getStatusBits() {
		return statusBits;
	}

	public Integer getTotal() {
		return total;
	}

}
