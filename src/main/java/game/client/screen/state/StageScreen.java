/*
 * Game state backed by the shared scene2d Stage from the service locator. Entering makes that
 * stage the input processor before the subclass's onEnter runs, show adds the subclass's root
 * group to the locator's ScoreGroup, and each render clears the color buffer and then acts and
 * draws the stage.
 */
package game.client.screen.state;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import game.client.hud.ScoreGroup;
import game.client.service.ServiceLocator;

public abstract class StageScreen extends AbstractGameState {
    public final Stage stage;
    public final ServiceLocator context;
    protected boolean active;

    public StageScreen(ServiceLocator context){
        this.context = context;
        stage = context.get(Stage.class);
    }



    @Override
    public void show() {
        context.get(ScoreGroup.class).addActor(createRoot());
    }

    @Override
    public final void enter(GameState from) {
        Gdx.input.setInputProcessor(stage);
        onEnter(from);
    }

    protected abstract void onEnter(GameState from);

    protected abstract Group createRoot();

    @Override
    public void render() {
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act();
        stage.draw();
    }


    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public boolean isActive() {
        // Active starts false and is set only by subclasses; until then the render loop skips
        // message processing for this state.
        return active;
    }
}
