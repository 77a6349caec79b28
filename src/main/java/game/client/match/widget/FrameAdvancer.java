/*
 * Runnable that shows the owner's current frame and then moves the owner's index to the next
 * frame.
 */
package game.client.match.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

class FrameAdvancer implements Runnable {
    final AnimatedImage owner;

    FrameAdvancer(AnimatedImage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // For example, with 3 frames the shown indexes run 0, 1, 2, 0: at 2 the index is set to -1
        // before the increment, so it wraps to 0.
        TextureRegion newRegion = owner.frames.get(owner.index);
        TextureRegionDrawable newDrawable = new TextureRegionDrawable(newRegion);
        owner.image.setDrawable(newDrawable);

        // After the last frame, wrap so the increment below lands on frame 0
        if (owner.index == owner.frames.size() - 1) {
        	  owner.index = -1;
		}
        owner.index++;
    }
}
