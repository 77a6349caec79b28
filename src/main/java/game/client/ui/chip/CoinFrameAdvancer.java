package game.client.ui.chip;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Shows the current frame and then advances the index, wrapping at the end.
 */
class CoinFrameAdvancer implements Runnable {

  final CoinAnimation animation;

  CoinFrameAdvancer(CoinAnimation animation) {
    this.animation = animation;
  }

  @Override
  public void run() {
    TextureRegion region = animation.frames.get(animation.frameIndex);
    TextureRegionDrawable drawable = new TextureRegionDrawable(region);
    animation.image.setDrawable(drawable);

    // After the last frame the index returns to 0.
    // Every frame is shown in each cycle. With 4 frames the order is 0,1,2,3,0,1,2,3,…
    if (animation.frameIndex == animation.frames.size() - 1) {
      animation.frameIndex = 0;
    } else {
      animation.frameIndex++;
    }
  }
}
