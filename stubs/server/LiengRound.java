/*
 * Part of the game-server stand-in (not a rebuilt server, no game rules): a Lieng (game 8) table's round.
 */
package server;

class LiengRound extends TableRound {

    LiengRound(GameServer.Link link, int game, int roomId, int stake, int botId) {
        super(link, game, roomId, stake, botId);
    }
}
