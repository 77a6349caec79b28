/*
 * Part of the game-server stand-in (not a rebuilt server, no game rules): a Mau Binh (game 11) table's round.
 */
package server;

class MauBinhRound extends TableRound {

    MauBinhRound(GameServer.Link link, int game, int roomId, int stake, int botId) {
        super(link, game, roomId, stake, botId);
    }
}
