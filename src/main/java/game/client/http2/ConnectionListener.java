/*
 * Contract for adding pair listeners, publishing key/value events and registering a pair with a
 * callback.
 */
package game.client.http2;

public interface ConnectionListener {
    void addListener(PairCallback callback);
    void notifyEvent(String key, String value);
    boolean tryRegister(String key, String value, PairCallback callback);
}
