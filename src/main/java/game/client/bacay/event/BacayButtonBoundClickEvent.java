/*
 * Event carrying one int position, fixed at construction with no setter, which toString prints
 * after the event name.
 */
package game.client.bacay.event;

import game.client.bacay.event.BacayEvent;

public class BacayButtonBoundClickEvent extends BacayEvent {

    private int pos;

    public BacayButtonBoundClickEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }

    @Override
    public String toString() {
        return "BacayButtonBoundClickEvent: pos="+pos;
    }
}
