/*
 * Click listener attached to the registration dialog's password field; its clicked callback has an
 * empty body, so clicks trigger nothing.
 */
package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PasswordClickListener extends ClickListener {
    final RegisterDialog dialog;

    PasswordClickListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    }
}
