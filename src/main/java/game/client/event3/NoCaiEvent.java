/*
 * Table-bet message with no payload; toString returns a fixed tag.
 */
package game.client.event3;

public class NoCaiEvent extends TableBetEvent {
    
@Override
	public String toString() {
		return "OENoCaiEvent";
	}
}
