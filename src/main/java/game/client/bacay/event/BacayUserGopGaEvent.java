package game.client.bacay.event;

import game.client.bacay.event.BacayEvent;

/**
 * Event for a gop ga contribution; userId has no setter, so it is always null here.
 */
public class BacayUserGopGaEvent extends BacayEvent {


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


    @Override
    public String toString() {
        return "BacayUserGopGaEvent:"+amount;
    }
}
