/*
 * Centred spinner with a percentage label, shown for a limited time. show creates the spinner once
 * and clears any previous run. It then schedules two actions: a delayed HideOverlayTask that ends
 * the display after showDuration seconds, and a forever SpinTask that rotates the spinner each
 * frame. hide clears those actions and removes both actors, but does so only once show has set
 * running.
 */
package game.client.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import game.client.assets.AssetLibrary;
import game.client.service.ServiceLocator;
import game.client.loading.WidgetFactory;

public class LoadingOverlay extends Group {

    private final AssetLibrary assets;
    private final Stage stage;
    Image spinner;
    /**
     * Set by show and never cleared; it keeps hide from touching the null spinner before the first
     * show.
     */
    private boolean running;
    private Label percentLabel;
    private ServiceLocator context;

    public LoadingOverlay(ServiceLocator context) {
        this.context = context;
        this.assets = context.get(AssetLibrary.class);
        this.stage = context.get(Stage.class);
    }

    public void show(int showDuration) {
        if (spinner == null) {
            spinner = new Image(assets.loadingTexture);
            spinner.setTouchable(Touchable.disabled);
            spinner.setOrigin(spinner.getWidth() / 2,
                    spinner.getHeight() / 2);
        }
        running = true;

        // Clears the previous run's actions and actors so repeated shows do not stack timers or
        // spins.
        hide();

        // Actions.delay counts in seconds, so showDuration is seconds.
        spinner.addAction(Actions.delay(showDuration, Actions.run(new HideOverlayTask(this))));
        // Each show gets a fresh SpinTask, so the rotation restarts from zero elapsed time.
        spinner.addAction(Actions.forever(Actions.run(new SpinTask(this))));

        // A new label is made on each call; hide() above removes the earlier one from the group.
        this.percentLabel = WidgetFactory.createCenteredHeading(assets,"100%");

        // Spinner centred horizontally and 70 below the vertical centre of the stage.
        spinner.setX((stage.getWidth()-spinner.getWidth())/2);
        spinner.setY((stage.getHeight()-spinner.getHeight())/2-70);

        // Label placed from the spinner's size, not its own: 13 right of the spinner's left edge
        // and 20 above its y.
        percentLabel.setX((stage.getWidth()-spinner.getWidth())/2+13);
        percentLabel.setY((stage.getHeight()-spinner.getHeight())/2-50);

        addActor(spinner);
        addActor(percentLabel);
    }

    public void setProgress(float progress) {
        // Requires show to have created percentLabel. Values clamp to [0,1], and NaN fails
        // progress > 0 so it becomes 0. Example: 0.456 shows "45 %" because the int cast
        // truncates.
        float clamped = progress > 0 ? Math.min(1f, progress): 0f;
        percentLabel.setText(((int)(clamped * 100))+" %");
    }

    public void hide() {
        if(running) {
            // Removes the spinner and its actions, and the percent label.
            spinner.clearActions();
            spinner.remove();
            if (percentLabel != null) {
                percentLabel.remove();
            }
        }

    }
}
