/*
 * Table-bet message with no payload; toString returns a fixed tag.
 */
package game.client.event3;

public class MasterRequestEvent extends TableBetEvent {

	public MasterRequestEvent() {
	}

	@Override
	public String toString() {
		return "OEMasterRequestEvent";
	}


}
