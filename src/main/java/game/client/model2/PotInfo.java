/*
 * Mutable pot message with the same fields as the bet message, except that the amount is a boxed
 * Integer: it starts null rather than 0, so reading it as an int before it is set throws
 * NullPointerException.
 */
package game.client.model2;

public class PotInfo extends BaseMessage {
  public Integer getAmount() {
    return amount;
  }

  public void setAmount(Integer amount) {
    this.amount = amount;
  }

  public Long getUserId() {
    return userId;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  public Integer getPosition() {
    return position;
  }

  public void setPosition(Integer position) {
    this.position = position;
  }

  public Boolean getActive() {
    return active;
  }

  public void setActive(Boolean active) {
    this.active = active;
  }

  private Integer amount;
  private Long userId;
  private Integer position;
  private Boolean active;
}
