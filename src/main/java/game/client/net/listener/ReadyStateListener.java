/*
 * Callback that reports a changed ready state as a boolean flag.
 */
package game.client.net.listener;

public interface ReadyStateListener {
	void onReadyState(boolean ready);
}
