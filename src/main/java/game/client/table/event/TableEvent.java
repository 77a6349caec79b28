/*
 * Common base for table events; it adds no members and makes each event a Message.
 */
package game.client.table.event;

import game.client.registry.Message;

public class TableEvent implements Message {
}
