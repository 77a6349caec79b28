/*
 * Pairs a title with a list of RankingBoard entries; setEntries keeps the caller's list reference,
 * so later changes to that list show through getEntries.
 */
package game.client.a.services.lobby;

import java.util.List;

public class RewardOffer {

	private String title;

	private List<RankingBoard> entries;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}

	public List<RankingBoard> getEntries() {
		return this.entries;
	}

	public void setEntries(List<RankingBoard> ranks) {
		this.entries = ranks;
	}

}
