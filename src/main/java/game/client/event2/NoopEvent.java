/*
 * Marker message with no fields or behaviour.
 */
package game.client.event2;

import game.client.registry.Message;

public class NoopEvent implements Message {
}
