package game.client.chat;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Shows the current frame, then advances; it wraps to zero when on the last index.
 */
class AdvanceFrameTask implements Runnable {

    AdvanceFrameTask(FrameAnimationTable owner) {
        this.owner = owner;
    }

    final FrameAnimationTable owner;

    @Override
    public void run() {

        // The wrap happens once the index has passed the last frame, so every frame is shown.
        if (owner.frame == owner.frames.size())
            owner.frame = 0;

        TextureRegion region = owner.frames.get(owner.frame);
        TextureRegionDrawable drawable = new TextureRegionDrawable(region);
        owner.image.setDrawable(drawable);
        owner.frame++;

    }

}
