/*
 * Plain holder of three nullable integers. The getters for left and right are named getBet and
 * getOwnerSeat while the setters keep setLeft and setRight, so each pair must be changed together.
 */
package game.client.room.state;

/**
 * Table figures a room state carries in its region: top is the pot (Ba Cay: the bet mode's code),
 * left the table's bet and right the owner's seat (Ba Cay: the selected banker's). Each stays null
 * until it is set.
 */
public class TableInfo {

  private Integer top;
  private Integer left;
  private Integer right;

  public Integer getTop() {
    return top;
  }

  public void setTop(Integer top) {
    this.top = top;
  }

  public Integer getBet() {
    return left;
  }

  public void setLeft(Integer left) {
    this.left = left;
  }

  public Integer getOwnerSeat() {
    return right;
  }

  public void setRight(Integer right) {
    this.right = right;
  }
}
