/*
 * Holds the active game state and switches states on request.
 */
package game.client.screen.state;

public interface StateMachine {
    GameState getCurrent();

    void changeState(GameState newState);

    void setPaused(boolean paused);
}
