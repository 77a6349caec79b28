/*
 * Part of the game-server stand-in (not a rebuilt server, no game rules): the Tai Xiu dice game's
 * timed rounds for one player.
 */
package server;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import java.io.IOException;

class TaiXiuRound {

    final GameServer.Link link;

    TaiXiuRound(GameServer.Link link) {
        this.link = link;
    }

    /** A Tai Xiu command; false where it is not one. */
    boolean command(String command, ISFSObject params) throws IOException {
        return false;
    }

    /** The link closed: the rounds stop. */
    void close() {
    }
}
