/*
 * A table-state snapshot message. It holds room info, the player list, the master position, a
 * countdown holder, per-position bets, a status pair and the result combos. Each part is filled
 * through its setter and read back through its getter. Any part that is never set stays null. The
 * setters store the caller's objects themselves, so later changes made to those lists or holders
 * show through this event.
 */
package game.client.event3;

import game.client.model.ItemListData;
import game.client.tablebet.oe.model.HandBetPosition;
import game.client.tablebet.oe.model.IntegerHolder;
import game.client.tablebet.oe.model.IntPair;
import game.client.tablebet.oe.model.OeCombo;
import game.client.tablebet.oe.model.OeState;

import java.util.List;

public class GameStateEvent extends TableBetEvent {
    
    private OeState roomInfo;
    private List<ItemListData> players;
    /**
     * Boxed Integer, so null means no master position was supplied, unlike an int that would
     * default to zero.
     */
    private Integer masterPosition;
    private IntegerHolder countDown;
    private List<HandBetPosition> positionBets;
    private IntPair status;

    private List<OeCombo> resultTypes;

	public Integer getMasterPosition() {
		return masterPosition;
	}

	public void setMasterPosition(Integer masterPosition) {
		this.masterPosition = masterPosition;
	}

	public List<OeCombo> getResultTypes() {
		return resultTypes;
	}

	public void setResultTypes(List<OeCombo> resultTypes) {
		this.resultTypes = resultTypes;
	}

	public List<ItemListData> getPlayers() {
		return players;
	}

	public void setPlayers(List<ItemListData> players) {
		this.players = players;
	}

	/**
	 * Keeps the caller's list reference directly rather than copying it.
	 */
	public void setPositionBets(List<HandBetPosition> positionBets2) {
		this.positionBets = positionBets2;
	}

	public List<HandBetPosition> getPositionBets() {
		return positionBets;
	}

	public IntegerHolder getCountDown() {
		return countDown;
	}

	public void setCountDown(IntegerHolder countDown2) {
		this.countDown = countDown2;
	}

	public IntPair getStatus() {
		return status;
	}

	public void setStatus(IntPair status) {
		this.status = status;
	}

	public OeState getRoomInfo() {
		return roomInfo;
	}

	public void setRoomInfo(OeState roomInfo) {
		this.roomInfo = roomInfo;
	}

	@Override
	public String toString() {
		// Only the master position, countdown, result types and position bets are printed, each in
		// brackets on its own line. Room info, players and status are left out, and null fields
		// print as "null".
		return "OEGameStateEvent:[MasterPosition:"+this.masterPosition+ "]"+
				"\n"+
				"[OECountDown:"+this.countDown+ "]"+
				"\n"+
				"[oeResultTypes:"+this.resultTypes+ "]"+
				"\n"+
				"[OEPositionBets:"+this.positionBets+ "]"+
				"\n";
	}
}
