/*
 * Holds one TopupCardValue list by reference; GameState keeps it in its profile slot.
 */
package game.client.a.services.lobby;

import java.util.List;

public class CardList {
    private List<TopupCardValue> cards;

    public List<TopupCardValue> getCards() {
        return cards;
    }

    public void setCards(List<TopupCardValue> cards) {
        this.cards = cards;
    }
}
