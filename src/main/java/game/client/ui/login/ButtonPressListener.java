/*
 * Touch-down pulses the owner's footer widget rather than the touched actor; touch-up opens the
 * owner's account login dialog.
 */
package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ButtonPressListener extends ActorGestureListener {
    final LoginScreen owner;

    ButtonPressListener(LoginScreen owner) {
        this.owner = owner;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Relative scale by 0.1 up then 0.1 down, 0.07 seconds each, so the footer ends at its
        // previous scale.
        this.owner.footerWidget.addAction(Actions.sequence(Actions.scaleBy(0.1F, 0.1F, 0.07F), Actions.scaleBy(-0.1F, -0.1F, 0.07F)));
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.accountLogin.show();
    }
}
