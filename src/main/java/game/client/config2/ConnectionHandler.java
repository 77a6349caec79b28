/*
 * Contract with two calls: connect to a host and port, then disconnect.
 */
package game.client.config2;

/**
 * Opens and closes the link to a game server.
 */
public interface ConnectionHandler {

    void connect(String host, int port);

    void disconnect();
}
