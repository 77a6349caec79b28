/*
 * Table-bet message with no payload; toString returns a fixed tag.
 */
package game.client.event3;

public class MasterSellOddEvent extends TableBetEvent {

	public MasterSellOddEvent() {
	}

	@Override
	public String toString() {
		return "OEMasterSellOddEvent";
	}


}
