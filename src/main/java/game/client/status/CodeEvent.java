/*
 * Message recording a command code; the only constructor takes just the code and sets payload and
 * attributes to null.
 */
package game.client.status;

import game.client.registry.Message;
import game.client.event.Event;

import java.util.Map;

public class CodeEvent implements Message {
	private final short code;
	private final Event payload;
	private final Map<String,Object> attributes;
	
	public CodeEvent(short code) {
		this.code = code;
		this.payload = null;
		this.attributes = null;
	}
	
}
