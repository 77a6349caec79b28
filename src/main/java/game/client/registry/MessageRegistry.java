/*
 * Maps short command ids to handlers and names, also keeping each handler in a list in
 * registration order.
 */
package game.client.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageRegistry {

	private List<CommandHandler> handlers = new ArrayList<CommandHandler>();

	private final Map<Short, CommandHandler> handlersById = new HashMap<Short, CommandHandler>();

	private final Map<Short, String> namesById = new HashMap<Short, String>();

	/**
	 * Reusing an id throws a RuntimeException naming the new and the earlier entry, e.g.
	 * registering "b" on id 5 after "a" gives "Duplicate: b<>a".
	 */
	public void register(String name, short id, CommandHandler h) {
		if (this.handlersById.put(id, h) != null) throw new RuntimeException("Duplicate: " + name + "<>" + this.namesById.get(id));
		this.namesById.put(id, name);
		handlers.add(h);
	}

}
