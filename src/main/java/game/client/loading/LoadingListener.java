/*
 * Hand-off state that LoadingScreen switches to once its Readiness reports ready. It forwards each
 * lifecycle call to the screen's listener state when one exists. On entering, it removes the group
 * it was given from its parent, then calls show, not enter, on the wrapped state. With no
 * listener, processMessages returns a new empty list, isActive reports true and the other calls do
 * nothing.
 */
package game.client.loading;

import com.badlogic.gdx.scenes.scene2d.Group;

import game.client.registry.Message;
import game.client.screen.state.GameState;
import game.client.screen.state.StateMachine;

import java.util.ArrayList;
import java.util.List;

class LoadingListener implements LoadingCallback {
    final LoadingScreen screen;
    final Group group;

    LoadingListener(LoadingScreen screen, Group group) {
        this.screen = screen;
        this.group = group;
    }

    @Override
    public void resume() {
    }

    @Override
    public void setMachine(StateMachine stateMachine) {
        if (this.screen.listener != null) {
            screen.listener.setMachine(stateMachine);
        }
    }

    @Override
    public void render() {
        if (this.screen.listener != null) {
            this.screen.listener.render();
        }
    }

    @Override
    public List<Message> processMessages(List<Message> messages) {
        // With nothing to forward to, this returns a new mutable list rather than a shared empty
        // one.
        return this.screen.listener != null ? screen.listener.processMessages(messages) : new ArrayList<>(1);
    }

    @Override
    public void show() {
        if (this.screen.listener != null) {
            this.screen.listener.show();
        }
    }

    @Override
    public void dispose() {
        if (screen.listener != null) {
            this.screen.listener.dispose();
        }
    }

    @Override
    public void enter(GameState oldState) {
        // Detaches the group from any parent. The Group that LoadingScreen passes in is freshly
        // created, so in that path nothing is removed.
        this.group.remove();
        // Like the other forwards, enter and pause check for null first.
        if (this.screen.listener != null) {
            this.screen.listener.show();
        }
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void pause() {
        if (this.screen.listener != null) {
            this.screen.listener.pause();
        }
    }
}
