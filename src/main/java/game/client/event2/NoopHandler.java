/*
 * Ignores the code and the payload and returns a list holding one new NoopEvent on each call.
 */
package game.client.event2;

import game.client.registry.Message;
import game.client.registry.CommandHandler;

import java.util.Arrays;
import java.util.List;

public class NoopHandler implements CommandHandler {

	public List<Message> handle(short code, byte[] data) {
		return Arrays.asList((Message) new NoopEvent());
	}

}
