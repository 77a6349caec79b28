/*
 * Advances a looping frame animation on one Image: each run shows the doiFrames region at the
 * shared WidgetFactory.bkFrameIndex, then moves that index on. WidgetFactory.createAnimatedBanner
 * schedules it after every 0.1 second delay inside a forever action. Because the index is static,
 * every banner task running at once advances the same counter.
 */
package game.client.loading;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.assets.AssetLibrary;

final class AnimatedBannerTask implements Runnable {
    final AssetLibrary assets;
    final Image image;

    AnimatedBannerTask(AssetLibrary assets, Image image) {
        this.assets = assets;
        this.image = image;
    }

    @Override
    public void run() {
        TextureRegion region = this.assets.doiFrames.get(WidgetFactory.bkFrameIndex);
        TextureRegionDrawable drawable = new TextureRegionDrawable(region);
        this.image.setDrawable(drawable);
        WidgetFactory.bkFrameIndex += 1;
        if (WidgetFactory.bkFrameIndex >= this.assets.doiFrames.size() - 1) {
            WidgetFactory.bkFrameIndex = 0;
        }
    }
}
