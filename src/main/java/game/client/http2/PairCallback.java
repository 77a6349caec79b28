/*
 * Callback that receives one key and value pair.
 */
package game.client.http2;

public interface PairCallback {
    void onPair(String key, String value);
}
