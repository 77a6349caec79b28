/*
 * Connection lifecycle states; GameConnection forwards bytes only while CONNECTED.
 */
package game.client.lobby;

enum ConnectionState {
    DISCONNECTING,
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
