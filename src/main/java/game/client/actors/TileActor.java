package game.client.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import game.client.cards.Card;

/**
 * Actor of a card tile.
 */
public class TileActor extends ModelActor {

    /** Matrix used to draw the skin */
    private final Matrix4 drawMatrix = new Matrix4();

    /** Matrix used to save the batch's transformation */
    private final Matrix4 savedMatrix = new Matrix4();

    /** texture region of the drawable's image */
    private final TextureRegion baseRegion;

    /** texture region of the overlay to be drawn over the base region */
    private TextureRegion overlay;

    /**
     * Construct a new tile actor.
     * @param model model of the tile
     * @param baseRegion region used to render the tile
     */
    public TileActor(Card model, TextureRegion baseRegion) {
    	// The actor starts with no overlay; only the base region is drawn until setOverlay is
    	// called.
    	super(model);

        this.baseRegion = baseRegion;
        this.overlay = null;

        // Default tile size of 88 by 106; the draw calls stretch the regions to whatever size is
        // current.
        setSize(88, 106);
    }
    public TextureRegion getOverlay(){
    	return overlay;
    }
    public void setOverlay(TextureRegion r){
    	overlay = r;
    }


    /**
     * Get the region used to render this tile.
     * @return texture region of the skin
     */
    public TextureRegion getBaseRegion() {
        return baseRegion;
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        // save the batch's transformation matrix
        savedMatrix.set(batch.getTransformMatrix().val);

        // apply a transformation matrix to the batch
        drawMatrix.idt();
        // Order matters: translate to the origin, rotate and scale about it, then move back, so
        // rotation and scale pivot on the actor's origin.
        drawMatrix.translate(getX() + getOriginX(), getY() + getOriginY(), 0.0f);
        drawMatrix.rotate(0, 0, 1, getRotation());
        drawMatrix.scale(getScaleX(), getScaleY(), 1);
        drawMatrix.translate(-getOriginX(), -getOriginY(), 0.0f);
        // Drawing then happens in local coordinates, so regions are drawn at 0,0 with the actor's
        // own width and height.
        batch.setTransformMatrix(drawMatrix);
        // draw the tile base
        batch.draw(baseRegion, 0, 0, getWidth(), getHeight());

        // draw overlay
        if (overlay != null) {
        	// The overlay is drawn one unit wider and taller than the base, e.g. 89 by 107 at the
        	// default size.
        	batch.draw(overlay, 0, 0, getWidth() +1, getHeight() + 1);
        }

        // reset the transformation matrix
        batch.setTransformMatrix(savedMatrix);
    }

    @Override
    public void rotateBy(float amountInDegrees) {
    	super.rotateBy(amountInDegrees);
    }

}
