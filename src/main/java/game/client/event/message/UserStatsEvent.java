/*
 * Message holding a list of Rect entries as stats; the field is package-private. Its text form is
 * "UserStats:" followed by the list.
 */
package game.client.event.message;

import game.client.registry.Message;
import game.client.grid.Rect;

import java.util.List;

/**
 * Set of Rect entries with user stats.
 */
public class UserStatsEvent implements Message {
	List<Rect> stats;

	public List<Rect> getStats() {
		return stats;
	}

	public void setStats(List<Rect> stats) {
		this.stats = stats;
	}

	@Override
	public String toString() {
		return "UserStats:" + stats;
	}
	
}
