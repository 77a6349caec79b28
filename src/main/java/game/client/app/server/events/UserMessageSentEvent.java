package game.client.app.server.events;

import game.client.registry.Message;

/**
 * Marker message with no payload: The mail the user sent was delivered.
 */
public class UserMessageSentEvent implements Message {

}
