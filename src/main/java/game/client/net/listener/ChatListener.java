/*
 * Callbacks that receive chat text and titled system messages with an extra field.
 */
package game.client.net.listener;

public interface ChatListener {
	void onChat(String message);

	void onSystemMessage(String title, String message, String extra);
}
