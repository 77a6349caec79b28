package game.client.chat;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * An image that is never hit.
 *
 */
public class NoHitImage extends Image {

    /**
     * Constructor.
     *
     * @param region The region.
     */
    public NoHitImage(final TextureRegion region) {
        super(region);
    }

    /**
     * {@inheritDoc}
     *
     * Never reports a hit.
     */
    @Override
    public Actor hit(final float x, final float y, final boolean touchable) {
        // Returning null makes touch input pass through this image to whatever lies beneath.
        return null;
    }
}
