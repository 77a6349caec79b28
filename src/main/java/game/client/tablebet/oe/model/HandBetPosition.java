/*
 * Groups the hand bets decoded for one seat position; OeDecoder.decodePositions builds one per
 * record and stores the list as passed.
 */
package game.client.tablebet.oe.model;

import java.util.Collection;

public class HandBetPosition {

    private final int position;
    private final Collection<HandBet> bets;

    public HandBetPosition(int position, Collection<HandBet> bets) {
        this.position = position;
        this.bets = bets;
    }

    /**
     * Returns the seat position, not a separate id.
     */
    public int getPlayerId() {
        return position;
    }

    public Collection<HandBet> getBets() {
        return bets;
    }

    @Override
    public String toString() {
        return "OEHandBet:Position:" + position + "---->bets:" + bets;
    }
}
