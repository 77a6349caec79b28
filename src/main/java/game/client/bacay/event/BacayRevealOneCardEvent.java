/*
 * Event carrying one ItemListData entry for a single revealed card, null until set; toString
 * prints only the event name.
 */
package game.client.bacay.event;

import game.client.bacay.event.BacayEvent;
import game.client.model.ItemListData;

public class BacayRevealOneCardEvent extends BacayEvent {

    private ItemListData card;

    public ItemListData getCard() {
        return card;
    }

    public void setCard(ItemListData card) {
        this.card = card;
    }

    @Override
    public String toString() {
        return "BacayRevealOneCardEvent";
    }
}
