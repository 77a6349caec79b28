/*
 * Shows the frame at frameIndex on the panel's image, then moves the index on by one, wrapping to
 * 0 after the last frame.
 */
package game.client.ui.chip;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

class FrameAdvanceRunnable implements Runnable {
	final SplitPanel owner;

	FrameAdvanceRunnable(SplitPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		TextureRegion region = owner.frames.get(owner.frameIndex);
		TextureRegionDrawable drawable = new TextureRegionDrawable(region);
		owner.image.setDrawable(drawable);
		// With 4 frames the index runs 0, 1, 2, 3, 0, and a single frame keeps it at 0.
		if(owner.frameIndex == owner.frames.size()-1){
			owner.frameIndex = 0;
		} else {
			owner.frameIndex++;
		}
	}
}
