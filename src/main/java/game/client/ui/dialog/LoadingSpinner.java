/*
 * Shows a centred, untouchable spinning image for a set number of seconds, then removes it.
 * SpinnerRotateTask turns the image each frame and HideSpinnerTask ends the display.
 */
package game.client.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import game.client.assets.AssetLibrary;
import game.client.service.ServiceLocator;

/** Centered loading overlay. */
public class LoadingSpinner {

  Image spinner;
  int delay = 0;
  private boolean visible;
  private ServiceLocator app;
  private final Stage stage;
  private final AssetLibrary resources;

  public LoadingSpinner(ServiceLocator app) {
    this.app = app;
    resources = app.get(AssetLibrary.class);
    stage = app.get(Stage.class);
  }

  /**
   * The image is built once and reused, with its origin at its centre so it spins in place.
   * Calling show again first clears the earlier timer and rotation, so show(3) then show(5) keeps
   * it up for 5 seconds from the second call.
   */
  public void show(int seconds) {
    if (spinner == null) {
      spinner = new Image(resources.loadingTexture);
      spinner.setTouchable(Touchable.disabled);
      spinner.setOrigin(spinner.getWidth() / 2, spinner.getHeight() / 2);
    }
    visible = true;
    hide();
    Runnable hide = new HideSpinnerTask(this);

    spinner.addAction(Actions.delay(seconds, Actions.run(hide)));
    spinner.addAction(Actions.forever(Actions.run(new SpinnerRotateTask(this))));
    spinner.setX((stage.getWidth() - spinner.getWidth()) / 2);
    spinner.setY((stage.getHeight() - spinner.getHeight()) / 2);
    stage.addActor(spinner);
  }

  /**
   * Does nothing until show has run once, which also keeps it from touching the image before it
   * exists.
   */
  public void hide() {
    if (visible) {
      spinner.clearActions();
      spinner.remove();
    }
  }
}
