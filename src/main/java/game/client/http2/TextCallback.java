/*
 * Callback that receives a text string through onText.
 */
package game.client.http2;

public interface TextCallback {
    void onText(String text);
}
