/*
 * Per-frame step that spins the board's centreBadge. It adds each frame's time to a running total
 * and sets an absolute rotation from that total.
 */
package game.client.table3;

import com.badlogic.gdx.Gdx;

class IndicatorSpinRunnable implements Runnable {
    final BetBoard owner;
    private float timer;

    IndicatorSpinRunnable(BetBoard owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        timer += Gdx.app.getGraphics().getDeltaTime();
        float speedDegPerSec = 30f;
        float angle = timer * speedDegPerSec;
        // The effective rate is 30 * 180 / 100 = 54 degrees per second, so after 2 s the badge
        // sits at 108 degrees.
        owner.centerBadge.setRotation(angle * 180f / 100);
    }
}
