/*
 * Group that shows a spinning light image for a set time. start attaches the image and adds two
 * actions to it: a timed stop and a per-frame rotation step. stop detaches the image and clears
 * both actions.
 */
package game.client.table3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.assets.TaiXiuTextures;

public class LoadingSpinner extends Group {


    /**
     * Shared by SpinnerRotateRunnable, which sets this image's rotation on every frame.
     */
    Image image = new Image(TaiXiuTextures.getInstance().light);

    public  LoadingSpinner() {
        image.setTouchable(Touchable.disabled);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        image.setSize(143, 143);
    }

    public void start(int time) {
        // Calling stop first makes a second start restart the timer, so rotation and stop actions
        // never pile up.
        stop();
        addActor(image);

        // After time seconds, StopSpinnerRunnable calls stop, which also clears the forever
        // rotation action.
        image.addAction(Actions.delay(time, Actions.run(new StopSpinnerRunnable(this))));
        image.addAction(Actions.forever(Actions.run(new SpinnerRotateRunnable(this))));
    }

    public void stop() {
        image.remove();
        image.clearActions();
    }
}
