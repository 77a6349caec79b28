/*
 * Message holding a card list and a time value; only the constructor can set the list, and after
 * the no-argument constructor it is null.
 */
package game.client.model2;

import game.client.cards.Card;

import java.util.List;

public class RoomPlayersEvent extends BaseMessage {

    private int timeLeft;

    public RoomPlayersEvent(List<Card> cardList) {
        players = cardList;
    }

    public RoomPlayersEvent() {
    }

    private List<Card> players;


    public List<Card> getPlayers() {
        return players;
    }

    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
    }

    public int getTimeLeft() {
        return timeLeft;
    }
}
