/*
 * Single-method callback that receives one message string.
 */
package game.client.http2;

public interface MessageCallback {
    void onMessage(String message);
}
