/*
 * Table-bet message with no payload; toString returns a fixed tag.
 */
package game.client.event3;

public class MasterSellEvenEvent extends TableBetEvent {

	public MasterSellEvenEvent() {
	}

	@Override
	public String toString() {
		return "OEMasterSellEvenEvent";
	}


}
