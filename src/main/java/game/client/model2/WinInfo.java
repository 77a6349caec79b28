/*
 * Mutable win message shaped like the bet message: a primitive amount defaulting to 0, plus boxed
 * user id, position and active that stay null until set, so unboxing them unset throws
 * NullPointerException.
 */
package game.client.model2;

public class WinInfo extends BaseMessage {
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
