/*
 * Part of the game-server stand-in (not a rebuilt server, no game rules): a Xoc Dia (game 9) table's round.
 */
package server;

class XocDiaRound extends TableRound {

    XocDiaRound(GameServer.Link link, int game, int roomId, int stake, int botId) {
        super(link, game, roomId, stake, botId);
    }
}
