package game.client.bacay.event;

import game.client.bacay.event.BacayEvent;

/**
 * Event for a gop ga contribution: the seat that joined the chicken pot, and its amount if sent.
 */
public class BacayUserGopGaEvent extends BacayEvent {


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
        return "BacayUserGopGaEvent:"+amount;
    }
}
