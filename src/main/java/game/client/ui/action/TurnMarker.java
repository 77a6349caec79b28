/*
 * Draws one image that bounces forever, placed relative to the actor and following its position,
 * rotation, origin and scale. The image is not a child, so act forwards time to it, and draw sets
 * the actor's own matrix on the batch around it.
 */
package game.client.ui.action;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class TurnMarker extends Actor {
    private static final Matrix4 markerTransform = new Matrix4();
    private static final Matrix4 savedTransform = new Matrix4();
    private final Image icon;

    public TurnMarker(TextureRegion region) {
        this.icon = new Image(region);
        // Up 15 over 0.2 seconds, then down 15 over 0.5 seconds with a bounce ease.
        icon.addAction(Actions.forever(
                Actions.sequence(
                    Actions.moveBy(0, 15, .2f),
                    Actions.moveBy(0, -15, .5f, Interpolation.bounceOut))
        ));
        // 27.6 by 18.6, drawn at (-2, 60), above the actor's own origin.
        icon.setSize(23 * 1.2f, 15.5f * 1.2f);
        icon.setPosition(-2, 60);
    }

    @Override
    public void setSize(float width, float height) {
        // The arguments are ignored; the actor is always 23 by 15.5, smaller than the icon it
        // draws.
        super.setSize(23, 15.5f);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        icon.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        savedTransform.set(batch.getTransformMatrix().val);
        markerTransform.idt();
        markerTransform.translate(getX() + getOriginX(), getY() + getOriginY(), 0);
        markerTransform.rotate(0, 0, 1, getRotation());
        markerTransform.scale(getScaleX(), getScaleY(), 1f);
        markerTransform.translate(-getOriginX(), -getOriginY(), 0);

        batch.setTransformMatrix(markerTransform);
        icon.draw(batch, parentAlpha);
        batch.setTransformMatrix(savedTransform);
    }
}
