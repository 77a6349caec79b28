/*
 * Message carrying one Integer count fixed at construction; null is accepted.
 */
package game.client.event.message;

import game.client.registry.Message;

public class CountEvent implements Message {
	private Integer count;
	
    public CountEvent(Integer count) {
		this.count = count;
	}
}
