/*
 * Per-frame rotation step for LoadingSpinner, run by the forever action that start adds. It adds
 * up frame time and sets an absolute rotation on the spinner's image.
 */
package game.client.table3;

import com.badlogic.gdx.Gdx;

class SpinnerRotateRunnable implements Runnable {
    final LoadingSpinner owner;
    private float timer;

    SpinnerRotateRunnable(LoadingSpinner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        timer += Gdx.app.getGraphics().getDeltaTime();
        float speedDegPerSec = 30f;
        // The rate is 30 * 360 / 100 = 108 degrees per second, negated. Each start creates a new
        // instance, so the angle begins again from zero.
        float angle = timer * speedDegPerSec;
        // Rotates counter-clockwise
        owner.image.setRotation(-angle * 360f / 100);
    }
}
