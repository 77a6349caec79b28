/*
 * Table-bet message with no payload; toString returns a fixed tag.
 */
package game.client.event3;

public class GameFinishedEvent extends TableBetEvent {

	public GameFinishedEvent() {
	}

	@Override
	public String toString() {
		return "OEGameFinishedEvent";
	}
	
}
