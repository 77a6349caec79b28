/*
 * Mutable message for one bet: the amount is a primitive defaulting to 0, while user id, position
 * and active are boxed and stay null until set, so unboxing an unset one throws
 * NullPointerException.
 */
package game.client.model2;

public class BetInfo extends BaseMessage {
	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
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
	private int amount;
	private Long userId;
	private Integer position;
	private Boolean active;
}
