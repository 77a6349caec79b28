/*
 * Table-bet message holding one OeCombo result, which stays null until setResult is called.
 */
package game.client.event3;

import game.client.tablebet.oe.model.OeCombo;

public class GameResultEvent extends TableBetEvent {
	OeCombo result;
	
	public GameResultEvent() {
	}
	

	@Override
	public String toString() {
		return "OEGameResultEvent";
	}


	public void setResult(OeCombo result) {
		this.result = result;
	}
	
	public OeCombo getResult() {
		return result;
	}

}
