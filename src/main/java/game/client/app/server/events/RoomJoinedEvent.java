/*
 * Message carrying the RoomInfo of the joined table, fixed at construction; receivers get the same
 * RoomInfo reference, not a copy.
 */
package game.client.app.server.events;

import game.client.registry.Message;

/**
 * The user has joined a table; the lobby stores its RoomInfo and opens the game's table screen.
 */
public class RoomJoinedEvent implements Message {

	private final RoomInfo roomInfo;

	public RoomJoinedEvent(RoomInfo roomInfo) {
		this.roomInfo = roomInfo;
	}

	public RoomInfo getRoomInfo() {
		return roomInfo;
	}

}
