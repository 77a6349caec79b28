package game.client.bacay.event;

import game.client.bacay.event.BacayEvent;

/**
 * Event for a player's bet; userId and amount stay null until set.
 */
public class BacayUserBetEvent extends BacayEvent {

    private Integer amount;

    private Integer userId;

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }


    @Override
    public String toString() {
        return "BacayUserBetEvent";
    }
}
