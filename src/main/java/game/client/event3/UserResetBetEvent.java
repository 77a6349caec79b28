/*
 * Table-bet message carrying the bet actions affected by a reset. Its toString prints that list.
 */
package game.client.event3;

import game.client.tablebet.oe.model.OeAction;

import java.util.List;

public class UserResetBetEvent extends TableBetEvent {
	private List<OeAction> bets;

	public List<OeAction> getBets() {
		return bets;
	}

	public void setBets(List<OeAction> bets) {
		this.bets = bets;
	}

	@Override
	public String toString() {
		return "OEUserResetBetEvent:" + bets;
	}

}
