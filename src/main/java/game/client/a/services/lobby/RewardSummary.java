/*
 * Holds a title and a list of TopupCode entries with getters and setters; each stays null until
 * its setter is called.
 */
package game.client.a.services.lobby;

import java.util.List;

public class RewardSummary {

	private String title;

	private List<TopupCode> entries;

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<TopupCode> getEntries() {
		return this.entries;
	}

	public void setEntries(List<TopupCode> ranks) {
		this.entries = ranks;
	}

}
