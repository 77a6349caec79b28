/*
 * Event carrying the player list for a restarted game, filled by a setter after construction, and
 * a boxed dealer value that has a getter but no setter in this class.
 */
package game.client.bacay.event;

import game.client.bacay.event.BacayEvent;
import game.client.model.ItemListData;

import java.util.List;

public class BacayGameRestartedEvent extends BacayEvent {

    private List<ItemListData> players;
    private Integer dealer;


    public Integer getDealer() {
        return dealer;
    }

    public List<ItemListData> getPlayers() {
        return players;
    }

    public void setPlayers(List<ItemListData> players) {
        this.players = players;
    }

    @Override
    public String toString() {
        return "BacayGameRestartedEvent";
    }
}
