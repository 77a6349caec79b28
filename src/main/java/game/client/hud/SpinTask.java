/*
 * Adds each frame's delta time and rotates the spinner at elapsed*50*360/100, which is 180 degrees
 * per second, negated so it turns clockwise.
 */
package game.client.hud;

import com.badlogic.gdx.Gdx;

class SpinTask implements Runnable {
    private float elapsed;
    final LoadingOverlay owner;

    SpinTask(LoadingOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        elapsed += Gdx.app.getGraphics().getDeltaTime();
        float degrees = elapsed * 50f;
        owner.spinner.setRotation(-degrees * 360f / 100f);
    }
}
