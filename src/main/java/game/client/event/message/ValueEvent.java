/*
 * Message carrying one Integer value fixed at construction and read through getValue.
 */
package game.client.event.message;

import game.client.registry.Message;

public class ValueEvent implements Message {
	private Integer value;
	
	public ValueEvent(Integer value) {
		this.value = value;
	}
    
    public Integer getValue() {
		return value;
	}
}
