/*
 * Table-bet message with no payload; toString returns a fixed tag.
 */
package game.client.event3;

public class GameStartEvent extends TableBetEvent {

	public GameStartEvent() {
	}

	@Override
	public String toString() {
		return "OEGameStartEvent";
	}

}
