/*
 * Table-bet message with no payload; toString returns a fixed tag.
 */
package game.client.event3;

public class MasterCancelEvent extends TableBetEvent {

	public MasterCancelEvent() {
	}

	@Override
	public String toString() {
		return "OEMasterCancelEvent";
	}


}
