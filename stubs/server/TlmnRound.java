/*
 * Part of the game-server stand-in (not a rebuilt server, no game rules): a TLMN (games 2 and 5) table's round.
 */
package server;

class TlmnRound extends TableRound {

    TlmnRound(GameServer.Link link, int game, int roomId, int stake, int botId) {
        super(link, game, roomId, stake, botId);
    }
}
