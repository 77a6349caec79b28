/*
 * Event carrying one ItemListData entry for a revealed hand, set after construction and null until
 * then; toString omits it.
 */
package game.client.bacay.event;

import game.client.bacay.event.BacayEvent;
import game.client.model.ItemListData;

public class BacayRevealHandEvent extends BacayEvent {

    private ItemListData card;

    public ItemListData getCard() {
        return card;
    }


    public void setCard(ItemListData card) {
        this.card = card;
    }

    @Override
    public String toString() {
        return "BacayRevealHandEvent";
    }
}
