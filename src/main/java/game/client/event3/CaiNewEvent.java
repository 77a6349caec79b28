/*
 * Table-bet message carrying a single int value, defaulting to zero.
 */
package game.client.event3;

public class CaiNewEvent extends TableBetEvent {
private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "OECaiNewEvent";
	}
}
