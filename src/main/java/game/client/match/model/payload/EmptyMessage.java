/*
 * Match message with no payload; the private constructor makes INSTANCE the only instance.
 */
package game.client.match.model.payload;

import game.client.match.model.MatchMessage;

public class EmptyMessage extends MatchMessage {
	public static final EmptyMessage INSTANCE = new EmptyMessage();

	private EmptyMessage() {
	}
}
