/*
 * Keeps the list it is given and returns it as is from getMessages, so later changes to that list
 * show through the event.
 */
package game.client.app.server.events;

import java.util.List;

import game.client.a.services.lobby.Event;
import game.client.registry.Message;

/**
 * Mail that has just arrived.
 */
public class NewUserMessageEvent implements Message {

	private final List<Event> messages;

	public NewUserMessageEvent(List<Event> messages) {
		this.messages = messages;
	}

	public List<Event> getMessages() {
		return messages;
	}

}
