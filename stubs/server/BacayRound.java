/*
 * Part of the game-server stand-in (not a rebuilt server, no game rules): a Ba Cay (game 3) table's round.
 */
package server;

class BacayRound extends TableRound {

    BacayRound(GameServer.Link link, int game, int roomId, int stake, int botId) {
        super(link, game, roomId, stake, botId);
    }
}
