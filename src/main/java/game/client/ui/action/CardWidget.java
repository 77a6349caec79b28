/*
 * Actor that draws a card face plus the bouncing image named backImage above it. Neither image is
 * a child actor, so act forwards time to both. draw applies this actor's transform before drawing
 * them, the front image first and backImage on top. The size and hit area are fixed at 56 by 68,
 * and the Card data is only stored for callers.
 */
package game.client.ui.action;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.List;

import game.client.cards.Card;

/**
 * Card image with a bouncing marker drawn above it.
 */
public class CardWidget extends Actor {
    private final Image backImage;
    private final Image frontImage;
    private final Rectangle bounds;
    private Card cardData;
    private static final Matrix4 drawTransform = new Matrix4();
    private static final Matrix4 savedTransform = new Matrix4();
    int index = 0;

    public CardWidget(TextureRegion back, List<TextureRegion> frontRegions) {
        this.backImage = new Image(back);
        // 27.6 by 18.6, placed at y 75, above the 68-high card.
        backImage.setSize(23 * 1.2f, 15.5f * 1.2f);
        backImage.setPosition(18, 75);
        this.frontImage = new Image(frontRegions.get(0));
        frontImage.setPosition(0, 0);
        frontImage.setTouchable(Touchable.disabled);
        backImage.setTouchable(Touchable.disabled);
        frontImage.setDrawable(new TextureRegionDrawable(frontRegions.get(0)));
        // Hit area in local coordinates, fixed at the card size.
        this.bounds = new Rectangle(0, 0, 56, 68);
        setSize(56, 68);
        // Repeats forever: up 17 over 0.2 seconds, then back down 17 over 0.5 seconds with a
        // bounce ease.
        backImage.addAction(Actions.forever(
                Actions.sequence(
                        Actions.moveBy(0, 17, .2f),
                        Actions.moveBy(0, -17, .5f, Interpolation.bounceOut))
        ));
    }

    public void placeAt(Vector2 pos) {
        setPosition(pos.x, pos.y);
    }

    @Override
    public void setSize(float width, float height) {
        // Ignores the requested size; every call, including the constructor's, sets 56 by 68.
        super.setSize(56, 68);
    }

    public void setCardData(Card cardData) {
        this.cardData = cardData;
    }

    public Card getCardData() {
        return cardData;
    }


    @Override
    public void act(float delta) {
        // The images are not in the stage, so without these calls the bounce would never advance.
        super.act(delta);
        frontImage.act(delta);
        backImage.act(delta);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // As Actor.hit: a hidden (no card to take) or untouchable widget is not hit, so a tap
        // reaches the seat beneath it.
        if ((!touchable || getTouchable() == Touchable.enabled) && isVisible() && bounds.contains(x, y))
            return this;
        else
            return null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Saved, replaced and restored so that the images draw relative to this widget's position,
        // rotation and scale.
        savedTransform.set(batch.getTransformMatrix().val);
        drawTransform.idt();
        drawTransform.translate(getX() + getOriginX(), getY() + getOriginY(), 0);
        drawTransform.rotate(0, 0, 1, getRotation());
        drawTransform.scale(getScaleX(), getScaleY(), 1f);
        drawTransform.translate(-getOriginX(), -getOriginY(), 0);
        batch.setTransformMatrix(drawTransform);

        // Resized each frame to fill the 56 by 68 card, whatever size the image took from its
        // region.
        frontImage.setSize(56, 68);
        frontImage.draw(batch, parentAlpha);
        backImage.draw(batch, parentAlpha);
        batch.setTransformMatrix(savedTransform);
    }

}
