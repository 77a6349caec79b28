/*
 * Table-bet message with no payload; toString returns a fixed tag.
 */
package game.client.event3;

public class StopBetEvent extends TableBetEvent {

	public StopBetEvent() {
	}
	
	@Override
	public String toString() {
		return "OEStopBetEvent";
	}

}
