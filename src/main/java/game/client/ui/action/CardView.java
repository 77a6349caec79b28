/*
 * Draws a card actor from a background region and one face region. When marked, it also draws a
 * small mark near the top edge, whose horizontal spot depends on the slot passed to onValueSet.
 * draw builds its own matrix from the position, origin, rotation and scale and sets it on the
 * batch, so the regions are drawn at local coordinates. It then restores the batch's previous
 * matrix.
 */
package game.client.ui.action;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.List;

import game.client.actors.ModelActor;
import game.client.cards.Card;

public class CardView extends ModelActor {
    private TextureRegion background;
    private TextureRegion face;
    private TextureRegion mark;
    private boolean marked;
    private int slot;
    /**
     * Shared by all instances and reused on each draw to avoid allocation, which relies on all
     * drawing happening on one thread.
     */
    private static final Matrix4 drawTransform = new Matrix4();
    private static final Matrix4 previousTransform = new Matrix4();
    int index = 0;

    /**
     * Only the first face region is kept, so the list must hold at least one. The actor starts at
     * 88 by 106 and touchable.
     */
    public CardView(Card model, List<TextureRegion> faces, TextureRegion mark, TextureRegion background, boolean marked) {
        super(model);
        this.marked = marked;
        this.background = background;
        this.mark = mark;
        this.face = faces.get(0);
        setSize(88, 106);
        setTouchable(Touchable.enabled);
    }

    /**
     * These overrides only delegate to ModelActor and add no behavior.
     */
    @Override
    public void moveBy(float x, float y) {
        super.moveBy(x, y);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
    }

    @Override
    public void setOrigin(float x, float y) {
        super.setOrigin(x, y);
    }

    @Override
    public void setX(float x) {
        super.setX(x);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void setY(float y) {
        super.setY(y);
    }

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
    }

    @Override
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
    }

    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
    }

    @Override
    public void onValueSet(int slot) {
        this.slot = slot;
    }

    public boolean isMarked() {
        return marked;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Saved first, because the batch's matrix is replaced for this card and restored at the
        // end.
        previousTransform.set(batch.getTransformMatrix().val);
        drawTransform.idt();
        // Translate to the position plus the origin, rotate and scale, then translate back by the
        // origin, so rotation and scale pivot on the origin.
        drawTransform.translate(getX() + getOriginX(), getY() + getOriginY(), 0);
        drawTransform.rotate(0, 0, 1, getRotation());
        drawTransform.scale(getScaleX(), getScaleY(), 1f);
        drawTransform.translate(-getOriginX(), -getOriginY(), 0);
        batch.setTransformMatrix(drawTransform);


        batch.draw(background, 0, 0, getWidth(), getHeight());
        batch.draw(face, 0, 0, getWidth(), getHeight());

        if (this.marked) {
            // The mark is 6 by 6 with its bottom 12 below the top edge; slot 1 starts 9 left of
            // center, and any other slot starts at the center.
            if (slot == 1) {
                batch.draw(mark, getWidth() / 2 - 9, getHeight() - 12, 6, 6);
            } else {
                batch.draw(mark, getWidth() / 2, getHeight() - 12, 6, 6);
            }
        }

        batch.setTransformMatrix(previousTransform);
    }


}
