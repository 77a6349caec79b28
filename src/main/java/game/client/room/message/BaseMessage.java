/*
 * Common empty base that makes each room message a Message, the type the registry's handlers
 * return in their lists.
 */
package game.client.room.message;

import game.client.registry.Message;

public class BaseMessage implements Message {
}
