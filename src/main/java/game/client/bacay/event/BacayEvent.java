package game.client.bacay.event;

import game.client.registry.Message;

/**
 * Base of the Ba Cay table events, so the table can tell them from the shared room messages.
 */
public abstract class BacayEvent implements Message {
}
