/*
 * Holds the current game state and swaps it in a fixed order. The outgoing state is paused, the
 * new one is made current and bound to this machine, the old one is disposed, the new one is
 * entered with the old one as argument, and then listeners are notified.
 */
package game.client.screen.state;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultStateMachine implements StateMachine {
    private static final Logger log = LoggerFactory.getLogger(DefaultStateMachine.class);
    private volatile GameState current;
    private final List<StateListener> listeners;
    private boolean paused;

    public DefaultStateMachine(List<StateListener> listeners) {
        this.listeners = listeners;
    }

    public void changeState(GameState newState) {
        if (current != null) {
            current.pause();
        }
        GameState prev = current;
        // Current is replaced before prev is disposed, so enter() and the listeners see the new
        // state through getCurrent.
        current = newState;
        newState.setMachine(this);

        if (prev != null) {
            prev.dispose();
        }

        newState.enter(prev);

        for (StateListener listener : listeners) {
            try {
                listener.onStateChanged(this, prev, newState);
            } catch (Exception e) {
                log.error("onStateChanged FAIL: {} for [{} => {}]",
                        listener.getClass(),
                        prev != null ? prev.getName() : null,
                        newState.getName());
            }
        }
    }

    public GameState getCurrent() {
        return current;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
