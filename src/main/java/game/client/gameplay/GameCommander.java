/*
 * Declares the game-room actions a client can request: start, throw cards, give up, ready, unready
 * and continue.
 */
package game.client.gameplay;

import game.client.cards.Card;

import java.util.Collection;

/** api */
public interface GameCommander {
    void startGame();
    void throwCards(Collection<Card> cards);
    void giveUp(byte[] type);
    void sendReady();
    void sendUnready();
    void sendContinue();
}
