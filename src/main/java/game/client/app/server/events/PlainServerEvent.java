package game.client.app.server.events;

import game.client.registry.Message;

/**
 * Marker message with no payload: The password was changed.
 */
public class PlainServerEvent implements Message {

}
