/*
 * Outgoing table actions the client can send. Two of them carry a collection of cards; the others
 * take no arguments.
 */
package game.client.room.sender;

import game.client.cards.Card;

import java.util.Collection;

public interface GameSender {
    void sendStartGame();

    void sendDone(Collection<Card> cards);

    void sendUndone();

    void sendAnnounce(Collection<Card> cards);

    void sendReady();

    void sendUnready();

    void sendContinue();
}
