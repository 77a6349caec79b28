/*
 * Daily reward data: a list of Integer rewards, the current day number, a show flag and a label,
 * all nullable.
 */
package game.client.session;

import java.util.List;

public class DailyRewards {

	private List<Integer> rewards;

	private Integer dayNumber;

	private Boolean show;

	private String label;

	public List<Integer> getRewards() {
		return this.rewards;
	}

	public void setRewards(List<Integer> rewards) {
		this.rewards = rewards;
	}

	public Integer getDayNumber() {
		return this.dayNumber;
	}

	public void setDayNumber(Integer dayNumber) {
		this.dayNumber = dayNumber;
	}

	public void setShow(Boolean show) {
		this.show = show;
	}

	public String getLabel() {
		return this.label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		// Builds a pipe-separated debug line where null fields print as null, e.g. rewards [1, 2],
		// day 3, show true, label "week" gives "rewards:[1, 2]| dayNumber:3| isShow: true| week".
		return "rewards:" + this.rewards + "| dayNumber:" + this.dayNumber + "| isShow: " + this.show + "| " + this.label;
	}
}
