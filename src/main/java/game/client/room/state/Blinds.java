/*
 * Pair of boxed integers, each null until set; the room snapshot message carries one of these.
 */
package game.client.room.state;

public class Blinds {

  private Integer smallBlind;
  private Integer bigBlind;

  public Integer getSmallBlind() {
    return smallBlind;
  }

  public void setSmallBlind(Integer smallBlind) {
    this.smallBlind = smallBlind;
  }

  public Integer getBigBlind() {
    return bigBlind;
  }

  public void setBigBlind(Integer bigBlind) {
    this.bigBlind = bigBlind;
  }
}
