/*
 * Event with a settable int index that stays zero until set; toString prints only the event name,
 * never the index.
 */
package game.client.bacay.event;

import game.client.bacay.event.BacayEvent;

public class BacayChuongNewEvent extends BacayEvent{

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "BacayChuongNewEvent";
    }
}
