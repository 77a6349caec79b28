/*
 * Click listener for a ForgotPasswordDialog's account field. Its clicked override is empty, so a
 * click triggers no action of its own.
 */
package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class UsernameBoxClickListener extends ClickListener {
    final ForgotPasswordDialog owner;

    UsernameBoxClickListener(ForgotPasswordDialog forgotPasswordDialog) {
        this.owner = forgotPasswordDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    }
}
