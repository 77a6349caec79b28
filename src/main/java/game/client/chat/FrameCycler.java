/*
 * Animates a looping image by swapping regions from a shared frame list into an inner Image every
 * 0.3 seconds. The constructor gives that image a repeating delay-then-run action; act passes time
 * to it so the action advances, and draw renders it. Positioning moves only the inner image.
 */
package game.client.chat;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import game.client.assets.AnimationAtlasHolder;

import java.util.List;

/**
 * Cycles through animation frames.
 *
 */
public class FrameCycler extends Actor {

    /** The image. */
    final Image frameImage;

    /** The frames. */
    List<TextureRegion> frames;

    /**
     * The current image index.
     */
    int frameIndex = 0;

    /**
     * @param manager the asset manager
     */
    public FrameCycler(final AssetManager manager) {
        frames = AnimationAtlasHolder.getInstance().frames;

        // The frame list must hold at least one region; the first one shows until the first swap.
        frameImage = new Image(frames.get(0));
        frameImage.addAction(
                Actions.forever(
                        Actions.sequence(Actions.delay(0.3f), Actions.run(new FrameAdvancer(this)))));

        setSize(frames.get(0).getRegionWidth(), frames.get(0).getRegionHeight());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPosition(final float x, final float y) {
        // The actor's own coordinates stay unchanged; only the inner image is drawn, so only its
        // position matters.
        frameImage.setPosition(x, y);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void draw(final Batch batch, final float alpha) {
        frameImage.setSize(frames.get(0).getRegionWidth(), frames.get(0).getRegionHeight());
        frameImage.draw(batch, alpha);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void act(final float delta) {
        super.act(delta);

        // The inner image is not a child of this actor, so without this call its frame-swapping
        // action would never run.
        frameImage.act(delta);
    }
}
