package game.client.app.server.events;

import java.util.List;

import game.client.event3.BaseEvent2;

/**
 * The user's Tai Xiu history.
 */
public class UserRankList extends BaseEvent2 {

	private final List<UserRank> ranks;

	public UserRankList(List<UserRank> ranks) {
		this.ranks = ranks;
	}

	public List<UserRank> getRanks() {
		return ranks;
	}

}
