/*
 * Runnable that advances an AnimatedFrameActor's animation by one frame per run. It reads and
 * writes the owner's frames, frameIndex and image fields directly, so the owner holds all the
 * state and this class holds none. The frames list must not be empty, because get(0) on an empty
 * list throws IndexOutOfBoundsException.
 */
package game.client.chat;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Given a set of frames and an image, replace the image with the next frame.  Point to the next frame in the list.
 * When the index exceeds the list bounds, flip back to the first frame.
 */
class AnimatedFrameActorAdvancer implements Runnable{

	AnimatedFrameActorAdvancer(AnimatedFrameActor instance){

		this.owner = instance;
	}
	final AnimatedFrameActor owner;

	@Override
	public void run() {
		// Shows the frame at the current index, then advances; with 3 frames the indices go 0, 1,
		// 2, 0.
		TextureRegion current = owner.frames.get(owner.frameIndex);
		//Set the image to the nth frame
		TextureRegionDrawable d = new TextureRegionDrawable(current);
		// A fresh TextureRegionDrawable is made on every run rather than reused.
		owner.image.setDrawable(d);

		owner.frameIndex++;

		// Wraps to 0 once past the end, so the index stays in range while the list does not
		// shrink.
		if (owner.frameIndex >= owner.frames.size()){
			owner.frameIndex = 0;
		}

	}

}
