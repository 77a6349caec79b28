/*
 * Immutable record of four boxed Integer values fixed at construction and registered as a Service
 * so other code can look up the current table. GameControllerImpl reads getRoomId from it on every
 * send to address the SmartFox room. Nothing is checked, so any value may be null.
 */
package game.client.app.server.events;

import game.client.a.services.Service;

/**
 * The table the user has joined: room id, game type id, currency type value and table number.
 * Kept in the ServiceRegistry while the user sits at the table.
 */
public class RoomInfo implements Service {

	private final Integer roomId;
	private final Integer gameType;
	private final Integer currencyType;
	private final Integer tableNumber;

	public RoomInfo(Integer roomId, Integer gameType, Integer currencyType, Integer tableNumber) {
		this.roomId = roomId;
		this.gameType = gameType;
		this.currencyType = currencyType;
		this.tableNumber = tableNumber;
	}

	public Integer getRoomId() {
		return roomId;
	}

	public Integer getGameType() {
		return gameType;
	}

	public Integer getCurrencyType() {
		return currencyType;
	}

	public Integer getTableNumber() {
		return tableNumber;
	}

}
