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
        // Wraps before reading, so the last frame in the list is never shown; frames 0 to size-2
        // loop.
        if (owner.frameIndex == (owner.frames.size() - 1)) {
            owner.frameIndex = 0;
        }

        final TextureRegion r = owner.frames.get(owner.frameIndex);

        final TextureRegionDrawable td = new TextureRegionDrawable(r);

        owner.frameImage.setDrawable(td);

        owner.frameIndex++;
    }
}
