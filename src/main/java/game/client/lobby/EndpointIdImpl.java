/*
 * Holds three integers fixed at construction and formats them as a dotted string; toString is the
 * only behaviour beyond the Token type.
 */
package game.client.lobby;

import game.client.a.services.connect.Token;

/**
 * The "server.channel.table" address that the server list gives for an auth token.
 */
class EndpointIdImpl implements Token {

    private final int server;

    private final int channel;

    private final int table;

    EndpointIdImpl(int server, int channel, int table) {
        this.server = server;
        this.channel = channel;
        this.table = table;
    }

    @Override
    public String toString() {
        // Plain int concatenation: server 3, channel 1, table 7 gives "3.1.7".
        return server + "." + channel + "." + table;
    }
}
