/*
 * Message with a settable label string and a type byte that starts at -1.
 */
package game.client.event.message;

import game.client.registry.Message;

public class LabelEvent implements Message {
	private String label;
	private byte type = -1; 
   
    public String getLabel() {
        return label; 
    }
    
    public void setLabel(String label) {
        this.label = label;
    }
}
