/*
 * A click on loginImage disables its touch and calls onLoginCooldown. It then schedules a 3-second
 * delayed action that re-enables the image, which blocks repeated clicks during the wait.
 */
package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LoginButtonClickListener extends ClickListener {
    final LoginDialog owner;

    LoginButtonClickListener(LoginDialog loginDialog) {
        this.owner = loginDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.loginImage.setTouchable(Touchable.disabled);
        owner.callback.onLoginCooldown();
        owner.loginImage.addAction(Actions.delay(3f, Actions.run(new ButtonReenableRunnable(this))));
    }

}
