package game.client.app.server.events;

import game.client.registry.Message;

/**
 * Marker message with no payload: The start countdown was cancelled; the table waits again.
 */
public class GameCancelStartEvent implements Message {

}
