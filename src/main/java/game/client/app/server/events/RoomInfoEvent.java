/*
 * Message carrying one DailyRewards object, fixed at construction and handed back as the same
 * reference by getRoomInfo.
 */
package game.client.app.server.events;

import game.client.registry.Message;
import game.client.session.DailyRewards;

/**
 * The daily reward the lobby shows.
 */
public class RoomInfoEvent implements Message {

	private final DailyRewards roomInfo;

	public RoomInfoEvent(DailyRewards roomInfo) {
		this.roomInfo = roomInfo;
	}

	public DailyRewards getRoomInfo() {
		return roomInfo;
	}

}
