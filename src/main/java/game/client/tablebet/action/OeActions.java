/*
 * Outgoing table commands for the odd/even game: starting, placing or resetting bets, readiness
 * and continue, and master requests, all-in and selling either side.
 */
package game.client.tablebet.action;

import game.client.tablebet.oe.model.OeChip;
import game.client.tablebet.oe.model.OeKind;

public interface OeActions {

    void startGame();

    void placeBet(OeChip chip, OeKind kind);

    void resetBet();

    void allIn();

    void sendReady();

    void sendUnready();
    void sendContinue();

    void requestMaster();

    void cancelMaster();

    void sellEven();

    void sellOdd();

}
