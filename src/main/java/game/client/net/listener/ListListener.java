/*
 * Callback that receives a whole list of strings in one call.
 */
package game.client.net.listener;

import java.util.List;

public interface ListListener {
	void onList(List<String> list);
}
