/*
 * Wraps a card actor and draws a texture region over it using the wrapper's own position, rotation
 * and scale. Position, size, origin and scale setters are copied onto the wrapped actor so both
 * stay aligned. Rotation is not copied, so the region can turn while the card underneath keeps its
 * own angle. Drawing renders the wrapped actor, then the region through a temporary batch
 * transform that is restored afterwards.
 */
package game.client.chat;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import game.client.actors.ModelActor;

public class OverlayActor extends ModelActor {

    /** Reused overlay transform. */
    private static final Matrix4 overlayTransform = new Matrix4();

    /** Reused holder for the batch's previous transform. */
    private static final Matrix4 savedTransform = new Matrix4();

    /**
     * Drawn underneath; receives each position, size, origin and scale change made on this actor.
     */
    private final ModelActor target;
    private final TextureRegion region;

    public OverlayActor(final ModelActor target, final TextureRegion region) {
        super(target.getModel());
        this.target = target;
        // Through the override this also sets the target, which already has this size.
        setSize(target.getWidth(), target.getHeight());
        this.region = region;
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        target.setPosition(x, y);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        target.setSize(width, height);
    }

    @Override
    public void setOrigin(float originX, float originY) {
        super.setOrigin(originX, originY);
        target.setOrigin(originX, originY);
    }

    @Override
    public void setX(float x) {
        super.setX(x);
        target.setX(x);
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        target.setY(y);
    }

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
        target.setScale(scale);
    }

    @Override
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
        target.setScaleX(scaleX);
    }

    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
        target.setScaleY(scaleY);
    }

    /**
     * Left empty so assigning a value does nothing extra on the overlay.
     */
    @Override
    public void onValueSet(int rotation) {
    }

    @Override
    public void draw(final Batch batch, final float alpha) {
        // render the target first
        target.draw(batch, alpha);

        // keep the batch's current transform to restore it afterwards
        savedTransform.set(batch.getTransformMatrix().val);

        // The shared static matrix is rebuilt from identity on every draw. It composes
        // translate(position + origin), rotate, scale, translate(-origin), so the region turns and
        // scales about the actor's origin. For example, at origin (32, 39) and rotation 5, the
        // region turns 5 degrees around its centre point before landing at (x, y).
        overlayTransform.idt();

        // now translate to the position
        overlayTransform.translate(getX() + getOriginX(), getY() + getOriginY(), 0);

        // rotate if needed
        overlayTransform.rotate(0, 0, 1, getRotation());

        // scale if needed
        overlayTransform.scale(getScaleX(), getScaleY(), 1);

        // undo origin translate
        overlayTransform.translate(-getOriginX(), -getOriginY(), 0);

        // The region's placement comes entirely from this matrix, which is why it is drawn at 0, 0
        // below.
        batch.setTransformMatrix(overlayTransform);

        // draw the region at the origin; the transform places it.
        batch.draw(region, 0, 0, target.getWidth(), target.getHeight());

        // now restore the old transform.
        batch.setTransformMatrix(savedTransform);
    }
}
