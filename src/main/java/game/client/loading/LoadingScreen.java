/*
 * Waiting state that clears the screen each frame and keeps acting and drawing the shared Stage
 * until its Readiness check passes. It then asks the StateMachine given through setMachine to
 * switch to a LoadingListener wrapping the listener state. setMachine must run before the first
 * ready frame, because render uses navigator without a null check. Messages are dropped:
 * processMessages always returns an empty list.
 */
package game.client.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.registry.Message;
import game.client.service.ServiceLocator;
import game.client.screen.state.AbstractGameState;
import game.client.screen.state.GameState;
import game.client.screen.state.StateMachine;

import java.util.Collections;
import java.util.List;

public class LoadingScreen extends AbstractGameState {
    private StateMachine navigator;
    private boolean finished;
    ServiceLocator injector;
    /**
     * Wrapped state that LoadingListener forwards to; it may be null, and every forward checks for
     * that.
     */
    final GameState listener;
    private final Readiness readiness;

    public LoadingScreen(ServiceLocator injector, GameState listener, Readiness readiness) {
        this.injector = injector;
        this.listener = listener;
        this.readiness = readiness;
    }

    @Override
    public String getName() {
        return "Loading";
    }

    @Override
    public void resume() {

    }

    @Override
    public void setMachine(StateMachine stateMachine) {
        this.navigator = stateMachine;

    }

    @Override
    public void enter(GameState newState) {

    }

    @Override
    public void show() {

    }

    @Override
    public void render() {
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
        Group group = new Group();
        // The check runs on every render call, so the switch happens on the first frame after
        // readiness turns true.
        if (this.readiness.isReady()) {
            navigator.changeState(new LoadingListener(this, group));
        } else {
            injector.get(Stage.class).act();
            injector.get(Stage.class).draw();
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public boolean isActive() {
        return finished;
    }

    @Override
    public List<Message> processMessages(List<Message> messages) {
        return Collections.emptyList();
    }
}
