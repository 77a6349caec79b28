/*
 * Marker event with no data; toString returns only its name.
 */
package game.client.bacay.event;

import game.client.bacay.event.BacayEvent;

public class BacayGameStartedEvent extends BacayEvent {

    @Override
    public String toString() {
        return "BacayGameStartedEvent";
    }
}
