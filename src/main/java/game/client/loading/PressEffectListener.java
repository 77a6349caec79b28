/*
 * Gives pressed feedback to any actor it is attached to. touchDown tints the event target to 80%
 * grey at 80% alpha and touchUp resets it to opaque white, and both then defer to ClickListener
 * for normal click tracking.
 */
package game.client.loading;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click listener that dims the touched actor while pressed and restores its color on release.
 */
final class PressEffectListener extends ClickListener {

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Actor target = event.getTarget();
        // Centres the actor's origin on its midpoint: a 100x40 actor gets origin (50, 20).
        target.setOrigin(target.getWidth() / 2f, target.getHeight() / 2f);
        target.setColor(0.8f, 0.8f, 0.8f, 0.8f);
        // Returns the superclass result unchanged, so ClickListener still decides whether this
        // listener receives the matching touchUp.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        Actor target = event.getTarget();
        target.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        super.touchUp(event, x, y, pointer, button);
    }
}
