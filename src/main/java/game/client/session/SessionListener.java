/*
 * Callbacks from Session: onSessionChanged after token updates, onSessionClosed after a channel
 * change.
 */
package game.client.session;

public interface SessionListener {

	void onSessionChanged();

	void onSessionClosed();

}
