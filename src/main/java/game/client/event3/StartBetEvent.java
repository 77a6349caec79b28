/*
 * Bet-start message whose toString appends its int timeBet field.
 */
package game.client.event3;

public class StartBetEvent extends TableBetEvent {
	private int timeBet;
	

	@Override
	public String toString() {
		return "OEStartBetEvent@timebet:" + timeBet;
	}
	

}
