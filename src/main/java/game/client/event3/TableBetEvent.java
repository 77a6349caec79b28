/*
 * Abstract base that makes the table-bet events here registry Messages.
 */
package game.client.event3;

import game.client.registry.Message;

public abstract class TableBetEvent implements Message {

}
