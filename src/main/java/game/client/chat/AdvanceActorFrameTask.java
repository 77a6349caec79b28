/*
 * Shows the owner's current frame on its image and then advances the shared index, resetting it to
 * zero once it equals the frame count, so the frames loop in order.
 */
package game.client.chat;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

class AdvanceActorFrameTask implements Runnable {

    AdvanceActorFrameTask(FrameAnimationActor owner) {
        this.owner = owner;
    }

    final FrameAnimationActor owner;

    @Override
    public void run() {

        if (owner.frame == owner.frames.size())
            owner.frame = 0;

        TextureRegion region = owner.frames.get(owner.frame);
        TextureRegionDrawable drawable = new TextureRegionDrawable(region);
        owner.image.setDrawable(drawable);
        owner.frame++;

    }

}
