/*
 * Looping sparkle effect, built the same way as the coin animation: an inner Image held by this
 * actor, which SparkleFrameAdvancer advances every 0.3 seconds through the shared frames and
 * frameIndex fields.
 */
package game.client.ui.chip;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.assets.AnimationAtlasHolder;

import java.util.List;

public class SparkleAnimation extends Actor {
    final Image image;
    List<TextureRegion> frames;
    int frameIndex = 0;

    public SparkleAnimation(AssetManager assetManager) {
        this.frames = AnimationAtlasHolder.getInstance().sparkleFrames;
        // Needs at least one frame; the first frame sets the size.
        setSize(this.frames.get(0).getRegionWidth(), this.frames.get(0).getRegionHeight());
        this.image = new Image(this.frames.get(0));
        this.image.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f), Actions.run(new SparkleFrameAdvancer(this)))));
    }

    @Override
    public void setPosition(float f, float f2) {
        // Moves only the inner image, not this actor.
        this.image.setPosition(f, f2);
    }

    @Override
    public void draw(Batch batch, float f) {
        this.image.setSize(this.frames.get(0).getRegionWidth(), this.frames.get(0).getRegionHeight());
        this.image.draw(batch, f);
    }

    @Override
    public void act(float f) {
        super.act(f);
        // Forwarding delta here lets the inner image's frame action run alongside this actor.
        this.image.act(f);
    }
}
