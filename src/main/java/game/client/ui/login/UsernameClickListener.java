/*
 * Click listener on the registration dialog's username field; its clicked callback has an empty
 * body, so clicks do nothing further.
 */
package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class UsernameClickListener extends ClickListener {
    final RegisterDialog dialog;

    UsernameClickListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    }
}
