package game.client.event3;

/**
 * Marker message with no payload; toString gives a fixed label.
 */
public class StopBetEvent extends BaseEvent2 {

	public StopBetEvent() {
	}
	
	@Override
	public String toString() {
		return "OEStopBetEvent";
	}

}
