/*
 * Table-bet message with no payload; toString returns a fixed tag.
 */
package game.client.event3;

public class MasterAllInEvent extends TableBetEvent {

	public MasterAllInEvent() {
	}

	@Override
	public String toString() {
		return "OEMasterAllInEvent";
	}


}
