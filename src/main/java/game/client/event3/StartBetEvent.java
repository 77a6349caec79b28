package game.client.event3;

/**
 * timeBet has no setter and stays 0 unless set elsewhere.
 */
public class StartBetEvent extends BaseEvent2 {
	private int timeBet;
	

	@Override
	public String toString() {
		return "OEStartBetEvent@timebet:" + timeBet;
	}
	

}
