/*
 * Carries one boxed owner id, fixed at construction. It may be null, so unboxing it can throw.
 */
package game.client.app.server.events;

import game.client.registry.Message;

/**
 * The table has a new owner, named by user id.
 */
public class NewRoomOwnerEvent implements Message {

	private final Integer ownerId;

	public NewRoomOwnerEvent(Integer ownerId) {
		this.ownerId = ownerId;
	}

	public Integer getOwnerId() {
		return ownerId;
	}

}
