/*
 * Callback that receives a URL string through onUrl.
 */
package game.client.http2;

public interface StringCallback {
    void onUrl(String url);
}
