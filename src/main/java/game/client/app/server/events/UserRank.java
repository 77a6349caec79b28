/*
 * Immutable history row with nine boxed values fixed at construction and exposed by getters. Its
 * natural order sorts rows by score in descending order, so sorting a list of rows puts the
 * largest score first.
 */
package game.client.app.server.events;

/**
 * One of the user's Tai Xiu rounds in the history: round id, time, bets on each side, the winning
 * side (null for Tai), refunds on each side, the amount won and the amount lost.
 */
public class UserRank implements Comparable<UserRank> {

	private final Integer userId;
	private final Long score;
	private final Long wins;
	private final Long losses;
	private final Integer winner;
	private final Long draws;
	private final Long streak;
	private final Long bestStreak;
	private final Long points;

	/**
	 * userId is the round id and score its time in milliseconds; wins and losses are the Tai and Xiu
	 * bets, draws and streak the Tai and Xiu refunds, bestStreak the amount won and points the
	 * amount lost.
	 */
	public UserRank(Integer userId, Long score, Long wins, Long losses, Integer winner, Long draws, Long streak,
			Long bestStreak, Long points) {
		this.userId = userId;
		this.score = score;
		this.wins = wins;
		this.losses = losses;
		this.winner = winner;
		this.draws = draws;
		this.streak = streak;
		this.bestStreak = bestStreak;
		this.points = points;
	}

	public Integer getUserId() {
		return userId;
	}

	public Long getScore() {
		return score;
	}

	public Long getWins() {
		return wins;
	}

	public Long getLosses() {
		return losses;
	}

	public Integer getWinner() {
		return winner;
	}

	public Long getDraws() {
		return draws;
	}

	public Long getStreak() {
		return streak;
	}

	public Long getBestStreak() {
		return bestStreak;
	}

	public Long getPoints() {
		return points;
	}

	/**
	 * The latest round comes first.
	 */
	@Override
	public int compareTo(UserRank other) {
		// The arguments are swapped to reverse the order: with this.score 1000 and other.score
		// 2000, Long.compare(2000, 1000) returns 1, so this row sorts after the other. Both scores
		// are unboxed, so a null score throws NullPointerException. Equal scores compare as 0, and
		// a stable sort such as List.sort keeps such rows in their existing order.
		return Long.compare(other.score, score);
	}

}
