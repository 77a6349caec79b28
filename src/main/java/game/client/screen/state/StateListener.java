/*
 * Called after each state change; prev is null on the first change.
 */
package game.client.screen.state;

public interface StateListener {

	void onStateChanged(StateMachine stateMachine, GameState prev, GameState state);


}
