/*
 * Collects a title and a list of RewardCondition entries; both are only set here, never read back.
 */
package game.client.a.services.lobby;

import java.util.List;

public class RewardDraft {

	private String title;

	private List<RewardCondition> entries;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setEntries(List<RewardCondition> entries) {
		this.entries = entries;
	}

}
