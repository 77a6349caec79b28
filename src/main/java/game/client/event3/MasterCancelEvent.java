package game.client.event3;

/**
 * Marker message with no payload; toString gives a fixed label.
 */
public class MasterCancelEvent extends BaseEvent2 {

	public MasterCancelEvent() {
	}

	@Override
	public String toString() {
		return "OEMasterCancelEvent";
	}


}
