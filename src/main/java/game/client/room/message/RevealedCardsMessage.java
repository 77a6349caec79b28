/*
 * Read-only message that exposes the revealed cards as a list of ItemListData.
 */
package game.client.room.message;

import game.client.model.ItemListData;

import java.util.List;

public class RevealedCardsMessage extends BaseMessage {
    private List<ItemListData> cards;

    public List<ItemListData> getCards() {
        return this.cards;
    }
}
