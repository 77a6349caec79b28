/*
 * Keeps the user id and string given to its constructor, unchanged. Either may be null, since both
 * are object types and nothing checks them.
 */
package game.client.app.server.events;

import game.client.registry.Message;

/**
 * A chat line sent at the table: the sender's user id and the text.
 */
public class IdNameEvent implements Message {

	private final Integer userId;
	private final String nickname;

	public IdNameEvent(Integer userId, String nickname) {
		this.userId = userId;
		this.nickname = nickname;
	}

	public Integer getUserId() {
		return userId;
	}

	public String getNickname() {
		return nickname;
	}

}
