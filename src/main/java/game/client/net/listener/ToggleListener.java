/*
 * Callback that reports an option being switched on or off.
 */
package game.client.net.listener;

public interface ToggleListener {
	void onToggle(boolean enabled);
}
