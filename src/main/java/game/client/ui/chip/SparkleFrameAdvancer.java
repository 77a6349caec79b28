/*
 * Run every 0.3 seconds by the sparkle animation's forever action: shows the frame at the current
 * index, then moves the index on. Since the image already starts on frame 0, the first tick shows
 * frame 0 again, so frame 0 lasts two ticks at the start.
 */
package game.client.ui.chip;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

class SparkleFrameAdvancer implements Runnable {
    final SparkleAnimation animation;

    SparkleFrameAdvancer(SparkleAnimation sparkleAnimation) {
        this.animation = sparkleAnimation;
    }

    @Override
    public void run() {
        TextureRegionDrawable textureRegionDrawable = new TextureRegionDrawable(this.animation.frames.get(this.animation.frameIndex));
        this.animation.image.setDrawable(textureRegionDrawable);
        // After the last frame the index returns to 0: 0,1,2,3,0,1,2,3,… for 4 frames.
        if (this.animation.frameIndex == this.animation.frames.size() - 1) {
            this.animation.frameIndex = 0;
        } else {
            this.animation.frameIndex++;
        }
    }
}
