/*
 * Message carrying one mail's id as a primitive int, so unlike the boxed event fields it is never
 * null.
 */
package game.client.app.server.events;

import game.client.registry.Message;

/**
 * A mail was deleted.
 */
public class UserMessageDeleteEvent implements Message {

	private final int messageId;

	public UserMessageDeleteEvent(int messageId) {
		this.messageId = messageId;
	}

	public int getMessageId() {
		return messageId;
	}

}
