/*
 * Callback that reports a ready or not-ready choice as a boolean.
 */
package game.client.net.listener;

public interface ReadyListener {
	void onReady(boolean ready);
}
