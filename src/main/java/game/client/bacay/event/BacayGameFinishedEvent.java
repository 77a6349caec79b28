/*
 * Event carrying the end-of-game results list and a boxed winner value, both filled by setters
 * after construction. toString appends the winner and prints null when none was set, and the
 * results list is stored as given.
 */
package game.client.bacay.event;

import game.client.bacay.event.BacayEvent;
import game.client.model.ItemListData;

import java.util.List;

public class BacayGameFinishedEvent extends BacayEvent{
    private List<ItemListData> results;

    private Integer winner;

    public List<ItemListData> getResults() {
        return results;
    }

    public void setResults(List<ItemListData> results) {
        this.results = results;
    }

    public Integer getWinner() {
        return winner;
    }

    public void setWinner(Integer winner) {
        this.winner = winner;
    }

    @Override
    public String toString() {
        return "BacayGameFinishedEvent:"+winner;
    }
}
