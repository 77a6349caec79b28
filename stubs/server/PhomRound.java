/*
 * Part of the game-server stand-in (not a rebuilt server, no game rules): a Phom (game 1) table's round.
 */
package server;

class PhomRound extends TableRound {

    PhomRound(GameServer.Link link, int game, int roomId, int stake, int botId) {
        super(link, game, roomId, stake, botId);
    }
}
