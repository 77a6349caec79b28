/*
 * Receives game events: a reset, the binding of chat and ready-state listeners, and room notices
 * and invitations that each carry a callback for the reply.
 */
package game.client.net.listener;

public interface GameListener {
	void reset();

	void bindChat(ChatListener listener);

	void notifyRoom(ReadyListener listener, String title, String message, String code, String extra);

	void bindReady(ReadyStateListener listener);

	void notifyInvite(String name, ToggleListener listener, String message);
}
