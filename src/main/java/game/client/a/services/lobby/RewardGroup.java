/*
 * Service holding a list of PlayerRanking rewards; the field is package-visible, so code in this
 * package can reach it without the getter.
 */
package game.client.a.services.lobby;

import game.client.a.services.Service;

import java.util.List;

public class RewardGroup implements Service {

	List<PlayerRanking> rewards;

	public List<PlayerRanking> getRewards() {
		return this.rewards;
	}

	public void setRewards(List<PlayerRanking> rewards) {
		this.rewards = rewards;
	}

}
