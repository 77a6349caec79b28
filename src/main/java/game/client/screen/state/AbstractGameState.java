/*
 * Base game state that stores its owning state machine and makes pause do nothing.
 */
package game.client.screen.state;

public abstract class AbstractGameState implements GameState {
    public StateMachine machine;

    @Override
    public void setMachine(StateMachine machine) {
        this.machine = machine;
    }

    @Override
    public void pause() {

    }
}
