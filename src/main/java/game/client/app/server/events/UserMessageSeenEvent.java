/*
 * Message carrying one mail's id as a primitive int, so it is always present and never null.
 */
package game.client.app.server.events;

import game.client.registry.Message;

/**
 * A mail was marked read.
 */
public class UserMessageSeenEvent implements Message {

	private final int messageId;

	public UserMessageSeenEvent(int messageId) {
		this.messageId = messageId;
	}

	public int getMessageId() {
		return messageId;
	}

}
