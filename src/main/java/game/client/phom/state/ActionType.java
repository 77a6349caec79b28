/*
 * Enum of four actions numbered 1 to 4. fromValue maps a number back by linear scan and returns
 * null for anything else, such as 0 or 5.
 */
package game.client.phom.state;

public enum ActionType {
	
	PICK_OR_TAKE_CARD(1),
	THROW_CARD(2),
	REAVEAL_PHOM(3),
	SEND_CARD(4);
	
	private final int value;
	
	private ActionType(int value){
		this.value = value;
	}
	
	public final int getValue(){
		return this.value;
	} 

	public static ActionType fromValue(int actionId) {
		for (ActionType type : values()) {
			if (type.getValue() == actionId)
				return type;
		}
		return null;
	}
}
