/*
 * Table-bet message carrying a list of bet actions. Its toString prints that list, showing "null"
 * when no list was set.
 */
package game.client.event3;

import game.client.tablebet.oe.model.OeAction;

import java.util.List;

public class UpdateBetEvent extends TableBetEvent {
	private List<OeAction> bets;
	
	public UpdateBetEvent() {
	}

	public List<OeAction> getBets() {
		return bets;
	}

	public void setBets(List<OeAction> bets) {
		this.bets = bets;
	}
	

	@Override
	public String toString() {
		return "OEUpdateBetEvent:" + bets;
	}

}
