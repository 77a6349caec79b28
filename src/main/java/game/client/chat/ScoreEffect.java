/*
 * Wraps one scaled ValueActor that shows a score value, keeping it in step with this group for
 * position and draw order.
 */
package game.client.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.client.digits.ValueActor;
import game.client.digits.ValueActorFactory;

public class ScoreEffect extends Group {

    private static final Color SUCCESS_COLOR = new Color(0.4509804f, 0.96862745f, 0f, 1f);
    private static final Color FAIL_COLOR = Color.RED;
    private ValueActor effect;

    public ValueActor getEffect() {
        return effect;
    }

    /**
     * Raises the inner value actor as well, so it stays on top within this group.
     */
    @Override
    public void toFront() {
        super.toFront();
        effect.toFront();
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        effect.setPosition(x, y);
    }

    public ScoreEffect(ValueActorFactory factory, long value) {
        effect = factory.create(value);
        // The value is drawn at 80 percent of the size the factory gives it.
        effect.setScale(0.8f);
        addActor(effect);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }
}
