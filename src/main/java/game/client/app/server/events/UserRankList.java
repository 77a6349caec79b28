/*
 * TableBetEvent carrying the history rows as one list, stored and returned as given, in whatever
 * order its builder used.
 */
package game.client.app.server.events;

import java.util.List;

import game.client.event3.TableBetEvent;

/**
 * The user's Tai Xiu history.
 */
public class UserRankList extends TableBetEvent {

	private final List<UserRank> ranks;

	public UserRankList(List<UserRank> ranks) {
		this.ranks = ranks;
	}

	public List<UserRank> getRanks() {
		return ranks;
	}

}
