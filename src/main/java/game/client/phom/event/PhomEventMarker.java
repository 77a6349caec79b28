/*
 * Empty subtype of Message with no methods, so it acts purely as a type tag.
 */
package game.client.phom.event;

import game.client.registry.Message;

public interface PhomEventMarker extends Message {

}
