/*
 * Wraps one string. toString returns it unchanged, including null when none was given.
 */
package game.client.app.server.events;

import game.client.registry.Message;

/**
 * Message that only tells what the server has done, such as a login or a stored config.
 */
public class CommonServerEvent implements Message {

	private final String text;

	public CommonServerEvent(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}

}
