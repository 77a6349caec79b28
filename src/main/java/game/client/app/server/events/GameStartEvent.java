package game.client.app.server.events;

import game.client.registry.Message;

/**
 * Marker message with no payload: The start countdown has begun.
 */
public class GameStartEvent implements Message {

}
