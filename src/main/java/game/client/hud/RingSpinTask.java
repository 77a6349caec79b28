/*
 * Each run adds the frame's delta time to a running total and sets the owner's spinRing rotation
 * from that total, so the angle follows elapsed time rather than how often run is called.
 */
package game.client.hud;

import com.badlogic.gdx.Gdx;

/**
 * Rotates the ring at a fixed speed from accumulated frame time.
 */
class RingSpinTask implements Runnable {
    /**
     * Seconds summed over all runs and never reset, so the angle keeps growing; after 2 seconds
     * the rotation is -360.
     */
    private float time;
    final PlayerCard owner;

    RingSpinTask(PlayerCard playerCard) {

        this.owner = playerCard;
    }

    @Override
    public void run() {
        time += Gdx.app.getGraphics().getDeltaTime();
        // 50 times 360 over 100 gives 180 degrees per second, clockwise because of the minus sign.
        float x = time * 50f;
        owner.spinRing.setRotation(-x * 360 / 100);
    }
}
