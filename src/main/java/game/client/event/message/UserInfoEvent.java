/*
 * Message with a settable name and count, both null until set.
 */
package game.client.event.message;

import game.client.registry.Message;

public class UserInfoEvent implements Message {
	private String name;
	private Integer count;

    public String getName() {
		return name;
	}
   
    public void setName(String name) {
        this.name = name;
    }
    
	public void setCount(Integer count) {
		this.count = count;
	}
    
    public Integer getCount() {
		return count;
	}
}
