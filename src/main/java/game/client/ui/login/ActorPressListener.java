/*
 * Touch-down plays a brief grow-and-shrink pulse on the given actor; touch-up opens the owner's
 * account login dialog.
 */
package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ActorPressListener extends ActorGestureListener {
    final LoginScreen owner;
    final Actor actor;

    ActorPressListener(LoginScreen owner, Actor actor) {
        this.owner = owner;
        this.actor = actor;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Scaling is relative: 1.0 goes to 1.1 and back over 0.14 seconds, so overlapping presses
        // still return to the starting scale.
        this.actor.addAction(Actions.sequence(Actions.scaleBy(0.1F, 0.1F, 0.07F), Actions.scaleBy(-0.1F, -0.1F, 0.07F)));
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.accountLogin.show();
    }
}
