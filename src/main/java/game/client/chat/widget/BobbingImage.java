/*
 * Draws an Image that bobs forever: it rises 15 units in 0.2 s and drops back with a bounce over
 * 0.5 s. The image is a field, not a child, so act passes time to it. draw applies this actor's
 * position, origin, rotation and scale to the batch before drawing it, then puts the old matrix
 * back.
 */
package game.client.chat.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BobbingImage extends Actor {

    /**
     * Shared by every instance and overwritten on each draw call.
     */
    private static final Matrix4 transform;
    private static final Matrix4 savedTransform;

    static {
        transform = new Matrix4();
        savedTransform = new Matrix4();
    }

    private final Image image;

    public BobbingImage(TextureRegion region) {

        image = new Image(region);
        image.addAction(Actions.forever(Actions.sequence(
                Actions.moveBy(0, 15, .2f),
                Actions.moveBy(0, -15, .5f, Interpolation.bounceOut)
        )));
        image.setSize(32.2f, 21.699999f);
        image.setPosition(-2, 60);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The stage never calls act on the image, so without this the bobbing action would never
        // advance.
        image.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        savedTransform.set(batch.getTransformMatrix().val);

        transform.idt();
        // Translating to the origin, rotating and scaling, then translating back makes rotation
        // and scale pivot on the actor's origin.
        transform.translate(getX() + getOriginX(), getY() + getOriginY(), 0.0F);
        transform.rotate(0.0F, 0.0F, 1.0F, getRotation());
        transform.scale(getScaleX(), getScaleY(), 1.0F);
        transform.translate(-getOriginX(), -getOriginY(), 0.0F);
        batch.setTransformMatrix(transform);


        image.draw(batch, parentAlpha);
        // Restoring the matrix copied first keeps actors drawn after this one from inheriting its
        // transform.
        batch.setTransformMatrix(savedTransform);
    }

}
