/*
 * Part of the game-server stand-in (not a rebuilt server, no game rules): a Sam (game 4) table's round.
 */
package server;

class SamRound extends TableRound {

    SamRound(GameServer.Link link, int game, int roomId, int stake, int botId) {
        super(link, game, roomId, stake, botId);
    }
}
