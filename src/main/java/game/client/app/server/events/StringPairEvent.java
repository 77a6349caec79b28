/*
 * Message holding two strings in constructor order, first then second; the getters return them
 * unchanged, so any reordering is left to whoever reads them.
 */
package game.client.app.server.events;

import game.client.registry.Message;

/**
 * Two strings from the server; the lobby hands them to the purchase bridge as (second, first).
 */
public class StringPairEvent implements Message {

	private final String first;
	private final String second;

	public StringPairEvent(String first, String second) {
		this.first = first;
		this.second = second;
	}

	public String getFirst() {
		return first;
	}

	public String getSecond() {
		return second;
	}

}
