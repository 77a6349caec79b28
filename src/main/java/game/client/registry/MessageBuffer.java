/*
 * Buffers messages: addMessage takes one, getMessages returns them as a list.
 */
package game.client.registry;

import java.util.List;

public interface MessageBuffer {

	List<Message> getMessages();

	void addMessage(Message message);

}
