/*
 * Event carrying a single timeBet int, zero until setTimeBet is called, which toString appends
 * after the event name.
 */
package game.client.bacay.event;

import game.client.bacay.event.BacayEvent;

public class BacayStartBetEvent extends BacayEvent {

        private int timeBet;

        public int getTimeBet() {
                return timeBet;
        }

        public void setTimeBet(int timeBet) {
                this.timeBet = timeBet;
        }

        @Override
        public String toString() {
                return "BacayStartBetEvent@timebet:"+timeBet;
        }
}
