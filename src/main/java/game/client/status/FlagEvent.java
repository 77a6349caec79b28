/*
 * Message carrying one boolean fixed at construction and read with getFlag.
 */
package game.client.status;

import game.client.registry.Message;

public class FlagEvent implements Message {
	private final boolean flag;
	
	public FlagEvent(boolean flag) {
		this.flag = flag;
	}

	public boolean getFlag() {
		return this.flag;
	}
	
}
