/*
 * Common Phom event base that adds nothing to Message; subclasses declare all fields.
 */
package game.client.phom.event;

import game.client.registry.Message;

public class PhomBaseEvent implements Message {
}
