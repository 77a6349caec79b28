/*
 * Does the same frame-cycling step as the banner task, but over napFrames and the static
 * WidgetFactory.blFrameIndex. Each run swaps the Image's drawable to the current frame and
 * increments the index. WidgetFactory.createAnimatedIcon runs it after every 0.1 second delay, so
 * the image changes frame about ten times a second.
 */
package game.client.loading;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.assets.AssetLibrary;

final class AnimatedIconTask implements Runnable {
    final AssetLibrary assets;
    final Image image;

    AnimatedIconTask(AssetLibrary assets, Image image) {
        this.assets = assets;
        this.image = image;
    }

    @Override
    public void run() {
        // The index is read before it is incremented, so while the counter is still 0 the first
        // run shows frame 0, the frame the image was built with.
        TextureRegion region = this.assets.napFrames.get(WidgetFactory.blFrameIndex);
        TextureRegionDrawable drawable = new TextureRegionDrawable(region);
        this.image.setDrawable(drawable);
        WidgetFactory.blFrameIndex += 1;
        // Wraps after the last frame: with 5 frames, the indexes cycle 0 to 4.
        if (WidgetFactory.blFrameIndex >= this.assets.napFrames.size()) {
            WidgetFactory.blFrameIndex = 0;
        }
    }
}
