package game.client.chat;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

class FrameAdvancer implements Runnable {
    final FrameCycler owner;

    FrameAdvancer(FrameCycler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Wraps before reading once the index has passed the last frame, so frames 0 to size-1
        // loop.
        if (owner.frameIndex == owner.frames.size()) {
            owner.frameIndex = 0;
        }

        final TextureRegion r = owner.frames.get(owner.frameIndex);

        final TextureRegionDrawable td = new TextureRegionDrawable(r);

        owner.frameImage.setDrawable(td);

        owner.frameIndex++;
    }
}
