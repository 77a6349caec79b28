/*
 * Carries a label and a nullable Integer threshold, both only settable, with no getters to read
 * them back.
 */
package game.client.a.services.lobby;

public class RewardCondition {

	@SuppressWarnings("unused")
	private String label;

	private Integer threshold;

	public void setLabel(String label) {
		this.label = label;
	}

	public void setThreshold(Integer playerCount) {
		this.threshold = playerCount;
	}

}
