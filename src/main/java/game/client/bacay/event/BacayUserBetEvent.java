package game.client.bacay.event;

import game.client.bacay.event.BacayEvent;

/**
 * Event for a player's bet; userId is boxed and stays null until set, amount defaults to 0.
 */
public class BacayUserBetEvent extends BacayEvent {

    private int amount;

    private Integer userId;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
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
