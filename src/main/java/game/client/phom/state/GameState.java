/*
 * Enum of five game states with ids 0, 1, 3, 4 and 5. fromValue scans for a matching id, so
 * fromValue(0) gives STARTING and fromValue(2) gives null.
 */
package game.client.phom.state;

public enum GameState {

	WAITING(1),
	STARTING(0),
	PLAYING(3),
	ENDED(4),
	RESTARTING(5);
	
	private final int value;
	
	private GameState(int value){
		this.value = value;
	}
	
	public final int getValue(){
		return this.value;
	} 

	public static GameState fromValue(int actionId) {
		for (GameState type : values()) {
			if (type.getValue() == actionId)
				return type;
		}
		return null;
	}
}
