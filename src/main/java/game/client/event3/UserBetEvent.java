/*
 * Table-bet message holding two things: a single OeBet and a list of OeAction entries, each set
 * independently. Its toString returns only a fixed tag and shows neither field.
 */
package game.client.event3;

import game.client.tablebet.oe.model.OeAction;
import game.client.tablebet.oe.model.OeBet;

import java.util.List;

public class UserBetEvent extends TableBetEvent {
	private OeBet bet;
	private List<OeAction> bets;

	public UserBetEvent() {
	}

	public OeBet getBet() {
		return bet;
	}

	public void setBet(OeBet bet) {
		this.bet = bet;
	}

	public List<OeAction> getBets() {
		return bets;
	}

	public void setBets(List<OeAction> bets) {
		this.bets = bets;
	}

	@Override
	public String toString() {
		return "OEUserBetEvent";
	}
	

}
