/*
 * Mutable holder of two values read and written through plain accessors; roomId is a primitive
 * that starts at 0, while tableId is boxed and starts null.
 */
package game.client.core.cashout.data;

/**
 * The table a player picks from the table list: the room id and the table type sent with it.
 */
public class RoomSelection {

	private int roomId;

	private Integer tableId;

	public int getRoomId() {
		return this.roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public Integer getTableId() {
		return this.tableId;
	}

	public void setTableId(Integer tableId) {
		this.tableId = tableId;
	}

}
