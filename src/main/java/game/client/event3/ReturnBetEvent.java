/*
 * Table-bet message carrying a list of returned hand-bet positions. Its toString prints that list
 * followed by a newline.
 */
package game.client.event3;

import game.client.tablebet.oe.model.HandBetPosition;

import java.util.List;

public class ReturnBetEvent extends TableBetEvent {
    private List<HandBetPosition> bets;

    public List<HandBetPosition> getBets() {
        return bets;
    }

    public void setBets(List<HandBetPosition> bets) {
        this.bets = bets;
    }
	@Override
	public String toString() {
		return "OEReturnBetEvent:"+bets+"\n";
	}
}
