/*
 * Turns one raw event of type T into a list of messages.
 */
package game.client.decoder;

import java.util.List;

import game.client.registry.Message;

public interface EventParser<T> {

	List<Message> parse(T rawEvent);
	
}
