package game.client.app.server.events;

import game.client.registry.Message;

/**
 * Marker message with no payload: The round is being played.
 */
public class GameStartedEvent implements Message {

}
