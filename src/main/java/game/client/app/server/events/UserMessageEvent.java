/*
 * Message carrying the mail as a list of lobby Event objects; the list is stored and returned as
 * given, so later changes by its builder show through.
 */
package game.client.app.server.events;

import java.util.List;

import game.client.a.services.lobby.Event;
import game.client.registry.Message;

/**
 * The user's mail.
 */
public class UserMessageEvent implements Message {

	private final List<Event> messages;

	public UserMessageEvent(List<Event> messages) {
		this.messages = messages;
	}

	public List<Event> getMessages() {
		return messages;
	}

}
