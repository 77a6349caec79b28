/*
 * Message holding one LogoutReason fixed at construction; toString returns an empty string
 * whatever the reason.
 */
package game.client.status;

import game.client.registry.Message;

public class StatusHolder implements Message {
	private final LogoutReason status;

	public StatusHolder(LogoutReason status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "";
	}
}
