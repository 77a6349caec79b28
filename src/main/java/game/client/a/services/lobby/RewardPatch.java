/*
 * Holds a title and RankingBoard entries like an offer, but only through setters, with no getters.
 */
package game.client.a.services.lobby;

import java.util.List;

public class RewardPatch {

	private String title;

	private List<RankingBoard> entries;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setEntries(List<RankingBoard> ranks) {
		this.entries = ranks;
	}

}
