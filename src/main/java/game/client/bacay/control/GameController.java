package game.client.bacay.control;

import game.client.cards.Card;

/**
 * Outbound Ba Cay table commands, one request each to the current room.
 */
public interface GameController {

    /** Start button: starts the game. */
    void reload();

    /** Chicken pot button: joins the chicken pot. */
    void close();

    /** Bet panel: bets the amount. */
    void sendBet(int amount);

    /** Side bet panel: offers the amount to the player in that seat. */
    void invite(int seat, int amount);

    /** A face-down card tapped: reveals that one card. */
    void setModel(Card card);

    /** "Lat bai": reveals the whole hand. */
    void cancel();

    /** "San sang": ready. */
    void pass();

    /** "Bo san sang": not ready. */
    void skip();

    /** "Choi tiep": continue with the next round. */
    void ready();
}
