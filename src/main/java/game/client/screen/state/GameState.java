/*
 * Contract for a screen state run by the state machine and render loop: lifecycle calls, a
 * per-frame render, and message processing whose returned list the render loop feeds back on the
 * next frame.
 */
package game.client.screen.state;

import java.util.List;

import game.client.registry.Message;

public interface GameState {


    void enter(GameState from);

    String getName();

    void render();

    void pause();

    void dispose();

    boolean isActive();

    void show();

    List<Message> processMessages(List<Message> message);

    void setMachine(StateMachine machine);

    void resume();
}
