/*
 * Message holding the dealt cards as ItemListData. The constructor keeps the caller's list itself
 * rather than a copy, so later changes to that list show through.
 */
package game.client.room.message;

import game.client.model.ItemListData;

import java.util.List;

public class DealtCardsMessage extends BaseMessage {
    private List<ItemListData> cards;

    public List<ItemListData> getCards() {
        return this.cards;
    }

    public DealtCardsMessage(List<ItemListData> cards) {
        this.cards = cards;
    }
}
