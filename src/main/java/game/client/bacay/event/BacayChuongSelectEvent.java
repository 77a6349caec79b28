/*
 * Event pairing an int index with a list of ItemListData cards, both filled by setters after
 * construction. The list is stored as given and is null until set, and toString shows neither
 * value.
 */
package game.client.bacay.event;

import game.client.bacay.event.BacayEvent;
import game.client.model.ItemListData;

import java.util.List;

public class BacayChuongSelectEvent extends BacayEvent {

    private int index;

    private List<ItemListData> cards;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<ItemListData> getCards() {
        return cards;
    }

    public void setCards(List<ItemListData> cards) {
        this.cards = cards;
    }

    @Override
    public String toString() {
        return "BacayChuongSelectEvent";
    }
}
