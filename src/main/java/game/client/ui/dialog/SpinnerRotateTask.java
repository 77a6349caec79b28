/*
 * Per-frame rotation step for LoadingSpinner that adds up frame time and turns the image clockwise
 * at 180 degrees per second.
 */
package game.client.ui.dialog;

import com.badlogic.gdx.Gdx;

class SpinnerRotateTask implements Runnable {

    private float elapsed;
    final LoadingSpinner owner;
    SpinnerRotateTask(LoadingSpinner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        elapsed += Gdx.app.getGraphics().getDeltaTime();
        // After 2 seconds, elapsed is 2, angle is 100 and rotation is -360, which is one full
        // turn.
        float angle = elapsed * 50;
        owner.spinner.setRotation(-angle * 360 / 100);
    }
}
