/*
 * Model actor that draws a card's base region at its own size, with a small back-frame badge near
 * the top edge. It applies its own rotation and scale through a transform matrix. The badge's
 * horizontal offset depends on the value passed to onValueSet. The size starts at 88 by 106, and
 * callers can change it.
 */
package game.client.ui.action;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import game.client.cards.Card;
import game.client.actors.ModelActor;

public class RotatedCardActor extends ModelActor {
	/**
	 * Scratch matrices shared by all instances; draw fills them afresh on each call.
	 */
	private static final Matrix4 transform = new Matrix4();
	private static final Matrix4 previous = new Matrix4();

	private TextureRegion cardTexture;
	private TextureRegion badgeTexture;
	private int style;
	int highlight = 0;

	public RotatedCardActor(Card card, TextureRegion back,
			TextureRegion baseRegion) {
		super(card);
		cardTexture = baseRegion;
		badgeTexture = back;
		setSize(88, 106);
	}

	@Override
	public void moveBy(float dx, float dy) {
		super.moveBy(dx, dy);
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
	public void setOrigin(float originX, float originY) {
		super.setOrigin(originX, originY);
	}

	@Override
	public void setX(float x) {
		super.setX(x);
	}
	@Override
	public void act(float delta){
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
	public void onValueSet(int value) {
		style = value;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		previous.set(batch.getTransformMatrix().val);
		transform.idt();
		// Applies position first, then rotation and scale about the origin, so the card can be
		// drawn at (0, 0) in local units.
		transform.translate(getX() + getOriginX(), getY() + getOriginY(), 0);

		transform.rotate(0, 0, 1, getRotation());

		transform.scale(getScaleX(), getScaleY(), 1);
		transform.translate(-getOriginX(), -getOriginY(), 0);

		batch.setTransformMatrix(transform);

		batch.draw(cardTexture, 0, 0, getWidth(), getHeight());

		// For a 56 by 68 card the badge goes at x 19 when style is 1 and at x 28 otherwise, and at
		// y 56 in both cases.
		if (style == 1) {
			batch.draw(badgeTexture, getWidth() / 2 - 9, getHeight() - 12, 6, 6);
		} else {
			batch.draw(badgeTexture, getWidth() / 2, getHeight() - 12, 6, 6);
		}
		// Restores the matrix copied at the start, so later actors in the batch draw without this
		// card's transform.
		batch.setTransformMatrix(previous);
	}
}
