/*
 * Bundles one full room state into a single message: player entries, the RoomState, the Blinds
 * pair, per-seat SeatInfo records and a TableInfo under the name timer. Every field starts null
 * and is filled through setters. The lists are stored by reference, so later changes to a caller's
 * list show through here. Readers must allow for any field being null.
 */
package game.client.model2;

import game.client.model.ItemListData;
import game.client.model.info.SeatInfo;
import game.client.room.state.Blinds;
import game.client.room.state.RoomState;
import game.client.room.state.TableInfo;

import java.util.List;

public class RoomSnapshot extends BaseMessage {

  private List<ItemListData> players;
  private RoomState state;
  private Blinds blinds;
  private List<SeatInfo> seats;
  private TableInfo timer;

  public List<ItemListData> getPlayers() {
    return players;
  }

  public void setPlayers(List<ItemListData> players) {
    this.players = players;
  }

  public RoomState getState() {
    return state;
  }

  public void setState(RoomState state) {
    this.state = state;
  }

  /**
   * The seat whose turn it is (small blind) and the seconds it has left (big blind), or null.
   */
  public Blinds getBlinds() {
    return blinds;
  }

  public void setBlinds(Blinds blinds) {
    this.blinds = blinds;
  }

  public TableInfo getTimer() {
    return timer;
  }

  public void setTimer(TableInfo timer) {
    this.timer = timer;
  }

  public List<SeatInfo> getSeats() {
    return seats;
  }

  public void setSeats(List<SeatInfo> seats) {
    this.seats = seats;
  }
}
